/*
 * Binds DialogSureDelivery. The two TextView fields are assigned from the source layout, and the
 * confirm and cancel views get debounced listeners that forward to onViewClicked. unbind nulls the
 * fields and removes the listeners once; a repeat call throws.
 */
package com.quavimex.minejshop.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class DialogSureDelivery_ViewBinding implements Unbinder {

    private DialogSureDelivery target;

    private View viewConfirm;
    private View viewCancel;

    public DialogSureDelivery_ViewBinding(final DialogSureDelivery target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view is not a TextView.
        target.mTvTracesName = Utils.findRequiredViewAsType(source, R.id.tvTracesName, "field 'mTvTracesName'", TextView.class);
        target.mTvTracesNo = Utils.findRequiredViewAsType(source, R.id.tvTracesNo, "field 'mTvTracesNo'", TextView.class);
        // The button views are kept only so that unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied locally because this.target is nulled before the dialog's fields are cleared.
        DialogSureDelivery target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTracesName = null;
        target.mTvTracesNo = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
