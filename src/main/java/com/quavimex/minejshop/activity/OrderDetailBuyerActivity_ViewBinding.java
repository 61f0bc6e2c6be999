/*
 * Binds an OrderDetailBuyerActivity's layout views into its fields and wires two click targets,
 * then undoes all of it on unbind. The constructor finds each view under the given source root and
 * assigns it to the activity. It also installs debounced listeners on the back icon and the header
 * view, and both forward to the activity's onViewClicked. unbind may be called once after
 * construction; it nulls every field it set and detaches both listeners, so the activity stops
 * referencing its views.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.view.StrokeColorText;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.linearlistview.LinearListView;

public class OrderDetailBuyerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which also makes it the guard against a second unbind.
   */
  private OrderDetailBuyerActivity target;

  /**
   * Kept only so unbind can detach the listener set on the back icon; viewHeader serves the same
   * purpose for the header.
   */
  private View viewToolbarBack;

  private View viewHeader;

  /**
   * Every lookup is required: Butter Knife's Utils throws if the id is absent under source or the
   * view has another type, and the quoted description names the field or method in that message.
   */
  public OrderDetailBuyerActivity_ViewBinding(final OrderDetailBuyerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'mTvOrderStatus'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'mTvNickName'", TextView.class);
    target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'mTvTotalFee'", TextView.class);
    target.mTvFlag01 = Utils.findRequiredViewAsType(source, R.id.items_bought_order_tvExtend, "field 'mTvFlag01'", StrokeColorText.class);
    target.mTvFlag02 = Utils.findRequiredViewAsType(source, R.id.items_bought_order_tvLogistics, "field 'mTvFlag02'", StrokeColorText.class);
    target.mTvFlag03 = Utils.findRequiredViewAsType(source, R.id.itmes_bought_order_tvOrderStatus, "field 'mTvFlag03'", StrokeColorText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LinearListView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'moreTv'", TextView.class);
    target.addrLayout = Utils.findRequiredView(source, R.id.addr_layout, "field 'addrLayout'");
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
    viewToolbarBack = view;
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The header view shares the back icon's handler; onViewClicked receives the clicked view so
    // it can tell the two apart.
    view = Utils.findRequiredView(source, R.id.header_view, "method 'onViewClicked'");
    viewHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailBuyerActivity target = this.target;
    // Clearing target before anything else makes a second unbind call fail here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mTvOrderStatus = null;
    target.mTvUserName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvNickName = null;
    target.mTvTotalFee = null;
    target.mTvFlag01 = null;
    target.mTvFlag02 = null;
    target.mTvFlag03 = null;
    target.listView = null;
    target.moreTv = null;
    target.addrLayout = null;

    // Removing the listeners drops the anonymous classes, which capture target, so the views no
    // longer hold the activity.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewHeader.setOnClickListener(null);
    viewHeader = null;
  }
}
