/*
 * Connects one buyer-order row holder to the views of its inflated row. The constructor finds each
 * view in the row by resource id and stores it in the matching holder field. unbind later sets
 * every one of those fields back to null. ButterKnife.bind in the holder's constructor produces an
 * instance of this class, and the adapter keeps it as its Unbinder. Calls must go: construct once,
 * then unbind at most once.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.view.StrokeColorText;

public class BuyerOrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills and later clears; it is set to null by unbind, which is
   * how a second unbind is detected.
   */
  private BuyerOrderAdapter.OrderViewHolder target;

  /**
   * source is the row's root view, and every lookup below searches inside it by id.
   */
  public BuyerOrderAdapter$OrderViewHolder_ViewBinding(BuyerOrderAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error. So a layout change breaks here, when the row is
    // created, rather than later as a null field.
    target.mTvSaleStatus = Utils.findRequiredViewAsType(source, R.id.tvBoughtStatus, "field 'mTvSaleStatus'", TextView.class);
    target.mTvFlag01 = Utils.findRequiredViewAsType(source, R.id.items_bought_order_tvFlag01, "field 'mTvFlag01'", StrokeColorText.class);
    target.mTvFlag02 = Utils.findRequiredViewAsType(source, R.id.items_bought_order_tvFlag02, "field 'mTvFlag02'", StrokeColorText.class);
    target.mTvFlag03 = Utils.findRequiredViewAsType(source, R.id.itmes_bought_order_tvFlag03, "field 'mTvFlag03'", StrokeColorText.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvHead'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'mTvNickName'", TextView.class);
    target.mIvGoodsCover = Utils.findRequiredViewAsType(source, R.id.ivGoodsCover, "field 'mIvGoodsCover'", ImageView.class);
    target.mTvGoodsContent = Utils.findRequiredViewAsType(source, R.id.tvGoodsContent, "field 'mTvGoodsContent'", TextView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'mTvTotalFee'", TextView.class);
    target.mTvApplyRefund = Utils.findRequiredViewAsType(source, R.id.tvApplyRefund, "field 'mTvApplyRefund'", TextView.class);
    target.mTvContactSeller = Utils.findRequiredViewAsType(source, R.id.tvContactSeller, "field 'mTvContactSeller'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.items_bought_order_llGoodsInfoRoot, "field 'contentView'", LinearLayout.class);
    // These four are stored as plain View, so only their presence is checked, not their type.
    target.vDivideTop = Utils.findRequiredView(source, R.id.view_divide_top, "field 'vDivideTop'");
    target.vDivideBottom = Utils.findRequiredView(source, R.id.view_divide_bottom, "field 'vDivideBottom'");
    target.headerView = Utils.findRequiredView(source, R.id.layout_header, "field 'headerView'");
    target.footerView = Utils.findRequiredView(source, R.id.layout_footer, "field 'footerView'");
  }

  @Override
  public void unbind() {
    BuyerOrderAdapter.OrderViewHolder target = this.target;
    // A second unbind fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder no longer references the row's views once the bindings
    // are released.
    target.mTvSaleStatus = null;
    target.mTvFlag01 = null;
    target.mTvFlag02 = null;
    target.mTvFlag03 = null;
    target.mIvHead = null;
    target.mTvNickName = null;
    target.mIvGoodsCover = null;
    target.mTvGoodsContent = null;
    target.mTvGoodsName = null;
    target.mTvGoodsPrice = null;
    target.mTvTotalFee = null;
    target.mTvApplyRefund = null;
    target.mTvContactSeller = null;
    target.contentView = null;
    target.vDivideTop = null;
    target.vDivideBottom = null;
    target.headerView = null;
    target.footerView = null;
  }
}
