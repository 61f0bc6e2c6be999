/*
 * Generated ButterKnife binder for CountDownViewHolder that fills its single countdown field from
 * the item view and nulls it again on unbind. unbind throws if it is called a second time.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.widget.EasyCountDownTextureView;

public class AuctionCountDownAdapter$CountDownViewHolder_ViewBinding implements Unbinder {
   private AuctionCountDownAdapter.CountDownViewHolder target;

   public AuctionCountDownAdapter$CountDownViewHolder_ViewBinding(AuctionCountDownAdapter.CountDownViewHolder target, View source) {
      this.target = target;
      // Throws with the field name if the layout has no view with this id, or if that view is not
      // an EasyCountDownTextureView.
      target.mCountDown = Utils.findRequiredViewAsType(source, R.id.items_auction_count_down_countdown, "field 'mCountDown'", EasyCountDownTextureView.class);
   }

   @Override
   public void unbind() {
      AuctionCountDownAdapter.CountDownViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.mCountDown = null;
   }
}
