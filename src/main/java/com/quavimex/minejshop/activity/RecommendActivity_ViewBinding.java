/*
 * Connects RecommendActivity's layout to that activity's view fields and click handler, and undoes
 * that connection when the screen goes away. The constructor looks up every required view by id in
 * the given root, casts it and stores it on the activity. Four views (confirm, back arrow, copy
 * link, get code) get listeners that all call the same onViewClicked, which must tell them apart
 * by view id. The four click views are also kept here so unbind can detach their listeners.
 * Binding runs once per instance, and unbind must follow it exactly once.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class RecommendActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind sets it to null to record that the bindings
     * have been cleared.
     */
    private RecommendActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View viewConfirmSet;
    private View viewBack;
    private View viewCopyLink;
    private View viewGetCode;

    public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
        target.mEtBenefitFee = Utils.findRequiredViewAsType(source, R.id.etBenefitFee, "field 'mEtBenefitFee'", EditText.class);
        target.mIvGoodsCover = Utils.findRequiredViewAsType(source, R.id.ivGoodsCover, "field 'mIvGoodsCover'", ImageView.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'mTvGoodsName'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
        // The confirm button is both a field and a click target, so it is first fetched as a plain
        // View and then cast, and any lookup error names both uses.
        view = Utils.findRequiredView(source, R.id.btnConfirmSet, "field 'mBtnConfirmSet' and method 'onViewClicked'");
        target.mBtnConfirmSet = Utils.castView(view, R.id.btnConfirmSet, "field 'mBtnConfirmSet'", Button.class);
        viewConfirmSet = view;
        // The debouncing listener ignores further taps until the current one has been handled, so
        // a fast double tap sends one call to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlLinkAndCodeRoot = Utils.findRequiredViewAsType(source, R.id.llLinkAndCodeRoot, "field 'mLlLinkAndCodeRoot'", LinearLayout.class);
        target.priceTipTv=Utils.findRequiredViewAsType(source,R.id.price_tip_tv,"field 'priceTipTv'",TextView.class);
        // The back arrow, copy-link and get-code views have click handlers but no activity field,
        // so they are stored only in this class.
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCopyLink, "method 'onViewClicked'");
        viewCopyLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGetCode, "method 'onViewClicked'");
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RecommendActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the target reference is already
        // gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtBenefitFee = null;
        target.mIvGoodsCover = null;
        target.mTvGoodsName = null;
        target.mTvContent = null;
        target.mBtnConfirmSet = null;
        target.mLlLinkAndCodeRoot = null;
        target.priceTipTv = null;

        // Removing each listener drops the anonymous listener's reference to the activity before
        // the view field is cleared.
        viewConfirmSet.setOnClickListener(null);
        viewConfirmSet = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCopyLink.setOnClickListener(null);
        viewCopyLink = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
    }
}
