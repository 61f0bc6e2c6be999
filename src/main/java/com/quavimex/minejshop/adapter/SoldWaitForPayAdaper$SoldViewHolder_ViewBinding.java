/*
 * Fills each view field of a sold-order row holder by looking up its resource id under the row's
 * root view, and clears those fields again on unbind. Construction and unbind form a one-shot
 * pair: the constructor binds once, and the first unbind nulls every field. A second unbind fails
 * instead of silently doing nothing. Fields that only need a plain view are stored without a type
 * check; the others are checked against the class passed with them.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.view.StrokeColorText;

public class SoldWaitForPayAdaper$SoldViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written; set back to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private SoldWaitForPayAdaper.SoldViewHolder target;

  public SoldWaitForPayAdaper$SoldViewHolder_ViewBinding(
      SoldWaitForPayAdaper.SoldViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent under source or the view is
    // not of the given class; the quoted text names the field in that error.
    target.mTvSoldStatus = Utils.findRequiredViewAsType(source, R.id.tvBoughtStatus, "field 'mTvSoldStatus'", TextView.class);
    target.mTvFlag01 = Utils.findRequiredViewAsType(source, R.id.items_bought_order_tvFlag01, "field 'mTvFlag01'", StrokeColorText.class);
    target.mTvFlag02 = Utils.findRequiredViewAsType(source, R.id.items_bought_order_tvFlag02, "field 'mTvFlag02'", StrokeColorText.class);
    target.mTvFlag03 = Utils.findRequiredViewAsType(source, R.id.itmes_bought_order_tvFlag03, "field 'mTvFlag03'", StrokeColorText.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'mTvNickName'", TextView.class);
    target.mTvContachtSeller = Utils.findRequiredViewAsType(source, R.id.tvContactSeller, "field 'mTvContachtSeller'", TextView.class);
    target.mIvGoodsCover = Utils.findRequiredViewAsType(source, R.id.ivGoodsCover, "field 'mIvGoodsCover'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsContent = Utils.findRequiredViewAsType(source, R.id.tvGoodsContent, "field 'mTvGoodsContent'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'mTvTotalFee'", TextView.class);
    target.mTvApplyRefund = Utils.findRequiredViewAsType(source, R.id.tvApplyRefund, "field 'mTvApplyRefund'", TextView.class);
    // findRequiredView only requires the id to exist and stores the result as a plain View, so any
    // widget type fits these fields.
    target.vDivideTop = Utils.findRequiredView(source, R.id.view_divide_top, "field 'vDivideTop'");
    target.vDivideBottom = Utils.findRequiredView(source, R.id.view_divide_bottom, "field 'vDivideBottom'");
    target.headerView = Utils.findRequiredView(source, R.id.layout_header, "field 'headerView'");
    target.footerView = Utils.findRequiredView(source, R.id.layout_footer, "field 'footerView'");
    target.contentView = Utils.findRequiredView(source, R.id.items_bought_order_llGoodsInfoRoot, "field 'contentView'");
    target.headView = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'headView'", ImageView.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.eval_btn, "field 'editPrice'", StrokeColorText.class);
    target.bindNfcBtn = Utils.findRequiredViewAsType(source, R.id.bind_nfc_btn, "field 'bindNfcBtn'", StrokeColorText.class);
  }

  @Override public void unbind() {
    SoldWaitForPayAdaper.SoldViewHolder target = this.target;
    // Unbinding twice is a caller error and throws IllegalStateException rather than nulling an
    // already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer points at the holder once unbind
    // returns.
    this.target = null;

    // Dropping every view reference lets the holder outlive its views without keeping them
    // reachable.
    target.mTvSoldStatus = null;
    target.mTvFlag01 = null;
    target.mTvFlag02 = null;
    target.mTvFlag03 = null;
    target.mTvNickName = null;
    target.mTvContachtSeller = null;
    target.mIvGoodsCover = null;
    target.mTvGoodsName = null;
    target.mTvGoodsContent = null;
    target.mTvGoodsPrice = null;
    target.mTvTotalFee = null;
    target.mTvApplyRefund = null;
    target.vDivideTop = null;
    target.vDivideBottom = null;
    target.headerView = null;
    target.footerView = null;
    target.contentView = null;
    target.headView = null;
    target.editPrice = null;
    target.bindNfcBtn = null;
  }
}
