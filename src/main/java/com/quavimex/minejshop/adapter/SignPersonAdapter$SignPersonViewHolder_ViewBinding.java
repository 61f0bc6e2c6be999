/*
 * Connects the five view fields of SignPersonAdapter.SignPersonViewHolder to views of a row layout
 * by id, and releases them again. The constructor looks up each id in the source view and casts it
 * to the field's type. Lookup fails when the layout lacks an id. unbind nulls every field and
 * allows only one call.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class SignPersonAdapter$SignPersonViewHolder_ViewBinding implements Unbinder {
    private SignPersonAdapter.SignPersonViewHolder target;

    public SignPersonAdapter$SignPersonViewHolder_ViewBinding(SignPersonAdapter.SignPersonViewHolder target, View source) {
        this.target = target;

        target.vDidive = Utils.findRequiredView(source, R.id.view_divide, "field 'vDidive'");
        target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tvFlag, "field 'mTvFlag'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        SignPersonAdapter.SignPersonViewHolder target = this.target;
        // The target is set to null just below, so this check makes any call after the first throw
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vDidive = null;
        target.mTvFlag = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvContent = null;
    }
}
