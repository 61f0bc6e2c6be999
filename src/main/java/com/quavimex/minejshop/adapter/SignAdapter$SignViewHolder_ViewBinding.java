/*
 * Connects the five view fields of SignAdapter.SignViewHolder to views of a row layout by id, and
 * later releases them. The constructor looks up each id in the source view and casts it to the
 * field's type. Lookup fails when a required id is missing from the layout. unbind clears the
 * fields once.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class SignAdapter$SignViewHolder_ViewBinding implements Unbinder {
    private SignAdapter.SignViewHolder target;

    public SignAdapter$SignViewHolder_ViewBinding(SignAdapter.SignViewHolder target, View source) {
        this.target = target;

        target.vDidive = Utils.findRequiredView(source, R.id.view_divide, "field 'vDidive'");
        target.mTvFlag = Utils.findRequiredViewAsType(source, R.id.tvFlag, "field 'mTvFlag'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        SignAdapter.SignViewHolder target = this.target;
        // Reading the target into a local and then nulling the field makes unbind a one-shot
        // operation, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vDidive = null;
        target.mTvFlag = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvContent = null;
    }
}
