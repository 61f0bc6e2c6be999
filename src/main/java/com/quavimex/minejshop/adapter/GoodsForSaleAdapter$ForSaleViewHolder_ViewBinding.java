/*
 * Wires a ForSaleViewHolder's four fields to views in its row layout and clears them again on
 * unbind. The constructor looks each view up by id in the given source view, and unbind nulls the
 * same fields so the holder no longer refers to those views.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class GoodsForSaleAdapter$ForSaleViewHolder_ViewBinding implements Unbinder {
  private GoodsForSaleAdapter.ForSaleViewHolder target;

  public GoodsForSaleAdapter$ForSaleViewHolder_ViewBinding(GoodsForSaleAdapter.ForSaleViewHolder target,
      View source) {
    this.target = target;

    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", TextView.class);
    target.mTvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tvGoodsNumber, "field 'mTvGoodsNumber'", TextView.class);
    target.topDivideView = Utils.findRequiredView(source, R.id.view_divide_top, "field 'topDivideView'");
    target.bottomDivideView = Utils.findRequiredView(source, R.id.view_divide_bottom, "field 'bottomDivideView'");
  }

  @Override
  public void unbind() {
    GoodsForSaleAdapter.ForSaleViewHolder target = this.target;
    // A binding can be released only once, because the stored target is nulled below and a second
    // call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
    target.mTvGoodsNumber = null;
    target.topDivideView = null;
    target.bottomDivideView = null;
  }
}
