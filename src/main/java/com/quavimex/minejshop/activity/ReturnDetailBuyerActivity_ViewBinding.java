/*
 * Binds views in a ReturnDetailBuyerActivity layout to the activity's fields and routes clicks on
 * three views to its onViewClicked method, implementing ButterKnife's Unbinder. The constructor
 * looks up each view by id under the given root and stores it on the target. unbind later clears
 * those fields and detaches the listeners, and can run only once per binding.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.view.StrokeColorText;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.linearlistview.LinearListView;

public class ReturnDetailBuyerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to reject a second call.
   */
  private ReturnDetailBuyerActivity target;

  /**
   * The three click-target views are kept here so unbind can remove their listeners; two of them
   * are never stored on the activity.
   */
  private View toolbarIvBackView;
  private View callServiceView;
  private View callSellerView;

  /**
   * Every lookup below is required, so a missing id or a view of the wrong class makes ButterKnife
   * throw at bind time, with the quoted description naming the field or method.
   */
  public ReturnDetailBuyerActivity_ViewBinding(final ReturnDetailBuyerActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the toolbarIvBack field and the click listener, which is why its
    // description names both.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "field 'toolbarIvBack' and method 'onViewClicked'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_ivBack, "field 'toolbarIvBack'", LinearLayout.class);
    toolbarIvBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onViewClicked, so that method must tell the views
        // apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'toolbarTvTitle'", TextView.class);
    target.toolbarRightTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_rightTitle, "field 'toolbarRightTitle'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.ivAddress, "field 'ivAddress'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LinearListView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'tvTotalFee'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", StrokeColorText.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", StrokeColorText.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", StrokeColorText.class);
    // This view is not cast, so the addressLayout field must accept a plain View.
    target.addressLayout = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.return_time_tv, "field 'timeTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reson_tv, "field 'reasonTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.return_price_tv, "field 'priceTv'", TextView.class);
    target.returnStatusTv = Utils.findRequiredViewAsType(source, R.id.return_desc_tv, "field 'returnStatusTv'", TextView.class);
    target.markTv = Utils.findRequiredViewAsType(source, R.id.mark_tv, "field 'markTv'", TextView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.moreTv, "field 'moreTv'", TextView.class);
    // call_service is bound only for its click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.call_service, "method 'onViewClicked'");
    callServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // call_seller is handled the same way as call_service: click only, no field.
    view = Utils.findRequiredView(source, R.id.call_seller, "method 'onViewClicked'");
    callSellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local and then nulling the field makes a repeated unbind fail with
    // IllegalStateException instead of nulling fields twice.
    ReturnDetailBuyerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding on to views after unbinding.
    target.toolbarIvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarRightTitle = null;
    target.tvOrderStatus = null;
    target.tvTime = null;
    target.ivAddress = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.listView = null;
    target.tvTotalFee = null;
    target.refreshLayout = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.addressLayout = null;
    target.timeTv = null;
    target.reasonTv = null;
    target.priceTv = null;
    target.returnStatusTv = null;
    target.markTv = null;
    target.moreTv = null;

    // The anonymous listeners capture target, so detaching them releases the views' references
    // back to the activity.
    toolbarIvBackView.setOnClickListener(null);
    toolbarIvBackView = null;
    callServiceView.setOnClickListener(null);
    callServiceView = null;
    callSellerView.setOnClickListener(null);
    callSellerView = null;
  }
}
