/*
 * Connects each widget field of a sold-order view holder to its view in an inflated item row, and
 * later clears those fields. The constructor looks up every field by resource id in the given row
 * view, casting where a concrete widget class is declared. It keeps the holder so that unbind can
 * null the same fields. A binding can be unbound only once; a second unbind finds the holder
 * already released and throws.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.view.StrokeColorText;

public class VnSoldWaitForPayAdaper$SoldViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private VnSoldWaitForPayAdaper.SoldViewHolder target;

  public VnSoldWaitForPayAdaper$SoldViewHolder_ViewBinding(VnSoldWaitForPayAdaper.SoldViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source, or the view is not of the stated
    // class, it throws instead of leaving the field null, and the quoted text names the field in
    // that error.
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
    // These five fields are declared as plain View, so they are fetched without a type cast.
    target.vDivideTop = Utils.findRequiredView(source, R.id.view_divide_top, "field 'vDivideTop'");
    target.vDivideBottom = Utils.findRequiredView(source, R.id.view_divide_bottom, "field 'vDivideBottom'");
    target.headerView = Utils.findRequiredView(source, R.id.layout_header, "field 'headerView'");
    target.footerView = Utils.findRequiredView(source, R.id.layout_footer, "field 'footerView'");
    target.contentView = Utils.findRequiredView(source, R.id.items_bought_order_llGoodsInfoRoot, "field 'contentView'");
    target.headView = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'headView'", ImageView.class);
    // The edit-price and NFC buttons are the custom StrokeColorText widget, so the cast targets
    // that class rather than TextView.
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.eval_btn, "field 'editPrice'", StrokeColorText.class);
    target.bindNfcBtn = Utils.findRequiredViewAsType(source, R.id.bind_nfc_btn, "field 'bindNfcBtn'", StrokeColorText.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and this.target is cleared before the fields, so any later
    // unbind sees null and throws.
    VnSoldWaitForPayAdaper.SoldViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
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
