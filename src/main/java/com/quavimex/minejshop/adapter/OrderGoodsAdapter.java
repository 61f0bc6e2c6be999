/*
 * Renders the goods rows inside an order in a ListView. The same row layout serves several
 * screens: orderType picks return selection, logistics, or merchant price-edit behaviour, and
 * nfcBinding turns the action button into an NFC bind button. Selection state lives on each goods
 * bean, and a toggle notifies OrderNormalSelectActivity when that is the host. setOrderType and
 * setShowRefundButton refresh the list at once, while setNfcBinding takes effect on the next
 * getView. Every row links to the goods detail screen.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.EditOrderGoodsPriceActivity;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.OrderNormalSelectActivity;
import com.quavimex.minejshop.activity.ScanCodeActivity;
import com.quavimex.minejshop.adapter.base.BaseListAdapter;
import com.quavimex.minejshop.adapter.base.ViewHelper;
import com.quavimex.minejshop.entity.request.OrderBean;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.view.StrokeColorText;
import com.vondear.rxtools.RxActivityTool;

import java.util.List;

/**
 * 订单列表中的商品部分
 */
public class OrderGoodsAdapter extends BaseListAdapter<OrderBean.DataBean.GoodsBean>{
    /**
     * The empty default matches none of the orderType branches, so no type-specific view changes
     * happen until a type is set.
     */
    private String orderType = "";
    /**
     * Only the false value has an effect, where it hides the refund view. True never re-shows it.
     */
    private boolean showRefundButton = true;
    private boolean nfcBinding;
    private boolean canEditPrice;
    private boolean showEditPrice;

    public OrderGoodsAdapter(Context context, List list) {
        super(context, list);
        // The merchant role is checked once, at construction.
        canEditPrice = CommonUtils.isMerchant(context);
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
        // The list is redrawn because the type decides which buttons and areas are visible.
        notifyDataSetChanged();
    }

    public void setShowRefundButton(boolean showRefundButton){
        this.showRefundButton = showRefundButton;
        notifyDataSetChanged();
    }

    /**
     * This setter does not refresh the list, so the flag applies to rows built after the call.
     */
    public void setNfcBinding(boolean nfcBinding){this.nfcBinding = nfcBinding;}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A reused row keeps any visibility or listener set by an earlier bind unless a later step
        // below overwrites it.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list_goods,parent,false);
        }

        ImageView ivGoodsCover = (ImageView) ViewHelper.findView(convertView, R.id.ivGoodsCover);
        TextView tvGoodsName = (TextView) ViewHelper.findView(convertView, R.id.tvGoodsName);
        TextView tvGoodsContent = (TextView) ViewHelper.findView(convertView, R.id.tvGoodsContent);
        TextView tvGoodsPrice = (TextView) ViewHelper.findView(convertView, R.id.tvGoodsPrice);
        View selectClickLayout = ViewHelper.findView(convertView, R.id.select_click_layout);
        TextView tvApplyRefund = (TextView) ViewHelper.findView(convertView, R.id.tvApplyRefund);
        StrokeColorText evalBtn = (StrokeColorText) ViewHelper.findView(convertView, R.id.eval_btn);
        ImageView ivSelect = (ImageView) ViewHelper.findView(convertView, R.id.iv_select);

        final OrderBean.DataBean.GoodsBean goods = items.get(position);
        // A null entry shows placeholder text, removes the row's click listener and returns before
        // any other binding.
        if(goods == null) {
            tvGoodsName.setText("该商品不存在");
            ViewHelper.findView(convertView, R.id.item_main_layout).setOnClickListener(null);
            return convertView;
        }
        // The checkmark icon mirrors the bean's select flag.
        ivSelect.setImageResource(goods.isSelect() ? R.mipmap.ic_checked : R.drawable.unchecked_black);

        ImageLoader.loadImageWithFade(context,goods.getGoods_cover(),ivGoodsCover);
        // The action button starts hidden. It is shown only by the logistics mode, the editable
        // sold-detail mode or NFC binding.
        evalBtn.setVisibility(View.GONE);
        tvGoodsName.setText(goods.getGoods_name());
        tvGoodsContent.setText(goods.getGoods_attr());
        // For example, shop_price 12.5 with goods_number 2 displays "￥12.50元  x2".
        tvGoodsPrice.setText("￥" + String.format("%.2f",goods.getShop_price()) + "元" + "  x" + goods.getGoods_number());

        selectClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap flips the bean's flag and hands the new state to the host activity when
                // it is OrderNormalSelectActivity. The full redraw then repaints the checkmark.
                goods.setSelect(!goods.isSelect());

                if(context instanceof OrderNormalSelectActivity){
                    ((OrderNormalSelectActivity) context).updateAllSelected(goods.isSelect());
                }
                notifyDataSetChanged();
            }
        });

        if(!showRefundButton){
            tvApplyRefund.setVisibility(View.GONE);
        }

        if("ORDER_EVAL".equals(orderType)){

        }else if("ORDER_RETURN".equals(orderType)){
            // Return mode shows the select area.
            selectClickLayout.setVisibility(View.VISIBLE);
        }else if("ORDER_LOGISTICS".equals(orderType)){
            // Logistics mode hides selection and refund, and shows the button labelled for viewing
            // logistics.
            selectClickLayout.setVisibility(View.GONE);
            tvApplyRefund.setVisibility(View.GONE);
            evalBtn.setVisibility(View.VISIBLE);
            evalBtn.setText("查看物流");
        }else if("SOLD_ORDER_DETAIL".equals(orderType)){
            // The price-edit button needs both the showEditPrice flag and the merchant role read
            // at construction.
            if(showEditPrice && canEditPrice){
                evalBtn.setVisibility(View.VISIBLE);
                evalBtn.setTextColor(Color.parseColor("#121213"));
                evalBtn.setBackColor(Color.WHITE);
                evalBtn.setColor(Color.parseColor("#121213"));
                evalBtn.setText("修改价格");
                //修改商品价格
                evalBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Prices travel as strings built by concatenation, so 12.5 becomes "12.5".
                        // Ids, quantity and from_type travel as ints.
                        bundle.putString("shop_price",goods.getShop_price() + "");
                        bundle.putInt("goods_number",goods.getGoods_number());
                        bundle.putString("shipping_price",goods.getShop_price() + "");
                        bundle.putInt("order_id",goods.getOrder_id());
                        bundle.putInt("goods_id",goods.getGoods_id());
                        bundle.putInt("from_type",goods.getFrom_type());
                        Intent intent = new Intent(context,EditOrderGoodsPriceActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }
        }

        // This block runs after the orderType branches, so in NFC mode it overrides their button
        // label and click listener.
        if(nfcBinding){
            //绑定NFC
            evalBtn.setText("绑定NFC");
            // The button is INVISIBLE, keeping its space, for category 4 goods or goods whose
            // is_nfc is 1. It is visible otherwise.
            evalBtn.setVisibility(goods.getCate_id() == 4 || goods.getIs_nfc() == 1?View.INVISIBLE:View.VISIBLE);
            evalBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The scan screen receives a fixed FLAG value plus the goods id, name and
                    // cover URL.
                    bundle.putInt("FLAG",6002);
                    bundle.putInt("GOODS_ID",goods.getGoods_id());
                    bundle.putString("GOODS_NAME",goods.getGoods_name());
                    bundle.putString("GOODS_COVER",goods.getGoods_cover());
                    IntentUtils.startActivityWithExtras(context,ScanCodeActivity.class,bundle);
                }
            });
        }

        //跳转到商品详情
        ViewHelper.findView(convertView, R.id.item_main_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("GOODS_ID",goods.getGoods_id());
                        bundle.putInt("RECOMMENT_WAYS",3);
                        // The bean is re-read from items at click time by the captured position
                        // and passed as a Parcelable, with a fixed RECOMMENT_WAYS value.
                        bundle.putParcelable("data",items.get(position));
                        RxActivityTool.skipActivity(context,GoodsDetailActivity.class,bundle);
                    }
                });
        return convertView;
    }

}
