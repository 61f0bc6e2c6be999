/*
 * Binds the cover image, name and price views of one search-style goods row to a FliterViewHolder,
 * and later releases them. Each lookup is required by id and reports the quoted field name if it
 * fails. unbind clears the fields and works only once.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class GoodsFliterAdapter$FliterViewHolder_ViewBinding implements Unbinder {
  private GoodsFliterAdapter.FliterViewHolder target;

  public GoodsFliterAdapter$FliterViewHolder_ViewBinding(
      GoodsFliterAdapter.FliterViewHolder target, View source) {
    this.target = target;

    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.items_search_goods_ivImage, "field 'mIvCover'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvGoodsPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsFliterAdapter.FliterViewHolder target = this.target;
    // A repeated unbind throws here, because the target was dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvGoodsName = null;
    target.mTvGoodsPrice = null;
  }
}
