/*
 * Single-row vlayout section that shows a countdown texture view, or nothing once it has been
 * hidden. getItemCount switches between one row and zero rows on the visible flag.
 * onBindViewHolder attaches a countdown listener to that row.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.widget.EasyCountDownTextureView;

public class AuctionCountDownAdapter extends VLayoutBaseAdapter {
   /**
    * Starts true. Only hideCountDown changes it, and it only sets it to false.
    */
   private boolean visible = true;

   public AuctionCountDownAdapter(Context context, LayoutHelper layoutHelper) {
      super(context, layoutHelper);
   }

   /**
    * 隐藏倒计时
    */
   public void hideCountDown() {
      visible = false;
      // A full refresh is needed so the layout asks getItemCount again, sees 0 and removes the
      // row.
      notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return visible ? 1 : 0;
   }

   @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      CountDownViewHolder countDownViewHolder = (CountDownViewHolder) holder;
      // All four callbacks are empty, so countdown start, stop, error and finish events change
      // nothing in this adapter.
      countDownViewHolder.mCountDown.setEasyCountDownListener(new EasyCountDownTextureView.CountDownListener() {
         @Override public void onCountDownStart() {
         }

         @Override public void onCountDownStop(long timerMillis) {
         }

         @Override public void onCountDownError() {
         }

         @Override public void onCountDownFinish() {

         }
      });
   }

   @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new CountDownViewHolder(inflater.inflate(R.layout.items_auction_count_down, parent, false));
   }

   class CountDownViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.items_auction_count_down_countdown) EasyCountDownTextureView mCountDown;

      public CountDownViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);

         // The countdown view starts as GONE, so an inflated row takes no visible space until its
         // visibility is changed elsewhere.
         mCountDown.setVisibility(View.GONE);
      }
   }
}
