/*
 * Looks up the views of a ReturnDetailSellerActivity inside a source view by resource id, stores
 * them in the activity's fields, and sends clicks on three of them to the activity's
 * onViewClicked. The constructor does every lookup at once and keeps the three clickable views in
 * fields of its own, because the activity has no field for two of them. unbind must come after the
 * constructor and may run only once: it nulls the activity's fields and detaches the click
 * listeners, so the views no longer call into the activity.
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

public class ReturnDetailSellerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ReturnDetailSellerActivity target;

  /**
   * Kept only so unbind can remove the click listener; the two View fields below serve the same
   * purpose.
   */
  private View viewToolbarIvBack;

  private View viewCallService;

  private View viewCallSeller;

  public ReturnDetailSellerActivity_ViewBinding(final ReturnDetailSellerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted description when the id is absent
    // from source, so a layout missing any of these ids fails here at bind time. This view is both
    // stored in a field and made clickable, which is why it is found first and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "field 'toolbarIvBack' and method 'onViewClicked'");
    target.toolbarIvBack = Utils.castView(view, R.id.toolbar_ivBack, "field 'toolbarIvBack'", LinearLayout.class);
    viewToolbarIvBack = view;
    // DebouncingOnClickListener drops a click that follows another too closely. All three
    // clickable views call the same onViewClicked and pass the clicked view v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'toolbarTvTitle'", TextView.class);
    target.toolbarRightTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_rightTitle, "field 'toolbarRightTitle'", TextView.class);
    // titlebarLayout and addressLayout are fetched without a type check, so they are plain View
    // references.
    target.titlebarLayout = Utils.findRequiredView(source, R.id.titlebar_layout, "field 'titlebarLayout'");
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.ivAddress, "field 'ivAddress'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LinearListView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'tvTotalFee'", TextView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.moreTv, "field 'moreTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", StrokeColorText.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", StrokeColorText.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", StrokeColorText.class);
    target.addressLayout = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.return_time_tv, "field 'timeTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reson_tv, "field 'reasonTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.return_price_tv, "field 'priceTv'", TextView.class);
    target.returnDescTv = Utils.findRequiredViewAsType(source, R.id.return_desc_tv, "field 'returnDescTv'", TextView.class);
    target.markTv = Utils.findRequiredViewAsType(source, R.id.mark_tv, "field 'markTv'", TextView.class);
    // The activity does not store call_service or call_seller; only this binding keeps them, so
    // that their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.call_service, "method 'onViewClicked'");
    viewCallService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_seller, "method 'onViewClicked'");
    viewCallSeller = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnDetailSellerActivity target = this.target;
    // Copying target into a local before nulling the field lets the rest of unbind use it, while
    // any later call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarIvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarRightTitle = null;
    target.titlebarLayout = null;
    target.tvOrderStatus = null;
    target.tvTime = null;
    target.ivAddress = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.listView = null;
    target.tvTotalFee = null;
    target.moreTv = null;
    target.refreshLayout = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.addressLayout = null;
    target.timeTv = null;
    target.reasonTv = null;
    target.priceTv = null;
    target.returnDescTv = null;
    target.markTv = null;

    // Listeners are removed after the fields are cleared; otherwise the anonymous listeners would
    // keep referencing the activity through the views.
    viewToolbarIvBack.setOnClickListener(null);
    viewToolbarIvBack = null;
    viewCallService.setOnClickListener(null);
    viewCallService = null;
    viewCallSeller.setOnClickListener(null);
    viewCallSeller = null;
  }
}
