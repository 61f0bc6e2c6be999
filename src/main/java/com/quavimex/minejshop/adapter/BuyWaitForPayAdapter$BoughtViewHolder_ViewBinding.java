/*
 * Fills each view field of a BuyWaitForPayAdapter.BoughtViewHolder with the matching view from one
 * inflated order row, and clears those fields again on unbind. ButterKnife's required-view helpers
 * fail when an id is missing or, for typed lookups, when the view has another class, and the
 * quoted field name goes into that failure message. The binding keeps the holder only until unbind
 * runs; a second unbind call throws instead of clearing twice.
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

public class BuyWaitForPayAdapter$BoughtViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; it is set to null by unbind, so a null value means
     * the bindings are already cleared.
     */
    private BuyWaitForPayAdapter.BoughtViewHolder target;

    /**
     * Runs every lookup against the row root passed as source, so all ids must exist in that
     * layout or construction fails before the holder is usable.
     */
    public BuyWaitForPayAdapter$BoughtViewHolder_ViewBinding(BuyWaitForPayAdapter.BoughtViewHolder target, View source) {
        this.target = target;

        // Typed lookups check the view's class as well as its presence; each quoted string only
        // labels the field in an error.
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
        // The two dividers and the header and footer sections are kept as plain View, so these
        // lookups check presence but not class.
        target.vDivideTop = Utils.findRequiredView(source, R.id.view_divide_top, "field 'vDivideTop'");
        target.vDivideBottom = Utils.findRequiredView(source, R.id.view_divide_bottom, "field 'vDivideBottom'");
        target.headerView = Utils.findRequiredView(source, R.id.layout_header, "field 'headerView'");
        target.footerView = Utils.findRequiredView(source, R.id.layout_footer, "field 'footerView'");
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before the holder fields are
        // cleared, which makes the null check above reject any second call.
        BuyWaitForPayAdapter.BoughtViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
