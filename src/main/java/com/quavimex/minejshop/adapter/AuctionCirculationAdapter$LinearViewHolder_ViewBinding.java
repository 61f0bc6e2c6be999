/*
 * Generated ButterKnife binder that fills a LinearViewHolder's thirteen view fields from a source
 * view and wires its more button to onViewClicked. The constructor does all lookups at once.
 * unbind reverses them and may run only once. Each lookup goes through Utils helpers, which fail
 * with a message naming the field when an id is absent from the layout or has the wrong view type.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class AuctionCirculationAdapter$LinearViewHolder_ViewBinding implements Unbinder {
   private AuctionCirculationAdapter$LinearViewHolder target;
   /**
    * Kept only so unbind can detach the click listener that was attached to this view.
    */
   private View clickedView;

   /**
    * The source must be the inflated row layout; any of the thirteen required ids being missing or
    * of the wrong class stops construction with an exception.
    */
   public AuctionCirculationAdapter$LinearViewHolder_ViewBinding(final AuctionCirculationAdapter$LinearViewHolder target, View source) {
      this.target = target;
      target.mLlLinear = Utils.findRequiredViewAsType(source, R.id.items_acution_linear_llLinear, "field 'mLlLinear'", LinearLayout.class);
      target.mTvLinearName = Utils.findRequiredViewAsType(source, R.id.items_acution_linear_tvLinearName, "field 'mTvLinearName'", TextView.class);
      // The button is looked up once and used twice: it is cast into the field, and it also gets
      // the click listener. That is why the error text names both the field and the method.
      View view = Utils.findRequiredView(source, R.id.btnMore, "field 'mBtnMore' and method 'onViewClicked'");
      target.mBtnMore = Utils.castView(view, R.id.btnMore, "field 'mBtnMore'", Button.class);
      this.clickedView = view;
      // DebouncingOnClickListener drops a second click that arrives in quick succession, so a
      // double tap calls onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked();
         }
      });
      target.vDivideBottom = Utils.findRequiredView(source, R.id.view_divide_bottom, "field 'vDivideBottom'");
      target.mIvCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'mIvCover'", ImageView.class);
      target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'mTvGoodsName'", TextView.class);
      target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
      target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
      target.mTvDealNumber = Utils.findRequiredViewAsType(source, R.id.tvDealNumber, "field 'mTvDealNumber'", TextView.class);
      target.mTvNFCNumber = Utils.findRequiredViewAsType(source, R.id.tvNFCNumber, "field 'mTvNFCNumber'", TextView.class);
      target.mTvHeartNumber = Utils.findRequiredViewAsType(source, R.id.tvHeartNumber, "field 'mTvHeartNumber'", TextView.class);
      target.mIvHeart = Utils.findRequiredViewAsType(source, R.id.ivHeart, "field 'mIvHeart'", ImageView.class);
      target.onlyShowView = Utils.findRequiredView(source, R.id.only_show_text, "field 'onlyShowView'");
   }

   @Override
   public void unbind() {
      AuctionCirculationAdapter$LinearViewHolder target = this.target;
      // A second unbind finds target already null and throws instead of silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.mLlLinear = null;
      target.mTvLinearName = null;
      target.mBtnMore = null;
      target.vDivideBottom = null;
      target.mIvCover = null;
      target.mTvGoodsName = null;
      target.mTvContent = null;
      target.mTvPrice = null;
      target.mTvDealNumber = null;
      target.mTvNFCNumber = null;
      target.mTvHeartNumber = null;
      target.mIvHeart = null;
      target.onlyShowView = null;
      // Removing the listener drops the anonymous class's reference to the holder, so the button
      // no longer keeps the cleared holder reachable.
      this.clickedView.setOnClickListener(null);
      this.clickedView = null;
   }
}
