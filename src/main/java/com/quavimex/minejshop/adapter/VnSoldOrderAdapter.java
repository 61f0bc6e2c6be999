/*
 * Lists orders sold by the shop, one row per AllOrderBean.DataBean, inside a vlayout-managed
 * RecyclerView, and offers per-row actions chosen by one adapter-wide order status. setOrderStatus
 * must be called before rows are bound, since onBindViewHolder reads orderStatus to pick the
 * status label and to turn a shared flag view into a ship, logistics or delete button. Delete goes
 * through a reused confirmation dialog and then a network request whose handle is kept in
 * requestHandle; a success code removes the order from the inherited data list. clearState
 * releases the view binding, disposes the pending request and dismisses the dialog.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.LogisticsInfoActivity;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.VnShipGoodsActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.request.AllOrderBean;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.view.StrokeColorText;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.RxTextTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import io.reactivex.disposables.Disposable;

public class VnSoldOrderAdapter extends VLayoutBaseAdapter<AllOrderBean.DataBean> {

    /**
     * Each SoldViewHolder constructor overwrites this field, so it holds only the binding of the
     * most recently created holder.
     */
    private Unbinder unbinder;

    /**
     * Shared by every row; the switch in onBindViewHolder handles the values 2, 3 and 4.
     */
    private int orderStatus;

    /**
     * Passed into each ApiRequest call, replaced by its return value, and disposed in clearState.
     */
    private Disposable requestHandle;
    /**
     * Created lazily on first use and reused for every later prompt, so each show call must reset
     * all of its text, visibility and listeners.
     */
    private RxDialogSureCancel sureCancelDialog;

    public VnSoldOrderAdapter(Context context, LayoutHelper layoutHelper) {
        super(context, layoutHelper);
        RxSPTool.getInt(context, "dev_nfc");
    }

    /**
     * A reply code of 8 removes the order by its id, since the list may have changed in the
     * meantime.
     */
    private void deleteOrder(final int orderId, final int position) {
        // Only the first entry whose rec_id equals orderId is removed; if none matches, the list
        // stays as it is but every row is still redrawn.
        requestHandle = ApiRequest.deleteContent(requestHandle, token, new JsonCallback<BaseEntity>("store_del_order") {
            @Override
            public void onSuccess(BaseEntity data) {
                int code = data.getCode();
                if (code == 8) {// 删除订单成功
                    for (int i = 0; i < VnSoldOrderAdapter.this.data.size(); i++) {
                        if (VnSoldOrderAdapter.this.data.get(i).getRec_id() == orderId) {
                            VnSoldOrderAdapter.this.data.remove(i);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    showToast(data.getClientMessage());
                }
            }
        }, String.valueOf(orderId), 2, 2);
    }

    /**
     * dialogType 1 asks to delete orderId and deletes it on confirm; dialogType 2 shows an NFC
     * notice with a buy link and no cancel button; any other value keeps the content from the
     * previous prompt.
     */
    private void showConfirmDialog(final int orderId, final int dialogType, final int position) {
        if (sureCancelDialog == null) {
            sureCancelDialog = new RxDialogSureCancel(context);
        }
        sureCancelDialog.setTitle("提示");
        // Reset first because a type-2 prompt hides the cancel button on this shared dialog.
        sureCancelDialog.getCancelView().setVisibility(View.VISIBLE);
        if (dialogType == 1) {// 删除订单提示框
            sureCancelDialog.setContent("确认删除该订单吗?");
        } else if (dialogType == 2) {// NFC相关提示框
            // Without LinkMovementMethod the content view would not pass taps on to the
            // ClickableSpan below.
            sureCancelDialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
            sureCancelDialog.getCancelView().setVisibility(View.GONE);
            RxTextTool.getBuilder("需要关联NFC才能发货\n")
                    .setForegroundColor(Color.parseColor("#000000"))
                    .append("点击购买NFC溯源芯片")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("GOODS_ID", 495);
                            bundle.putInt("TYPE", 1);
                            IntentUtils.startActivityWithExtras(context, GoodsDetailActivity.class, bundle);
                        }

                        @Override
                        public void updateDrawState(TextPaint textPaint) {
                            super.updateDrawState(textPaint);
                            textPaint.setColor(Color.parseColor("#ea5749"));
                            textPaint.setUnderlineText(false);
                            textPaint.clearShadowLayer();
                        }
                    })
                    .into(sureCancelDialog.getContentView());
        }
        // Listeners are replaced on every call, so the sure button always acts on the latest
        // orderId; for type 2 it only closes the dialog.
        sureCancelDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogType == 1) {
                    deleteOrder(orderId, position);
                }
                sureCancelDialog.cancel();
            }
        });
        sureCancelDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureCancelDialog.cancel();
            }
        });
        sureCancelDialog.show();
    }

    private void setDeleteButton(final int position, StrokeColorText tvDelete){
        tvDelete.setText("删除订单");
        tvDelete.setVisibility(View.VISIBLE);
        // The item is read from data when the button is tapped, using the position captured at
        // bind time.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllOrderBean.DataBean bean = data.get(position);
                showConfirmDialog(bean.getRec_id(), 1, position);
            }
        });
    }

    private void setLogisticsButton(StrokeColorText tvLogistics, final int position) {
        String logisticsText = "";
        AllOrderBean.DataBean dataBean = data.get(position);
        AllOrderBean.DataBean.WuliuBean bean = dataBean.getWuliu();
        // A missing wuliu record or an empty shipping code labels the button as needing no
        // logistics; otherwise the label offers to view logistics.
        if (bean == null || TextUtils.isEmpty(bean.getShipping_code())) {
            logisticsText = "无需物流";
        } else {
            logisticsText = "查看物流";
        }
        tvLogistics.setText(logisticsText);
        tvLogistics.setVisibility(View.VISIBLE);
        tvLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllOrderBean.DataBean dataBean = data.get(position);
                AllOrderBean.DataBean.WuliuBean bean = dataBean.getWuliu();
                // The same check runs again at tap time, so the no-logistics case does nothing
                // when tapped.
                if (bean == null || TextUtils.isEmpty(bean.getShipping_code())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_COVER", dataBean.getGoods_cover());
                bundle.putInt("GOODS_SIZE", 1);
                bundle.putString("TRACES_NO", bean.getShipping_code());
                bundle.putString("TRACES_TYPE", bean.getWuliu_sn());
                bundle.putString("TRACES_NAME", bean.getShipping_name());
                IntentUtils.startActivityWithExtras(context, LogisticsInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public void clearState() {
        // Guarded because unbinder stays null until a holder has been created.
        if (unbinder != null) {
            unbinder.unbind();
        }
        ApiRequest.dispose(requestHandle);
        if (sureCancelDialog != null) {
            sureCancelDialog.dismiss();
            // Dropped so that the next prompt builds a new dialog instead of reusing a dismissed
            // one.
            sureCancelDialog = null;
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public VnSoldOrderAdapter setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        SoldViewHolder holder = (SoldViewHolder)viewHolder;
        View vDivideTop = holder.vDivideTop;
        // Same divider rule as the goods list: the top divider shows only on row 0, and the bottom
        // divider is hidden only on the last row.
        if (i == 0) {
            vDivideTop.setVisibility(View.VISIBLE);
        } else {
            vDivideTop.setVisibility(View.GONE);
        }
        if (i == this.data.size() - 1) {
            holder.vDivideBottom.setVisibility(View.GONE);
        } else {
            holder.vDivideBottom.setVisibility(View.VISIBLE);
        }

        holder.headView.setImageResource(R.drawable.mysale_head_icon);
        final AllOrderBean.DataBean item = this.data.get(i);
        // The label comes from the adapter-wide status, so every row shows the same text.
        String orderStatusText = CommonUtils.getTradeStatusText(this.orderStatus);
        holder.mTvSoldStatus.setText(orderStatusText);

        final AllOrderBean.DataBean.UserBean user = item.getUser();
        // With no user, the nickname keeps whatever was set before, and the header tap below
        // returns without opening a profile.
        if (user != null) {
            holder.mTvNickName.setText(user.getNickname());
        }
        ImageLoader.loadImageWithFade(context, item.getGoods_cover(), holder.mIvGoodsCover);
        holder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("PERSON_ID", user.getClient_user_id());
                bundle.putInt("USER_TYPE", user.getUser_type());
                IntentUtils.startActivityWithExtras(context, LookOthersInfoActivity.class, bundle);
            }
        });

        String shippingMethodName = CommonUtils.getShippingMethodName(item.getFrom_type(), false);
        // The net total is total_amount minus rebate_amount, to two decimals: 100 and 12.5 give
        // "87.50", shown as 共计：87.50元 followed by the shipping method name.
        String totalFee = String.format("%.2f", item.getTotal_amount().doubleValue() - item.getRebate_amount().doubleValue());
        holder.mTvTotalFee.setText("共计：" + totalFee + "元  (" + shippingMethodName + ")");

        holder.mTvGoodsName.setText(item.getGoods_name());
        String attrResult = item.getGoods_attr();
        holder.mTvGoodsContent.setText(attrResult);
        // Unit price and quantity: a shop price of 25 and a quantity of 2 give ￥25元  x2.
        holder.mTvGoodsPrice.setText("￥" + item.getShop_price() + "元  x" + item.getGoods_number());


        switch (this.orderStatus) {
            // Status 2 turns flag03 into a red ship button that opens VnShipGoodsActivity with the
            // order's rec_id, and it hides the NFC button.
            case 2: {
                holder.mTvFlag03.setColor(Color.RED);
                holder.mTvFlag03.setText("去发货");
                holder.mTvFlag03.setVisibility(View.VISIBLE);
                holder.bindNfcBtn.setVisibility(View.GONE);
                holder.mTvFlag03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes this row's index to setLayoutIndex before leaving the list.
                        VnSoldOrderAdapter.this.setLayoutIndex(i);
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_id", item.getRec_id());
                        IntentUtils.startActivityWithExtras(context, VnShipGoodsActivity.class, bundle);
                    }
                });
                break;
            }
            // Status 3 uses flag03 as a dark logistics button.
            case 3: {
                holder.mTvFlag03.setVisibility(View.VISIBLE);
                holder.mTvFlag03.setColor(Color.parseColor("#121213"));

                StrokeColorText tvLogistics = holder.mTvFlag03;
                setLogisticsButton(tvLogistics, i);
                break;
            }
            // Status 4 shows two buttons: flag03 deletes the order after confirmation and flag02
            // opens logistics. Any other status leaves the flag views as they were, hidden by the
            // holder constructor unless an earlier bind showed them.
            case 4: {
                holder.mTvFlag03.setColor(Color.RED);
                holder.mTvFlag03.setVisibility(View.VISIBLE);//删除订单
                holder.mTvFlag02.setVisibility(View.VISIBLE);//查看物流
                setDeleteButton(i, holder.mTvFlag03);
                StrokeColorText tvLogistics = holder.mTvFlag02;
                setLogisticsButton(tvLogistics, i);
                break;
            }
        }

        // The status label is red for every status.
        holder.mTvSoldStatus.setTextColor(context.getResources().getColor(R.color.red));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; viewGroup is passed only
        // for its layout params.
        return new SoldViewHolder(inflater.inflate(R.layout.items_bought_order, viewGroup, false));
    }

    /**
     * Holds the row's views. The constructor hides the refund and flag views so that only the
     * status switch reveals a flag, and it styles the price-edit button without changing its
     * visibility.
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
            // Stores the binder on the adapter, replacing the one from any holder created before.
            VnSoldOrderAdapter.this.unbinder = ButterKnife.bind(this, itemView);

            mTvApplyRefund.setVisibility(View.GONE);
            mTvFlag01.setVisibility(View.GONE);
            mTvFlag02.setVisibility(View.GONE);
            mTvFlag03.setVisibility(View.GONE);

            editPrice.setText("修改价格");
            editPrice.setTextColor(Color.parseColor("#121213"));
            editPrice.setBackColor(Color.WHITE);
            editPrice.setColor(Color.parseColor("#121213"));

        }
    }
}
