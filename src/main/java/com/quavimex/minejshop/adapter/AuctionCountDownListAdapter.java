/*
 * Binds timed-sale goods into staggered cards. Each card sizes its cover from the image's aspect
 * ratio, shows the new price next to a struck-through shop price, and opens the goods detail
 * screen when tapped. Tapping the like icon starts a praise request through a chain of three small
 * classes. PraiseClickListener sends the request. PraiseCallback updates the bean when the request
 * succeeds. PraiseNotifyTask then redraws that card. All cards share a single praiseRequest
 * disposable and a token that is read once in the constructor.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.adapter.base.RecyclerBaseAdapter;
import com.quavimex.minejshop.entity.request.TimeLimitEntity;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.ApiRequest;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.RxTextTool;

public class AuctionCountDownListAdapter extends RecyclerBaseAdapter<TimeLimitEntity.DataBean> {
   /**
    * Holds the disposable of the most recent praise request. Each new request hands it to
    * ApiRequest.praiseGoods and replaces it with the returned one.
    */
   io.reactivex.disposables.Disposable praiseRequest;
   String token;

   public AuctionCountDownListAdapter(Context context) {
      super(context);
      // The token is read from shared preferences only here, so later changes to it are not seen
      // by this adapter.
      token = RxSPTool.getString(context, "token");
   }

   @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      ListViewHolder viewHolder = (ListViewHolder) holder;

      TimeLimitEntity.DataBean dataBean = items.get(position);

      // Each card is half of what is left after subtracting the d_24 dimension from the screen
      // width. For example, if screenWidth is 1080 and d_24 is 36 px, the width is (1080 − 36) / 2
      // = 522.
      int widthPixels = (int) ((screenWidth - context.getResources().getDimension(R.dimen.d_24)) / 2f);

      String goods_cover = dataBean.getGoods().getGoods_cover();
      // When the cover URL is empty, the image view's size and image are left as they are.
      if (!TextUtils.isEmpty(goods_cover)) {
         int goods_cover_width = dataBean.getGoods().getGoods_cover_width();
         int goods_cover_height = dataBean.getGoods().getGoods_cover_height();

         ViewGroup.LayoutParams layoutParams = viewHolder.mIvGoodsCover.getLayoutParams();
         layoutParams.width = widthPixels;
         // The height keeps the cover's aspect ratio. For example, an 800 × 1200 cover gives 1200
         // / 800 × 522 = 783 px.
         layoutParams.height = (int)((goods_cover_height * 1d / goods_cover_width) * widthPixels);

         ImageLoader.loadImageWithFade(context, goods_cover, viewHolder.mIvGoodsCover);
      }

      viewHolder.mTvGoodsName.setText(dataBean.getGoods().getGoods_name());
      viewHolder.mTvGoodsPrice.setText("￥" + dataBean.getNew_price() + "元");

      String unit = "元";
      // The shop price is shown with a strikethrough as the old price beside the new price.
      RxTextTool.getBuilder("￥" + dataBean.getGoods().getShop_price() + unit).setStrikethrough().into(viewHolder.mTvGoodsOldPrice);

      // 0 shows the gray icon; any other value shows the red one.
      if (dataBean.getIs_praise() == 0) {
         viewHolder.mIvWorksFablous.setImageResource(R.mipmap.ic_like_gray);
      } else {
         viewHolder.mIvWorksFablous.setImageResource(R.mipmap.ic_like_red);
      }
      // The goods id travels on the view's tag, and PraiseClickListener reads it back when the
      // icon is clicked.
      viewHolder.mIvWorksFablous.setTag(dataBean.getGoods_id());
      // A new listener is made on each bind and captures this bean and the position it was bound
      // at.
      viewHolder.mIvWorksFablous.setOnClickListener(new PraiseClickListener(this, dataBean, position));

      viewHolder.mTvWorksFablousNumber.setText(String.valueOf(dataBean.getGoods().getPraise_count()));

      // bind click listener
      holder.itemView.setTag(dataBean.getGoods_id());
      // The listener reads the goods id from the item view's tag, then opens the detail screen
      // with TYPE and RECOMMENT_WAYS both set to 4.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View v) {
            int goodsId = (int) v.getTag();

            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 4);
            bundle.putInt("RECOMMENT_WAYS", 4);
            bundle.putInt("GOODS_ID", goodsId);
            RxActivityTool.skipActivity(context, GoodsDetailActivity.class, bundle);
         }
      });
   }

   @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ListViewHolder(inflater.inflate(R.layout.items_timelimit_staggered, parent, false));
   }

   class ListViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.ivGoodsCover) ImageView mIvGoodsCover;
      @BindView(R.id.tvGoodsName) TextView mTvGoodsName;
      @BindView(R.id.tvGoodsPrice) TextView mTvGoodsPrice;
      @BindView(R.id.ivWorksFablous) ImageView mIvWorksFablous;
      @BindView(R.id.tvWorksFablousNumber) TextView mTvWorksFablousNumber;
      @BindView(R.id.tvGoodsOldPrice) TextView mTvGoodsOldPrice;

      public ListViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }

   /**
    * A static nested class with explicit references, so the listener keeps the adapter, the bean
    * and the bound position for the callback chain.
    */
   static class PraiseClickListener implements View.OnClickListener {
       final AuctionCountDownListAdapter adapter;
       final TimeLimitEntity.DataBean bean;
       final int position;

       PraiseClickListener(AuctionCountDownListAdapter adapter, TimeLimitEntity.DataBean bean, int position) {
           this.adapter = adapter;
           this.bean = bean;
           this.position = position;
       }

       @Override // android.view.View.OnClickListener
       public void onClick(View view) {
           int goodsId = ((Integer) view.getTag()).intValue();
           // Only an item that is not yet liked sends a request; a click on an already liked item
           // does nothing.
           if (this.bean.getIs_praise() != 1) {
               // Runs before the new request is started, and is given the disposable of the
               // previous one.
               net.http.client.RequestCanceller.a(this.adapter.praiseRequest);
               // The count read here is passed to the callback, which stores it plus one instead
               // of re-reading the bean.
               int praiseCount = this.bean.getGoods().getPraise_count();
               AuctionCountDownListAdapter auctionCountDownListAdapter = this.adapter;
               auctionCountDownListAdapter.praiseRequest = ApiRequest.praiseGoods(auctionCountDownListAdapter.praiseRequest, this.adapter.token, goodsId, praiseCount, new PraiseCallback(this, praiseCount));
           }
       }
   }

   static class PraiseCallback implements OnToggleListener {
       final PraiseClickListener clickListener;
       final int praiseCount;

       PraiseCallback(PraiseClickListener clickListener, int praiseCount) {
           this.clickListener = clickListener;
           this.praiseCount = praiseCount;
       }

       @Override // com.quavimex.minejshop.listener.OnToggleListener
       public void onToggle(String desc, boolean result) {
           // When the request fails, the bean stays unchanged and no refresh is posted.
           if (result) {
               this.clickListener.bean.setIs_praise(1);
               // Stores the count read before the request, plus this like.
               this.clickListener.bean.getGoods().setPraise_count(this.praiseCount + 1);
               // new Handler() binds to the Looper of the thread that delivers this callback, so
               // that thread must have one. The refresh runs later from that looper's queue.
               new Handler().post(new PraiseNotifyTask(this));
           }
       }
   }

   static class PraiseNotifyTask implements Runnable {
       final PraiseCallback callback;

       PraiseNotifyTask(PraiseCallback callback) {
           this.callback = callback;
       }

       @Override // java.lang.Runnable
       public void run() {
           PraiseClickListener clickListener = this.callback.clickListener;
           // Rebinds the card at its bound position from the updated bean, which now turns the
           // icon red and shows the new count, for example 5 becoming 6.
           clickListener.adapter.notifyItemChanged(clickListener.position);
       }
   }
}
