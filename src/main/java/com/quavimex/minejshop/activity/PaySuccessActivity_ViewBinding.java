/*
 * Wires PaySuccessActivity to its layout. The constructor binds the fee text field and attaches
 * debounced listeners to the look-order and back views, and both call onViewClicked. unbind nulls
 * the field and detaches both listeners. A second unbind call throws IllegalStateException because
 * target is already null.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a later call uses the null value to detect it.
     */
    private PaySuccessActivity target;

    /**
     * The two clickable views are held here only so unbind can detach their listeners.
     */
    private View viewLookOrder;
    private View viewBack;

    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        View view;
        target.mTvPayFee = Utils.findRequiredViewAsType(source, R.id.tvPayFee, "field 'mTvPayFee'", TextView.class);
        // findRequiredView throws if btnLookOrder is missing from the layout, with this text in
        // the message.
        view = Utils.findRequiredView(source, R.id.btnLookOrder, "method 'onViewClicked'");
        viewLookOrder = view;
        // Butter Knife's debouncing listener ignores rapid repeat taps, so the detail screen opens
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PaySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail fast.
        this.target = null;

        target.mTvPayFee = null;

        // Removing the listeners drops their reference to target from the views.
        viewLookOrder.setOnClickListener(null);
        viewLookOrder = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
