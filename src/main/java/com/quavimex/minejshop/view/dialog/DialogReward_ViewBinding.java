/*
 * Binds DialogReward's delete icon and payment button to debounced listeners, each forwarding to
 * onViewClicked, which tells them apart by id. The two views are kept so unbind can detach their
 * listeners. unbind may be called only once.
 */
package com.quavimex.minejshop.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class DialogReward_ViewBinding implements Unbinder {

    private DialogReward target;

    private View viewDelete;
    private View viewPayment;

    public DialogReward_ViewBinding(final DialogReward target, View source) {
        this.target = target;

        View view;
        // Throws if ivDelete is missing from the inflated layout, so the mismatch shows when
        // binding.
        view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onViewClicked'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPayment, "method 'onViewClicked'");
        viewPayment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The first unbind clears target, and any later call throws instead of touching views that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewPayment.setOnClickListener(null);
        viewPayment = null;
    }
}
