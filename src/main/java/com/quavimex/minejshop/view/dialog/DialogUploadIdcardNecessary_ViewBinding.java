/*
 * Binds the delete icon of DialogUploadIdcardNecessary to a debounced listener that calls the
 * no-argument onViewClicked, and keeps the icon so unbind can detach it. unbind runs once; a
 * second call throws.
 */
package com.quavimex.minejshop.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class DialogUploadIdcardNecessary_ViewBinding implements Unbinder {

    private DialogUploadIdcardNecessary target;

    private View viewDelete;

    public DialogUploadIdcardNecessary_ViewBinding(final DialogUploadIdcardNecessary target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id, so the mismatch shows when binding.
        view = Utils.findRequiredView(source, R.id.dialog_upload_idcard_necessary_ivDelete, "method 'onViewClicked'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on because the target's handler takes no
                // arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
