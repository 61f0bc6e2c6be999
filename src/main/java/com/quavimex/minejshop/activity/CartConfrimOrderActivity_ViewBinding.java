/*
 * Connects CartConfrimOrderActivity to its layout. It looks up the title, refresh layout,
 * consignee, phone, address, bottom bar, total fee, empty-address text, item list and confirm
 * button as required views, and assigns each to the activity's field. Clicks on the confirm
 * button, the back view and the address row all go through debounced listeners to the activity's
 * one onViewClicked method. unbind clears every field and listener and may run only once.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.linearlistview.LinearListView;

public class CartConfrimOrderActivity_ViewBinding implements Unbinder {
    private CartConfrimOrderActivity target;
    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View confirmOrderView;
    private View backView;
    private View addressView;

    public CartConfrimOrderActivity_ViewBinding(final CartConfrimOrderActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mTvConsignee = Utils.findRequiredViewAsType(source, R.id.tvConsignee, "field 'mTvConsignee'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
        target.mTvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tvDetailAddress, "field 'mTvDetailAddress'", TextView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'mLlBottom'", LinearLayout.class);
        target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'mTvTotalFee'", TextView.class);
        // The confirm button is both a field and a click target. It is found once, cast to Button
        // for the field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.btnConfirmOrder, "field 'mBtnConfirmOrder' and method 'onViewClicked'");
        target.mBtnConfirmOrder = Utils.castView(view, R.id.btnConfirmOrder, "field 'mBtnConfirmOrder'", Button.class);
        confirmOrderView = view;
        // The debouncing listener filters a repeated click that arrives before the previous one
        // has been handled, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvDefaultAddressEmpty = Utils.findRequiredViewAsType(source, R.id.tv_default_address_empty, "field 'mTvDefaultAddressEmpty'", TextView.class);
        target.linearListView = Utils.findRequiredViewAsType(source, R.id.linear_list, "field 'linearListView'", LinearListView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_confirm_order_rlAddress, "method 'onViewClicked'");
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CartConfrimOrderActivity target = this.target;
        // Calling unbind again throws; target is cleared first so this check catches repeats.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All ten view fields are reset to null.
        target.mTvTitle = null;
        target.mRefreshLayout = null;
        target.mTvConsignee = null;
        target.mTvPhone = null;
        target.mTvDetailAddress = null;
        target.mLlBottom = null;
        target.mTvTotalFee = null;
        target.mBtnConfirmOrder = null;
        target.mTvDefaultAddressEmpty = null;
        target.linearListView = null;

        // Each clickable view loses its listener before its reference is dropped, so the views no
        // longer call back into the activity.
        confirmOrderView.setOnClickListener(null);
        confirmOrderView = null;
        backView.setOnClickListener(null);
        backView = null;
        addressView.setOnClickListener(null);
        addressView = null;
    }
}
