/*
 * Finds the image, the remove button and the root layout of one picture row by id and stores them
 * in a HorizontalScrollBitmapAdapter.BitmapHolder. unbind clears the three fields and the stored
 * target, and a second call throws.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class HorizontalScrollBitmapAdapter$BitmapHolder_ViewBinding implements Unbinder {
  private HorizontalScrollBitmapAdapter.BitmapHolder target;

  public HorizontalScrollBitmapAdapter$BitmapHolder_ViewBinding(
      HorizontalScrollBitmapAdapter.BitmapHolder target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mIvImage'", ImageView.class);
    target.mIvRemove = Utils.findRequiredViewAsType(source, R.id.ivRemove, "field 'mIvRemove'", ImageView.class);
    // The root layout is kept so the adapter can set its width to match the scaled picture.
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HorizontalScrollBitmapAdapter.BitmapHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mIvRemove = null;
    target.mRlRoot = null;
  }
}
