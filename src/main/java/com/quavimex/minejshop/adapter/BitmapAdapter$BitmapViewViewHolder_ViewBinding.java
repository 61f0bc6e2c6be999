/*
 * Finds the image view and the delete view of a BitmapAdapter.BitmapViewViewHolder row by id and
 * stores them in its fields, throwing if either id is missing. unbind nulls target before clearing
 * the fields, so it works once and any repeat call throws.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class BitmapAdapter$BitmapViewViewHolder_ViewBinding implements Unbinder {
  private BitmapAdapter.BitmapViewViewHolder target;

  public BitmapAdapter$BitmapViewViewHolder_ViewBinding(BitmapAdapter.BitmapViewViewHolder target,
      View source) {
    this.target = target;

    target.mIvBitmap = Utils.findRequiredViewAsType(source, R.id.ivBitmap, "field 'mIvBitmap'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    BitmapAdapter.BitmapViewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBitmap = null;
    target.mIvDelete = null;
  }
}
