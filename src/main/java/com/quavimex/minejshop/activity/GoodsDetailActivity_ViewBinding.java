/*
 * Wires GoodsDetailActivity to its inflated layout. The constructor looks up five plain views and
 * nine clickable views inside source by resource id, and stores them in the activity's fields or
 * in this object's own view fields. Every click is routed to the single target.onViewClicked
 * handler. Each lookup is required and fails when an id is missing, so the layout must already be
 * in place. unbind reverses the work, nulling the activity fields and detaching every listener,
 * and may be called only once.
 */
package com.quavimex.minejshop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private GoodsDetailActivity target;

  /**
   * Each of these View fields keeps a clicked view only so unbind can remove its listener; the
   * activity may hold no field for it.
   */
  private View viewShopCar;

  private View viewBuy;

  private View viewCar;

  private View viewBack;

  private View viewShopRoot;

  private View viewShare;

  private View viewSendComment;

  private View viewChat;

  private View viewBigPhoto;

  /**
   * target is final so the anonymous listeners can capture it; they call it directly rather than
   * reading this.target.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The string argument only labels the field in the exception thrown when the view is missing
    // or of the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_refreshlayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mLlGoodsBuyRoot = Utils.findRequiredViewAsType(source, R.id.llGoodsBuyRoot, "field 'mLlGoodsBuyRoot'", LinearLayout.class);
    target.mLlGoodsCommentRoot = Utils.findRequiredViewAsType(source, R.id.llGoodsCommentRoot, "field 'mLlGoodsCommentRoot'", LinearLayout.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'mEtComment'", EditText.class);
    // Three views serve both as activity fields and click sources: each is found once as a plain
    // View, then cast to the field's type, and the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivShopCar, "field 'shopcarView' and method 'onViewClicked'");
    target.shopcarView = Utils.castView(view, R.id.ivShopCar, "field 'shopcarView'", ImageView.class);
    viewShopCar = view;
    // DebouncingOnClickListener suppresses clicks that arrive before the previous click's handling
    // is done, so a burst of taps on buy or cart yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_goods_detail_btnBuy, "field 'buyTv' and method 'onViewClicked'");
    target.buyTv = Utils.castView(view, R.id.activity_goods_detail_btnBuy, "field 'buyTv'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_goods_detail_btn_car, "field 'shopCarTv' and method 'onViewClicked'");
    target.shopCarTv = Utils.castView(view, R.id.activity_goods_detail_btn_car, "field 'shopCarTv'", TextView.class);
    viewCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, six views are bound for clicks only; the activity gets no field for them, and
    // onViewClicked must tell all nine apart by view id.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShopRoot, "method 'onViewClicked'");
    viewShopRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_ivShare, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendComment, "method 'onViewClicked'");
    viewSendComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChat, "method 'onViewClicked'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bigPhotoView, "method 'onViewClicked'");
    viewBigPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first, so the null check and the clearing use one value; a second unbind
    // finds null and throws.
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the eight activity fields so the activity no longer references views of a destroyed
    // layout.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLlGoodsBuyRoot = null;
    target.mLlGoodsCommentRoot = null;
    target.mEtComment = null;
    target.shopcarView = null;
    target.buyTv = null;
    target.shopCarTv = null;

    // Each listener is removed before its field is dropped, because the listener holds the
    // activity and would keep it reachable from the view.
    viewShopCar.setOnClickListener(null);
    viewShopCar = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewCar.setOnClickListener(null);
    viewCar = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShopRoot.setOnClickListener(null);
    viewShopRoot = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewSendComment.setOnClickListener(null);
    viewSendComment = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewBigPhoto.setOnClickListener(null);
    viewBigPhoto = null;
  }
}
