/*
 * Wires ShipGoodsActivity to its layout: the constructor assigns each required view, cast to the
 * named type where one is given, to the activity's fields, and gives the six ids in CLICKS one
 * debouncing listener each that calls onViewClicked. A missing or wrongly typed view makes the
 * lookup throw. unbind nulls every field and listener it set and throws if called twice, so it
 * must run once, after construction.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.linearlistview.LinearListView;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.view.StrokeColorText;

/**
 * Binds ShipGoodsActivity's views and sends the clicks of its carrier, scan, address and confirm
 * rows to onViewClicked.
 */
public class ShipGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Read by both the constructor and unbind, so listeners are set and removed on the same ids.
   */
  private static final int[] CLICKS = {
      R.id.toolbar_ivBack, R.id.rl_ship_company, R.id.scan_image, R.id.btn_confrim,
      R.id.ship_type_layout, R.id.edit_address};

  /**
   * Nulled by unbind and tested there to detect a repeated call.
   */
  private ShipGoodsActivity target;

  /**
   * Held only so unbind can look the click views up again.
   */
  private View source;

  public ShipGoodsActivity_ViewBinding(final ShipGoodsActivity target, View source) {
    this.target = target;
    this.source = source;
    // The toolbar back view is bound as a LinearLayout and also sits in CLICKS.
    target.toolbarIvBack = Utils.findRequiredViewAsType(source, R.id.toolbar_ivBack, "field 'toolbarIvBack'", LinearLayout.class);
    target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'toolbarTvTitle'", TextView.class);
    target.toolbarRightTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_rightTitle, "field 'toolbarRightTitle'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", RelativeLayout.class);
    // These lookups take no type, so their fields are plain View.
    target.goodsHeaderLayout = Utils.findRequiredView(source, R.id.goods_header_layout, "field 'goodsHeaderLayout'");
    target.editAddressLayout = Utils.findRequiredView(source, R.id.edit_address_layout, "field 'editAddressLayout'");
    // Must be a LinearListView in the layout, or the typed lookup throws.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LinearListView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'moreTv'", TextView.class);
    target.traceLayout = Utils.findRequiredView(source, R.id.trace_layout, "field 'traceLayout'");
    target.shipGoodsBottomLayout = Utils.findRequiredViewAsType(source, R.id.ship_goods_bottom_layout, "field 'shipGoodsBottomLayout'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvBoughtStatus = Utils.findRequiredViewAsType(source, R.id.tvBoughtStatus, "field 'tvBoughtStatus'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvContactSeller = Utils.findRequiredViewAsType(source, R.id.tvContactSeller, "field 'tvContactSeller'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.viewDivideTop = Utils.findRequiredView(source, R.id.view_divide_top, "field 'viewDivideTop'");
    target.llHeadRoot = Utils.findRequiredViewAsType(source, R.id.llHeadRoot, "field 'llHeadRoot'", LinearLayout.class);
    // Bound as a View field and also a click source through CLICKS.
    target.editAddressBtn = Utils.findRequiredView(source, R.id.edit_address, "field 'editAddressBtn'");
    target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'mTvTotalFee'", TextView.class);
    target.rlShipCompany = Utils.findRequiredViewAsType(source, R.id.rl_ship_company, "field 'rlShipCompany'", RelativeLayout.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyNameTv'", TextView.class);
    target.scanImage = Utils.findRequiredViewAsType(source, R.id.scan_image, "field 'scanImage'", ImageView.class);
    target.editShipCode = Utils.findRequiredViewAsType(source, R.id.edit_ship_code, "field 'editShipCode'", EditText.class);
    target.shipCodeLayout = Utils.findRequiredViewAsType(source, R.id.ship_code_layout, "field 'shipCodeLayout'", RelativeLayout.class);
    // The confirm button is a StrokeColorText, the module's own view type.
    target.confrimBtn = Utils.findRequiredViewAsType(source, R.id.btn_confrim, "field 'confrimBtn'", StrokeColorText.class);
    target.selectClickLayout = Utils.findRequiredViewAsType(source, R.id.select_click_layout, "field 'selectClickLayout'", LinearLayout.class);
    target.shipTypeLayout = Utils.findRequiredViewAsType(source, R.id.ship_type_layout, "field 'shipTypeLayout'", RelativeLayout.class);
    target.shipWithLineLayout = Utils.findRequiredView(source, R.id.ship_type_layout_withline, "field 'shipWithLineLayout'");
    target.shipTypeTv = Utils.findRequiredViewAsType(source, R.id.ship_type_tv, "field 'shipTypeTv'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    for (int id : CLICKS) {
      // The listener calls the constructor's target parameter, which unbind cannot null, so the
      // listeners must be removed there.
      Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ShipGoodsActivity target = this.target;
    // Throws on a second unbind instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarIvBack = null;
    target.toolbarTvTitle = null;
    target.toolbarRightTitle = null;
    target.headerView = null;
    target.goodsHeaderLayout = null;
    target.editAddressLayout = null;
    target.listView = null;
    target.moreTv = null;
    target.traceLayout = null;
    target.shipGoodsBottomLayout = null;
    target.mRefreshLayout = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvBoughtStatus = null;
    target.tvNickname = null;
    target.tvContactSeller = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.viewDivideTop = null;
    target.llHeadRoot = null;
    target.editAddressBtn = null;
    target.mTvTotalFee = null;
    target.rlShipCompany = null;
    target.companyNameTv = null;
    target.scanImage = null;
    target.editShipCode = null;
    target.shipCodeLayout = null;
    target.confrimBtn = null;
    target.selectClickLayout = null;
    target.shipTypeLayout = null;
    target.shipWithLineLayout = null;
    target.shipTypeTv = null;
    target.ivSelect = null;

    // Removes the six listeners, each of which references the activity.
    for (int id : CLICKS) source.findViewById(id).setOnClickListener(null);
    source = null;
  }
}
