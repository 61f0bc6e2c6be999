/*
 * Binds DialogComment's delete icon to a debounced listener that forwards to onViewClicked. It
 * keeps the icon so unbind can remove the listener again.
 */
package com.quavimex.minejshop.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class DialogComment_ViewBinding implements Unbinder {

    private DialogComment target;

    private View viewDelete;

    public DialogComment_ViewBinding(final DialogComment target, View source) {
        this.target = target;

        View view;
        // Throws when the source has no ivDelete view, so a layout mismatch surfaces when binding.
        view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onViewClicked'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind works only once: target doubles as the bound flag, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
