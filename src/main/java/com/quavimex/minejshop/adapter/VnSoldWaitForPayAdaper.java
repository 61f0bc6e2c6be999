/*
 * Shows seller orders awaiting payment as one flat list. Each order takes a header row (buyer
 * nickname and status), one row per goods item, and a footer row (total and an action button).
 * Every row uses the same item layout, and onBindViewHolder picks the section to show from the
 * entry's view type. The footer button either opens the seller order detail screen or, after
 * confirmation in a reused dialog, calls the delete API and removes that order's rows on success.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.OrderDetailSellerActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.request.AllOrderBean;
import com.quavimex.minejshop.entity.request.BaseOrderBean;
import com.quavimex.minejshop.entity.request.OrderBean;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.view.StrokeColorText;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 卖出订单 待付款
 */
public class VnSoldWaitForPayAdaper extends VLayoutBaseAdapter<BaseOrderBean> {

    /**
     * Request handles handed to ApiRequest.dispose in clearState; pendingDeleteRequest is replaced
     * on every delete call.
     */
    private Disposable pendingCancelRequest,pendingDeleteRequest;
    /**
     * Each SoldViewHolder constructor overwrites this with its own binding, so it holds the
     * binding of the most recently created holder.
     */
    private Unbinder unbinder;
    /**
     * Created on the first confirmation and reused after that; clearState dismisses it and resets
     * it to null, so the next confirmation builds a new one.
     */
    private RxDialogSureCancel confirmDialog;
    /**
     * Status passed to CommonUtils.getTradeStatusText for header rows whose pay_status is not 2.
     */
    private int defaultStatus;

    public VnSoldWaitForPayAdaper(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
        new PaymentDialog(context);
        defaultStatus = 1;
    }

    /**
     * One holder shape serves all three row kinds; onBindViewHolder hides the sections a row does
     * not use.
     */
    class SoldViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvBoughtStatus)
        TextView mTvSoldStatus;
        @BindView(R.id.items_bought_order_tvFlag01)
        StrokeColorText mTvFlag01;
        @BindView(R.id.items_bought_order_tvFlag02)
        StrokeColorText mTvFlag02;
        @BindView(R.id.itmes_bought_order_tvFlag03)
        StrokeColorText mTvFlag03;

        @BindView(R.id.tvNickname)
        TextView mTvNickName;
        @BindView(R.id.tvContactSeller)
        TextView mTvContachtSeller;

        @BindView(R.id.ivGoodsCover)
        ImageView mIvGoodsCover;
        @BindView(R.id.tvGoodsName)
        TextView mTvGoodsName;
        @BindView(R.id.tvGoodsContent)
        TextView mTvGoodsContent;
        @BindView(R.id.tvGoodsPrice)
        TextView mTvGoodsPrice;

        @BindView(R.id.tvTotalFee)
        TextView mTvTotalFee;
        @BindView(R.id.tvApplyRefund)
        TextView mTvApplyRefund;

        @BindView(R.id.view_divide_top)
        View vDivideTop;
        @BindView(R.id.view_divide_bottom)
        View vDivideBottom;

        @BindView(R.id.layout_header)
        View headerView;
        @BindView(R.id.layout_footer)
        View footerView;
        @BindView(R.id.items_bought_order_llGoodsInfoRoot)
        View contentView;
        @BindView(R.id.ivHead)
        ImageView headView;
        @BindView(R.id.eval_btn)
        StrokeColorText editPrice;
        @BindView(R.id.bind_nfc_btn)
        StrokeColorText bindNfcBtn;

        public SoldViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields in this call, so the widget setup below has
            // to come after it.
            unbinder = ButterKnife.bind(this, itemView);
            // The refund view and the three flags start hidden; footer binding shows only the flag
            // it needs.
            mTvApplyRefund.setVisibility(View.GONE);
            mTvFlag01.setVisibility(View.GONE);
            mTvFlag02.setVisibility(View.GONE);
            mTvFlag03.setVisibility(View.GONE);
            editPrice.setText("修改价格");
            editPrice.setTextColor(Color.parseColor("#121213"));
            editPrice.setBackColor(-1);
            editPrice.setColor(Color.parseColor("#121213"));
        }
    }

    @Override
    public void clearState() {
        super.clearState();
        if (unbinder != null) {
            unbinder.unbind();
        }
        ApiRequest.dispose(pendingCancelRequest);
        ApiRequest.dispose(pendingDeleteRequest);
        if(confirmDialog != null){
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SoldViewHolder vh = (SoldViewHolder) holder;
        View vDivideTop = vh.vDivideTop;
        // Only the first row shows the top divider, and only the last row hides the bottom one.
        // Both branches set visibility because a recycled holder keeps the previous row's state.
        if (position == 0) {
            vDivideTop.setVisibility(View.VISIBLE);
        } else {
            vDivideTop.setVisibility(View.GONE);
        }

        if (position == data.size() - 1) {
            vh.vDivideBottom.setVisibility(View.GONE);
        } else {
            vh.vDivideBottom.setVisibility(View.VISIBLE);
        }
        vh.headView.setImageResource(R.drawable.mysale_head_icon);
        //布局显示隐藏/数据绑定
        BaseOrderBean itemData = this.data.get(position);
        //根据数据类型显示商品内容、头部或底部
        switch (itemData.getViewType()) {
            // View type 0 is a goods row, 1 an order header and 2 an order footer. Each case casts
            // the entry to its own bean class, so an entry's type must match its class.
            case 0:
                //商品内容
                vh.contentView.setVisibility(View.VISIBLE);
                vh.footerView.setVisibility(View.GONE);
                vh.headerView.setVisibility(View.GONE);

                OrderBean.DataBean.GoodsBean goodsBean = (OrderBean.DataBean.GoodsBean) itemData;
                //照片
                ImageLoader.loadImageWithFade(context,goodsBean.getGoods_cover(),vh.mIvGoodsCover);
                //标题
                vh.mTvGoodsName.setText(goodsBean.getGoods_name());
                //商品属性
                String goodsAttr = goodsBean.getGoods_attr();
                vh.mTvGoodsContent.setText(goodsAttr);
                //金额和数量
                String format = "￥" + goodsBean.getShop_price() + "元  x" + goodsBean.getGoods_number();
                // The price line is the currency sign, shop price, unit and quantity; for example,
                // price 12.5 and number 3 give ￥12.5元  x3.
                vh.mTvGoodsPrice.setText(format);
                vh.mTvApplyRefund.setVisibility(View.GONE);
                vh.editPrice.setVisibility(View.GONE);
                vh.bindNfcBtn.setVisibility(View.GONE);
                break;
            case 1:
                // A pay_status of 2 shows the text for status 11; any other value shows the text
                // for defaultStatus.
                AllOrderBean.DataBean.UserBean userBean = (AllOrderBean.DataBean.UserBean) itemData;
                //头部
                if (userBean.getPay_status() == 2) {
                    vh.mTvSoldStatus.setText(CommonUtils.getTradeStatusText(11));
                } else {
                    vh.mTvSoldStatus.setText(CommonUtils.getTradeStatusText(defaultStatus));
                }
                vh.contentView.setVisibility(View.GONE);
                vh.footerView.setVisibility(View.GONE);
                vh.headerView.setVisibility(View.VISIBLE);
                if (userBean != null) {
                    String nickname = userBean.getNickname();
                    vh.mTvNickName.setText(nickname);
                }
                vh.headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                break;
            case 2:
                OrderBean.DataBean orderBean = (OrderBean.DataBean) itemData;
                //底部
                vh.footerView.setVisibility(View.VISIBLE);
                vh.headerView.setVisibility(View.GONE);
                vh.contentView.setVisibility(View.GONE);

                // All three flags are hidden and recoloured first, because a recycled holder may
                // still show the flags or colours of an earlier footer.
                vh.mTvFlag01.setVisibility(View.GONE);
                vh.mTvFlag02.setVisibility(View.GONE);
                vh.mTvFlag03.setVisibility(View.GONE);

                vh.mTvFlag01.setColor(Color.parseColor("#121213"));
                vh.mTvFlag02.setColor(Color.parseColor("#121213"));
                vh.mTvFlag03.setColor(Color.parseColor("#EA5749"));

                vh.mTvTotalFee.setText("共计：" + orderBean.getTotal_amount() + "元");

                // An order whose pay_status or order_status is 2 gets a delete button in the third
                // flag slot; every other order gets a details button there instead.
                if (orderBean.getPay_status() == 2 || orderBean.getOrder_status() == 2) {
                    int orderId = orderBean.getOrder_id();
                    bindDeleteButton(orderId, vh.mTvFlag03,position);
                } else {
                    vh.mTvFlag02.setVisibility(View.GONE);

                    vh.mTvFlag03.setVisibility(View.VISIBLE);
                    vh.mTvFlag03.setText("查看详情");
                    // A click opens OrderDetailSellerActivity for a result with request code 100.
                    // It passes the order_id of the entry at the bound position and a fixed
                    // order_status of 1.
                    vh.mTvFlag03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseOrderBean orderBean = data.get(position);
                            Bundle bundle = new Bundle();
                            WeakReference<Bundle> bundleWeakReference = new WeakReference<>(bundle);
                            Bundle bundle1 = bundleWeakReference.get();
                            bundle1.putInt("order_id",orderBean.getOrder_id());
                            bundle1.putInt("order_status",1);
                            IntentUtils.startActivityWithExtrasForResult(context, OrderDetailSellerActivity.class,bundle1,100);
                        }
                    });
                }
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Reuses the given flag view as the delete button. The listener captures orderId and position,
     * so a click acts on the row as it was when bound.
     */
    private void bindDeleteButton(final int orderId, StrokeColorText button,final int position) {
        button.setText("删除订单");
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDialog(orderId, 2,position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row inflates the same order item layout.
        View view = inflater.inflate(R.layout.items_bought_order, parent, false);
        return new SoldViewHolder(view);
    }

    /**
     * 确认取消/删除弹框
     *
     * @param orderId 订单id
     * @param type    1位取消 2位删除
     */
    private void showConfirmDialog(final int orderId, final int type,final int position) {
        // The dialog instance is shared, so title, content and both listeners are reassigned on
        // every call, and the newest orderId and position replace earlier ones.
        if (confirmDialog == null) {
            confirmDialog = new RxDialogSureCancel(context);
        }
        confirmDialog.setTitle("提示");
        confirmDialog.getCancelView().setVisibility(View.VISIBLE);
        // For a type other than 1 or 2, the content keeps whatever text the previous call set.
        if (type == 1) {
            confirmDialog.setContent("确认取消该订单吗?");
        } else if (type == 2) {
            confirmDialog.setContent("确认删除该订单吗?");
        }
        confirmDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.cancel();
                if (type == 2) {
                    deleteOrder(orderId,position);
                }
            }
        });
        confirmDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.cancel();
            }
        });
        confirmDialog.show();
    }

    // 删除
    private void deleteOrder(final int orderId,final int position) {
        // deleteContent receives the previous handle and returns a new one, which is stored so
        // clearState can dispose it; the response is parsed as BaseEntity.
        pendingDeleteRequest = ApiRequest.deleteContent(pendingDeleteRequest, token, new JsonCallback<BaseEntity>("store_del_order") {
            @Override
            public void onSuccess(BaseEntity entity) {
                // Code 8 is handled as success; any other code shows the entity's client message
                // as a toast and leaves the list unchanged.
                if (entity.getCode() == 8) {
                    //删除该订单的头部、商品和底部数据
                    OrderBean.DataBean dataBean = (OrderBean.DataBean) data.get(position);
                    int goodsSize = dataBean.getGoods().size();
                    // An order's rows run from its header, through its goods, to its footer at
                    // position. For example, a footer at 5 with 2 goods gives jumpSize 5 - 2 - 1 =
                    // 2, so rows 2 (header), 3 and 4 (goods) and 5 (footer) are collected.
                    int jumpSize = position - goodsSize - 1;
                    List<BaseOrderBean> needDeleteOrders = new ArrayList<>();
                    for(int i = jumpSize; i <= position;i++){
                        needDeleteOrders.add(data.get(i));
                    }
                    // removeAll drops every entry equal to a collected one, and the whole list is
                    // then redrawn because several rows disappear at once.
                    data.removeAll(needDeleteOrders);
                    notifyDataSetChanged();
                } else {
                    showToast(entity.getClientMessage());
                }
            }
        }, String.valueOf(orderId), 1, 2);
    }

}
