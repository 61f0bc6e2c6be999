/*
 * Generated ButterKnife binder for GridViewHolder that assigns the holder's one StrokeColorText
 * from the item view and nulls it on unbind. The lookup throws if the id is missing or of another
 * type, and a second unbind throws.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.view.StrokeColorText;

public class AuctionGridAdapter$GridViewHolder_ViewBinding implements Unbinder {
   private AuctionGridAdapter.GridViewHolder target;

   public AuctionGridAdapter$GridViewHolder_ViewBinding(AuctionGridAdapter.GridViewHolder target, View source) {
      this.target = target;
      target.ivTypeRes = Utils.findRequiredViewAsType(source, R.id.items_auction_ivImage, "field 'ivTypeRes'", StrokeColorText.class);
   }

   @Override
   public void unbind() {
      AuctionGridAdapter.GridViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.ivTypeRes = null;
   }
}
