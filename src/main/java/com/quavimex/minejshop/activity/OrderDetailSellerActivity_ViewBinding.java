/*
 * Binds the views of the seller order detail layout into fields of an OrderDetailSellerActivity,
 * and releases them later. The constructor finds each view by id under the given root with
 * ButterKnife's required lookups. These throw when an id is absent or, for the typed lookups, when
 * the view has another class. The constructor also forwards clicks on the back button to the
 * activity's onViewClicked. unbind may run once, and it clears both the activity fields and the
 * back button listener.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.view.StrokeColorText;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.linearlistview.LinearListView;

public class OrderDetailSellerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the guard against a second release.
   */
  private OrderDetailSellerActivity target;

  /**
   * Kept only so that unbind can detach the click listener set in the constructor.
   */
  private View viewToolbarIvBack;

  public OrderDetailSellerActivity_ViewBinding(final OrderDetailSellerActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and appears only in the exception thrown when the view
    // cannot be found.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'mTvOrderStatus'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'mTvNickName'", TextView.class);
    target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'mTvTotalFee'", TextView.class);
    target.mTvFlag01 = Utils.findRequiredViewAsType(source, R.id.items_bought_order_tvExtend, "field 'mTvFlag01'", StrokeColorText.class);
    target.mTvFlag02 = Utils.findRequiredViewAsType(source, R.id.items_bought_order_tvLogistics, "field 'mTvFlag02'", StrokeColorText.class);
    target.mTvFlag03 = Utils.findRequiredViewAsType(source, R.id.itmes_bought_order_tvOrderStatus, "field 'mTvFlag03'", StrokeColorText.class);
    target.mIvAdddress = Utils.findRequiredViewAsType(source, R.id.ivAddress, "field 'mIvAdddress'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LinearListView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    // Bound with the untyped lookup, so the field receives the view as a plain View whatever its
    // class.
    target.unUseTimeTv = Utils.findRequiredView(source, R.id.tvContactSeller, "field 'unUseTimeTv'");
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'moreTv'", TextView.class);
    target.addrLayout = Utils.findRequiredView(source, R.id.addr_layout, "field 'addrLayout'");
    // No field receives the back button; it is looked up only to carry the click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    viewToolbarIvBack = view;
    // The debouncing listener ignores further clicks until the main thread has run its next posted
    // task, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailSellerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mTvTime = null;
    target.mTvOrderStatus = null;
    target.mTvUserName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvNickName = null;
    target.mTvTotalFee = null;
    target.mTvFlag01 = null;
    target.mTvFlag02 = null;
    target.mTvFlag03 = null;
    target.mIvAdddress = null;
    target.listView = null;
    target.ivHead = null;
    target.unUseTimeTv = null;
    target.moreTv = null;
    target.addrLayout = null;

    // Detaching the listener drops the anonymous class that holds the activity, so this view no
    // longer keeps the activity reachable.
    viewToolbarIvBack.setOnClickListener(null);
    viewToolbarIvBack = null;
  }
}
