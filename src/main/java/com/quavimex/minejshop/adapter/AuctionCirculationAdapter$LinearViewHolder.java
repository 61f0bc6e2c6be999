/*
 * View holder for one linear row of the circulation auction list. It declares its views as
 * ButterKnife-annotated fields, which the matching generated binding class fills in and later
 * clears. The binding class also sends clicks on the more button to onViewClicked. Until that
 * binding has run, every view field is null.
 */
package com.quavimex.minejshop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavimex.minejshop.R;

class AuctionCirculationAdapter$LinearViewHolder extends RecyclerView.ViewHolder {
   @BindView(R.id.items_acution_linear_llLinear) LinearLayout mLlLinear;
   @BindView(R.id.items_acution_linear_tvLinearName) TextView mTvLinearName;
   @BindView(R.id.btnMore) Button mBtnMore;
   @BindView(R.id.view_divide_bottom) View vDivideBottom;
   @BindView(R.id.ivCover) ImageView mIvCover;
   @BindView(R.id.tvGoodsName) TextView mTvGoodsName;
   @BindView(R.id.tvContent) TextView mTvContent;
   @BindView(R.id.tvPrice) TextView mTvPrice;
   @BindView(R.id.tvDealNumber) TextView mTvDealNumber;
   @BindView(R.id.tvNFCNumber) TextView mTvNFCNumber;
   @BindView(R.id.tvHeartNumber) TextView mTvHeartNumber;
   @BindView(R.id.ivHeart) ImageView mIvHeart;
   @BindView(R.id.only_show_text) View onlyShowView;

   protected AuctionCirculationAdapter$LinearViewHolder() {
      super((View)null);
   }

   /**
    * Called by the binding class's debouncing click listener whenever the button bound to mBtnMore
    * is tapped.
    */
   @OnClick({R.id.btnMore})
   public void onViewClicked() {
      throw null;
   }
}
