/*
 * Connects a GoodsDetaiFourthAdapter.FourthViewHolder to its items_goods_detail_fourth row by
 * finding the cover image and three text views by id and storing them in the holder. unbind nulls
 * them again. The kept target makes unbind a one-time call, and repeating it throws
 * IllegalStateException.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class GoodsDetaiFourthAdapter$FourthViewHolder_ViewBinding implements Unbinder {
  private GoodsDetaiFourthAdapter.FourthViewHolder target;

  public GoodsDetaiFourthAdapter$FourthViewHolder_ViewBinding(
      GoodsDetaiFourthAdapter.FourthViewHolder target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.ivGoodsCover, "field 'mIvImage'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'mTvGoodsPrice'", TextView.class);
    // only_show_text is fetched as a TextView, and the adapter only switches its visibility.
    target.onlyShowTv = Utils.findRequiredViewAsType(source, R.id.only_show_text, "field 'onlyShowTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsDetaiFourthAdapter.FourthViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvGoodsName = null;
    target.mTvGoodsPrice = null;
    target.onlyShowTv = null;
  }
}
