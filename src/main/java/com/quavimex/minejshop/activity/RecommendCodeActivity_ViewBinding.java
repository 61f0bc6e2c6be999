/*
 * Connects RecommendCodeActivity's layout to that activity's view fields and click handler, and
 * undoes that connection on unbind. The constructor fills seven typed fields from the root view.
 * It sends taps on the back arrow and the screenshot icon to the activity's onViewClicked, which
 * chooses the action by view id. Those two views are kept here so unbind can detach their
 * listeners.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class RecommendCodeActivity_ViewBinding implements Unbinder {
    private RecommendCodeActivity target;

    private View viewBack;
    private View viewScreenshot;

    public RecommendCodeActivity_ViewBinding(final RecommendCodeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has the wrong type,
        // so a layout change is caught when the screen opens.
        target.mIvGoodsCover = Utils.findRequiredViewAsType(source, R.id.ivGoodsCover, "field 'mIvGoodsCover'", ImageView.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'mTvGoodsName'", TextView.class);
        target.mTvGoodsContent = Utils.findRequiredViewAsType(source, R.id.tvGoodsContent, "field 'mTvGoodsContent'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'mIvQRCode'", ImageView.class);
        target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'mTvDiscount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        viewBack = view;
        // Debouncing ignores taps that arrive while one is still being handled, which keeps one
        // tap from saving two screenshots.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivScreenshot, "method 'onViewClicked'");
        viewScreenshot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RecommendCodeActivity target = this.target;
        // A second unbind throws, because the target reference was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGoodsCover = null;
        target.mTvGoodsName = null;
        target.mTvGoodsContent = null;
        target.mTvPrice = null;
        target.mScrollView = null;
        target.mIvQRCode = null;
        target.mTvDiscount = null;

        // Listeners are removed before the references are dropped, so the views stop pointing back
        // to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewScreenshot.setOnClickListener(null);
        viewScreenshot = null;
    }
}
