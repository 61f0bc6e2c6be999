/*
 * Binds DialogEditInfo. The constructor assigns the seven view fields from the inflated source and
 * hooks the confirm and cancel views to debounced listeners that both call onViewCliked.
 * ButterKnife.bind in setupDialog is what creates this binder. unbind reverses the binding once,
 * nulling the dialog's fields and detaching the two listeners.
 */
package com.quavimex.minejshop.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class DialogEditInfo_ViewBinding implements Unbinder {

    private DialogEditInfo target;

    private View viewSure;
    private View viewCancel;

    public DialogEditInfo_ViewBinding(final DialogEditInfo target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if an id is missing or the view is not of the given class,
        // so layout mismatches fail during setupDialog.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mLlShortTextRoot = Utils.findRequiredViewAsType(source, R.id.llShortTextRoot, "field 'mLlShortTextRoot'", LinearLayout.class);
        target.mLlLongTextRoot = Utils.findRequiredViewAsType(source, R.id.llLongTextRoot, "field 'mLlLongTextRoot'", LinearLayout.class);
        target.mEtShortText = Utils.findRequiredViewAsType(source, R.id.editShortText, "field 'mEtShortText'", EditText.class);
        target.mTvShortText = Utils.findRequiredViewAsType(source, R.id.tvShortText, "field 'mTvShortText'", TextView.class);
        target.mEtLongText = Utils.findRequiredViewAsType(source, R.id.editLongText, "field 'mEtLongText'", EditText.class);
        target.mTvLongText = Utils.findRequiredViewAsType(source, R.id.tvLongText, "field 'mTvLongText'", TextView.class);
        // Kept in a field only so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewCliked'");
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewCliked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewCliked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken so the dialog's fields can still be nulled after this.target is
        // cleared; a second call throws.
        DialogEditInfo target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the dialog's references to the old layout, so any later use of those
        // fields in the dialog meets null.
        target.mTvTitle = null;
        target.mLlShortTextRoot = null;
        target.mLlLongTextRoot = null;
        target.mEtShortText = null;
        target.mTvShortText = null;
        target.mEtLongText = null;
        target.mTvLongText = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
