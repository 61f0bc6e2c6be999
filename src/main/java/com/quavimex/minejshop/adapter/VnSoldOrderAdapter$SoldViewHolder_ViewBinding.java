/*
 * Connects the twenty views of a sold-order row to a VnSoldOrderAdapter.SoldViewHolder and
 * releases them again through ButterKnife's Unbinder. The constructor resolves each id in the
 * row's root view, casting to TextView, ImageView or StrokeColorText where the holder field has
 * that type, and leaves plain View fields uncast. VnSoldOrderAdapter inflates items_bought_order,
 * so every id here must exist in that layout. A missing id makes the constructor throw, with the
 * field name in the message.
 */
package com.quavimex.minejshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.view.StrokeColorText;

public class VnSoldOrderAdapter$SoldViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private VnSoldOrderAdapter.SoldViewHolder holder;

    public VnSoldOrderAdapter$SoldViewHolder_ViewBinding(VnSoldOrderAdapter.SoldViewHolder holder, View source) {
        this.holder = holder;

        // The ids come from the bought-order item layout that the sold-order row reuses, so a
        // field and its id can differ, as with mTvSoldStatus bound to tvBoughtStatus.
        holder.mTvSoldStatus = Utils.findRequiredViewAsType(source, R.id.tvBoughtStatus, "field 'mTvSoldStatus'", TextView.class);
        holder.mTvFlag01 = Utils.findRequiredViewAsType(source, R.id.items_bought_order_tvFlag01, "field 'mTvFlag01'", StrokeColorText.class);
        holder.mTvFlag02 = Utils.findRequiredViewAsType(source, R.id.items_bought_order_tvFlag02, "field 'mTvFlag02'", StrokeColorText.class);
        holder.mTvFlag03 = Utils.findRequiredViewAsType(source, R.id.itmes_bought_order_tvFlag03, "field 'mTvFlag03'", StrokeColorText.class);
        holder.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'mTvNickName'", TextView.class);
        holder.mTvContachtSeller = Utils.findRequiredViewAsType(source, R.id.tvContactSeller, "field 'mTvContachtSeller'", TextView.class);
        holder.mIvGoodsCover = Utils.findRequiredViewAsType(source, R.id.ivGoodsCover, "field 'mIvGoodsCover'", ImageView.class);
        holder.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'mTvGoodsName'", TextView.class);
        holder.mTvGoodsContent = Utils.findRequiredViewAsType(source, R.id.tvGoodsContent, "field 'mTvGoodsContent'", TextView.class);
        holder.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'mTvGoodsPrice'", TextView.class);
        holder.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'mTvTotalFee'", TextView.class);
        holder.mTvApplyRefund = Utils.findRequiredViewAsType(source, R.id.tvApplyRefund, "field 'mTvApplyRefund'", TextView.class);
        // These five are bound without a type cast because the holder declares them as plain View.
        holder.vDivideTop = Utils.findRequiredView(source, R.id.view_divide_top, "field 'vDivideTop'");
        holder.vDivideBottom = Utils.findRequiredView(source, R.id.view_divide_bottom, "field 'vDivideBottom'");
        holder.headerView = Utils.findRequiredView(source, R.id.layout_header, "field 'headerView'");
        holder.footerView = Utils.findRequiredView(source, R.id.layout_footer, "field 'footerView'");
        holder.contentView = Utils.findRequiredView(source, R.id.items_bought_order_llGoodsInfoRoot, "field 'contentView'");
        holder.headView = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'headView'", ImageView.class);
        holder.editPrice = Utils.findRequiredViewAsType(source, R.id.eval_btn, "field 'editPrice'", StrokeColorText.class);
        holder.bindNfcBtn = Utils.findRequiredViewAsType(source, R.id.bind_nfc_btn, "field 'bindNfcBtn'", StrokeColorText.class);
    }

    @Override
    public void unbind() {
        // The field is copied and nulled before the views are cleared, so a repeated call fails at
        // the check instead of clearing a holder twice.
        VnSoldOrderAdapter.SoldViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Nulling every field lets the views be collected even while the holder object stays
        // referenced; any later access through these fields then throws NullPointerException.
        holder.mTvSoldStatus = null;
        holder.mTvFlag01 = null;
        holder.mTvFlag02 = null;
        holder.mTvFlag03 = null;
        holder.mTvNickName = null;
        holder.mTvContachtSeller = null;
        holder.mIvGoodsCover = null;
        holder.mTvGoodsName = null;
        holder.mTvGoodsContent = null;
        holder.mTvGoodsPrice = null;
        holder.mTvTotalFee = null;
        holder.mTvApplyRefund = null;
        holder.vDivideTop = null;
        holder.vDivideBottom = null;
        holder.headerView = null;
        holder.footerView = null;
        holder.contentView = null;
        holder.headView = null;
        holder.editPrice = null;
        holder.bindNfcBtn = null;
    }
}
