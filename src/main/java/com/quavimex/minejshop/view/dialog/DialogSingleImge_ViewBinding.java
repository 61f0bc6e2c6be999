/*
 * Binds DialogSingleImge. The image view is assigned by type, and the root layout is both stored
 * in the dialog's field and given a debounced click listener that forwards to onViewClicked.
 * unbind nulls both fields and removes the listener, and works only once.
 */
package com.quavimex.minejshop.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class DialogSingleImge_ViewBinding implements Unbinder {

    private DialogSingleImge target;

    private View viewImageRoot;

    public DialogSingleImge_ViewBinding(final DialogSingleImge target, View source) {
        this.target = target;

        View view;
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mIvImage'", ImageView.class);
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a LinearLayout and throws otherwise.
        view = Utils.findRequiredView(source, R.id.llImageRoot, "field 'mLlImageRoot' and method 'onViewClicked'");
        target.mLlImageRoot = Utils.castView(view, R.id.llImageRoot, "field 'mLlImageRoot'", LinearLayout.class);
        viewImageRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DialogSingleImge target = this.target;
        // The first unbind clears target, so a repeat call throws before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImage = null;
        target.mLlImageRoot = null;

        viewImageRoot.setOnClickListener(null);
        viewImageRoot = null;
    }
}
