/*
 * Generated ButterKnife binder for the staggered goods card in AuctionCountDownListAdapter. The
 * constructor finds the six required views (cover, name, price, like icon, like count and old
 * price) and assigns them to the holder's fields. unbind nulls them all. Each lookup throws with
 * the field name if its id is missing from the inflated layout or has the wrong type.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class AuctionCountDownListAdapter$ListViewHolder_ViewBinding implements Unbinder {
   private AuctionCountDownListAdapter.ListViewHolder target;

   /**
    * Runs from ButterKnife.bind in the ListViewHolder constructor, so every field is filled before
    * the first onBindViewHolder.
    */
   public AuctionCountDownListAdapter$ListViewHolder_ViewBinding(AuctionCountDownListAdapter.ListViewHolder target, View source) {
      this.target = target;
      target.mIvGoodsCover = Utils.findRequiredViewAsType(source, R.id.ivGoodsCover, "field 'mIvGoodsCover'", ImageView.class);
      target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'mTvGoodsName'", TextView.class);
      target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'mTvGoodsPrice'", TextView.class);
      target.mIvWorksFablous = Utils.findRequiredViewAsType(source, R.id.ivWorksFablous, "field 'mIvWorksFablous'", ImageView.class);
      target.mTvWorksFablousNumber = Utils.findRequiredViewAsType(source, R.id.tvWorksFablousNumber, "field 'mTvWorksFablousNumber'", TextView.class);
      target.mTvGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsOldPrice, "field 'mTvGoodsOldPrice'", TextView.class);
   }

   @Override
   public void unbind() {
      AuctionCountDownListAdapter.ListViewHolder target = this.target;
      // Clearing target first makes any repeated unbind fail here rather than null the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.mIvGoodsCover = null;
      target.mTvGoodsName = null;
      target.mTvGoodsPrice = null;
      target.mIvWorksFablous = null;
      target.mTvWorksFablousNumber = null;
      target.mTvGoodsOldPrice = null;
   }
}
