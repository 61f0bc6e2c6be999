/*
 * Connects MineWalletActivity's title, refresh layout, balance counter and root layout fields to
 * their views, and routes clicks from four views to the single onViewClicked, which switches on
 * the view id. The constructor reuses one local to look up each clickable view, keeps it in its
 * own field, and gives it a debouncing listener. unbind nulls the four activity fields, detaches
 * all four listeners and clears the held views. A second unbind throws IllegalStateException,
 * because the target is nulled on the first call.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.widget.CountText;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MineWalletActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses it as its only-once flag.
     */
    private MineWalletActivity target;

    /**
     * Each clickable view is held only so unbind can remove its listener.
     */
    private View backView;
    private View cashView;
    private View billView;
    private View rechargeView;

    public MineWalletActivity_ViewBinding(final MineWalletActivity target, View source) {
        this.target = target;

        // The local is reused for each clickable view in turn; the per-view fields keep the
        // references unbind needs.
        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_wallet_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        // The balance view must be a CountText, or the lookup fails with a message that names
        // mTvMoney.
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", CountText.class);
        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'mLlRoot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cash, bill and recharge views all route to the same onViewClicked, which tells them
        // apart by id.
        view = Utils.findRequiredView(source, R.id.activity_wallet_tvCash, "method 'onViewClicked'");
        cashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_wallet_rlBill, "method 'onViewClicked'");
        billView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRecharge, "method 'onViewClicked'");
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineWalletActivity target = this.target;
        // Checked before anything is cleared, so a repeated call changes nothing and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields makes any later use of these views in the activity fail, which is why
        // the activity disposes its request in onDestroy.
        target.mTvTitle = null;
        target.mRefreshLayout = null;
        target.mTvMoney = null;
        target.mLlRoot = null;

        // Removing each listener stops clicks on a retained view from reaching the activity after
        // unbind.
        backView.setOnClickListener(null);
        backView = null;
        cashView.setOnClickListener(null);
        cashView = null;
        billView.setOnClickListener(null);
        billView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
    }
}
