/*
 * Fills the four view fields of the category-row holder from its item view and nulls them again on
 * unbind, which can run only once.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class ManageTypeAdapter$TypeViewHolder_ViewBinding implements Unbinder {
  private ManageTypeAdapter.TypeViewHolder target;

  public ManageTypeAdapter$TypeViewHolder_ViewBinding(ManageTypeAdapter.TypeViewHolder target,
      View source) {
    this.target = target;

    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tvTypeName, "field 'mTvTypeName'", TextView.class);
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'mIvEdit'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'mIvDelete'", ImageView.class);
    // vDivideTop is a plain View, so it is found without a type cast.
    target.vDivideTop = Utils.findRequiredView(source, R.id.view_divide_top, "field 'vDivideTop'");
  }

  @Override
  public void unbind() {
    ManageTypeAdapter.TypeViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTypeName = null;
    target.mIvEdit = null;
    target.mIvDelete = null;
    target.vDivideTop = null;
  }
}
