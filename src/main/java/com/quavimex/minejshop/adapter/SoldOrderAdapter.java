/*
 * Shows the seller's sold orders, the AllOrderBean.DataBean entries in the base adapter's data
 * list, as rows of a vlayout RecyclerView, with buyer, goods, price, total and action buttons. A
 * single orderStatus, set through setOrderStatus before rows are bound, applies to every row and
 * picks both the status text and the buttons. Status 2 offers shipping, gated on NFC, 3 offers
 * logistics, and 4 offers delete plus logistics. Taps open other activities through IntentUtils or
 * the shared confirm dialog, and a confirmed delete sends a request whose success removes the
 * order by id and refreshes the list. clearState unbinds views, disposes the request and dismisses
 * the dialog.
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

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.LogisticsInfoActivity;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.OrderDetailSellerActivity;
import com.quavimex.minejshop.activity.ScanCodeActivity;
import com.quavimex.minejshop.activity.ShipGoodsActivity;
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

/**
 * 管理--已售订单--适配器
 */
public class SoldOrderAdapter extends VLayoutBaseAdapter<AllOrderBean. DataBean> {

    /**
     * Each SoldViewHolder constructor overwrites this, so it holds the binding of the most
     * recently created holder, and clearState unbinds only that one.
     */
    private Unbinder unbinder;
    /**
     * Latest delete request, passed back into ApiRequest.deleteContent and handed to
     * ApiRequest.dispose in clearState.
     */
    private io.reactivex.disposables.Disposable request;
    /**
     * Same value for all rows; the bind switch handles 2, 3 and 4, and for any other value it
     * attaches no action button.
     */
    private int orderStatus;
    /**
     * Read once from shared preferences under "dev_nfc"; a value of 1 lets the ship button skip
     * the NFC requirement.
     */
    private int devNfc;

    public SoldOrderAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper mLayoutHelper) {
        super(context, mLayoutHelper);
        devNfc = RxSPTool.getInt(context, "dev_nfc");
    }

    /**
     * Sends the delete for orderId; the callback edits data and refreshes the list only on
     * success.
     */
    private void deleteOrder(final int orderId, final int pos) {
        // The returned disposable replaces the field, so clearState always disposes the newest
        // call.
        request = ApiRequest.deleteContent(request, token, new JsonCallback<BaseEntity>("store_del_order") {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // Only code 8 counts as success; any other code shows the server's client message
                // and leaves the list unchanged.
                if (8 == baseEntity.getCode()) {
                    // The order is looked up by its id when the reply arrives, since the list may
                    // have changed after the button was bound.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getRec_id() == orderId) {
                            data.remove(i);
                            break;
                        }
                    }
                    // A full refresh is used because removing a row shifts every later position,
                    // and first and last row dividers depend on those positions.
                    notifyDataSetChanged();
                } else {
                    showToast(baseEntity.getClientMessage());
                }
            }
        },String.valueOf(orderId),2,
                2);
    }

    /**
     * One dialog instance, created lazily and reused for every prompt until clearState drops it.
     */
    private RxDialogSureCancel confirmDialog;

    /**
     * Code 1 asks to confirm deleting orderId. Code 2 shows an NFC notice with a clickable link
     * and no cancel button, and ignores orderId and pos.
     */
    private void showConfirmDialog(final int orderId, final int code, final int pos) {
        if (confirmDialog == null) {
            confirmDialog = new RxDialogSureCancel(context);
        }
        confirmDialog.setTitle("提示");
        // The cancel button is made visible again on every call because code 2 hides it on this
        // shared dialog.
        confirmDialog.getCancelView().setVisibility(View.VISIBLE);
        if (code == 1){
            confirmDialog.setContent("确认删除该订单吗?");
        } else if (code == 2) {
            // LinkMovementMethod is what lets the ClickableSpan receive taps inside the content
            // TextView.
            confirmDialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
            confirmDialog.getCancelView().setVisibility(View.GONE);
            // Builds a black first line followed by link text that opens GoodsDetailActivity with
            // fixed GOODS_ID and TYPE extras.
            RxTextTool.getBuilder("需要关联NFC才能发货\n")
                    .setForegroundColor(Color.parseColor("#000000"))
                    .append("点击购买NFC溯源芯片").setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("GOODS_ID", 495);
                    bundle.putInt("TYPE", 1);
                    IntentUtils.startActivityWithExtras(context, GoodsDetailActivity.class, bundle);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    // The link is drawn red with no underline and no shadow, overriding the
                    // default link style.
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#ea5749"));
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }).into(confirmDialog.getContentView());
        }
        // The listener is replaced on each show so it uses this call's code and orderId; only code
        // 1 triggers an action, and code 2 just closes.
        confirmDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (code){
                    case 1:
                        deleteOrder(orderId, pos);
                        break;
                }
                // Cancelling after the switch closes the dialog for every code.
                confirmDialog.cancel();
            }
        });
        confirmDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.cancel();
            }
        });

        confirmDialog.show();
    }

    /**
     * 删除订单按钮
     */
    private void bindDeleteButton(final int pos, StrokeColorText strokeColorText) {
        // Labels the given button as the delete button and shows it; a tap looks up the order at
        // pos at click time and asks for confirmation.
        strokeColorText.setText("删除订单");
        strokeColorText.setVisibility(View.VISIBLE);
        strokeColorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(data.get(pos).getRec_id(), 1, pos);
            }
        });
    }

    /**
     * 查看物流/无需物流
     */
    private void bindLogisticsButton(StrokeColorText mTvFlag, final int pos) {
        // The label reads "view logistics" only when logistics info exists with a non-empty
        // shipping code; otherwise it reads "no logistics needed".
        AllOrderBean.DataBean.WuliuBean wuliu = data.get(pos).getWuliu();
        String tvLogi = wuliu != null && !TextUtils.isEmpty(wuliu.getShipping_code())
                ? "查看物流"
                : "无需物流";
        mTvFlag.setText(tvLogi);
        mTvFlag.setVisibility(View.VISIBLE);
        mTvFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllOrderBean.DataBean dataBean = data.get(pos);
                AllOrderBean.DataBean.WuliuBean wuliu = dataBean.getWuliu();
                // The order is read again at click time, and without a shipping code the tap does
                // nothing, which matches the "no logistics needed" label.
                if (wuliu == null || TextUtils.isEmpty(wuliu.getShipping_code())) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Passes the cover, a fixed goods count of 1, and the shipping code, logistics sn
                // and shipping name to LogisticsInfoActivity.
                bundle.putString("GOODS_COVER", dataBean.getGoods_cover());
                bundle.putInt("GOODS_SIZE", 1);
                bundle.putString("TRACES_NO", wuliu.getShipping_code());
                bundle.putString("TRACES_TYPE", wuliu.getWuliu_sn());
                bundle.putString("TRACES_NAME", wuliu.getShipping_name());
                IntentUtils.startActivityWithExtras(context, LogisticsInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public void clearState() {
        // clearState: unbinds the last holder's views, disposes the pending request, and dismisses
        // the dialog if one exists.
        if (unbinder != null) {
            unbinder.unbind();
        }
        ApiRequest.dispose(request);
        if (confirmDialog != null){
            confirmDialog.dismiss();
            // Nulled so the next showConfirmDialog builds a fresh dialog with the adapter's
            // context.
            confirmDialog = null;
        }
    }

    /**
     * Returns this so it can be chained after construction; rows read the value when they are
     * bound.
     */
    public SoldOrderAdapter setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates SoldViewHolder instances.
        SoldViewHolder viewHolder = (SoldViewHolder) holder;
        // 处理分割条
        View vDivideTop = viewHolder.vDivideTop;
        // The top divider shows only on row 0 and the bottom divider hides only on the last row.
        // With three orders, row 0 shows both, row 1 only the bottom and row 2 neither; a single
        // order shows only the top.
        if (position == 0) {
            vDivideTop.setVisibility(View.VISIBLE);
        } else {
            vDivideTop.setVisibility(View.GONE);
        }
        if (position == data.size() - 1) {
            viewHolder.vDivideBottom.setVisibility(View.GONE);
        } else {
            viewHolder.vDivideBottom.setVisibility(View.VISIBLE);
        }
        viewHolder.headView.setImageResource(R.drawable.mysale_head_icon);// 设置头像
        final AllOrderBean.DataBean bean = data.get(position);
        // The status text comes from the adapter-wide orderStatus, not from the bean.
        viewHolder.mTvSoldStatus.setText(CommonUtils.getTradeStatusText(orderStatus));
        final AllOrderBean.DataBean.UserBean user = bean.getUser();
        // The nickname is set only when user info is present.
        if (user != null) {
            viewHolder.mTvNickName.setText(user.getNickname());
        }
        ImageLoader.loadImageWithFade(context, bean.getGoods_cover(), viewHolder.mIvGoodsCover);
        // 跳转用户信息页面
        viewHolder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without user info the header tap does nothing; otherwise it opens the user's
                // profile with their id and user type.
                if (user == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("PERSON_ID", user.getClient_user_id());
                bundle.putInt("USER_TYPE", user.getUser_type());
                IntentUtils.startActivityWithExtras(context, LookOthersInfoActivity.class, bundle);
            }
        });
        String shippingName = CommonUtils.getShippingMethodName(bean.getFrom_type(), false);
        // The total is the total amount minus the rebate, formatted to two decimals. For example,
        // total 100 and rebate 15.5 give "共计：84.50元  (" plus the shipping method name and ")".
        double fee = bean.getTotal_amount().doubleValue() - bean.getRebate_amount().doubleValue();
        viewHolder.mTvTotalFee.setText("共计：" + String.format("%.2f", fee) + "元  (" + shippingName + ")");

        viewHolder.mTvGoodsName.setText(bean.getGoods_name());
        String goods_attr = bean.getGoods_attr();
        viewHolder.mTvGoodsContent.setText(goods_attr);
        // Shows the shop price followed by the quantity, e.g. price 42 and number 3 give "￥42元
        // x3".
        viewHolder.mTvGoodsPrice.setText("￥" + bean.getShop_price() + "元  x" + bean.getGoods_number());

        switch (orderStatus) {
            case 2: // 待发货
                viewHolder.mTvFlag03.setColor(Color.RED);
                viewHolder.mTvFlag03.setText("去发货");
                viewHolder.mTvFlag03.setVisibility(View.VISIBLE);
                // The NFC bind button is hidden for category 4 or when the order is already
                // NFC-linked, and shown otherwise.
                viewHolder.bindNfcBtn.setVisibility(bean.getCate_id() == 4 || bean.getIs_nfc() == 1 ? View.GONE : View.VISIBLE);
                viewHolder.bindNfcBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records this row's position through setLayoutIndex before opening the
                        // scan screen with the goods id, name and cover.
                        setLayoutIndex(position);
                        Bundle bundle = new Bundle();
                        bundle.putInt("FLAG", 6002);
                        bundle.putInt("GOODS_ID", bean.getGoods_id());
                        bundle.putString("GOODS_NAME", bean.getGoods_name());
                        bundle.putString("GOODS_COVER", bean.getGoods_cover());
                        IntentUtils.startActivityWithExtras(context, ScanCodeActivity.class, bundle);
                    }
                });
                viewHolder.mTvFlag03.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setLayoutIndex(position);
                        // Shipping opens directly for category 4, for an NFC-linked order, or when
                        // devNfc is 1; otherwise the code 2 NFC notice is shown.
                        if (bean.getCate_id() == 4 || bean.getIs_nfc() == 1 || devNfc == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("order_id", bean.getRec_id());
                            IntentUtils.startActivityWithExtras(context, ShipGoodsActivity.class, bundle);
                        } else {
                            // -1 fills orderId and pos because code 2 uses neither.
                            showConfirmDialog(-1, 2, -1);
                        }
                    }
                });
                break;
            case 3:
                // Status 3: the third flag button, in dark stroke, becomes the logistics button.
                viewHolder.mTvFlag03.setVisibility(View.VISIBLE);
                viewHolder.mTvFlag03.setColor(Color.parseColor("#121213"));
                bean.getWuliu();
                bindLogisticsButton(viewHolder.mTvFlag03, position);
                break;
            case 4:
                // Status 4: the third flag button, in red, becomes delete, and the second flag
                // button becomes logistics.
                viewHolder.mTvFlag03.setColor(Color.RED);
                viewHolder.mTvFlag03.setVisibility(View.VISIBLE);
                viewHolder.mTvFlag02.setVisibility(View.VISIBLE);
                bindDeleteButton(position, viewHolder.mTvFlag03);
                bindLogisticsButton(viewHolder.mTvFlag02, position);
                break;
        }
        // The status text is shown in the red resource colour for every status.
        viewHolder.mTvSoldStatus.setTextColor(context.getResources().getColor(R.color.red));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the seller order detail for result with request code 100, passing the
                // order's rec_id and the adapter-wide status.
                setLayoutIndex(position);
                AllOrderBean.DataBean dataBean = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", dataBean.getRec_id());
                bundle.putInt("order_status", orderStatus);
                IntentUtils.startActivityWithExtrasForResult(context, OrderDetailSellerActivity
                        .class, bundle, 100);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates items_bought_order; the parent is passed for layout params without
        // attaching the view.
        View view = inflater.inflate(R.layout.items_bought_order, parent, false);
        return new SoldViewHolder(view);
    }

    /**
     * Row views bound by ButterKnife. The constructor hides the apply-refund button and all three
     * flag buttons, so only onBindViewHolder shows them, and it styles the edit-price button once.
     */
    class SoldViewHolder extends RecyclerView.ViewHolder {
        /**
         * 订单状态
         */
        @BindView(R.id.tvBoughtStatus)
        TextView mTvSoldStatus;
        /**
         * 标记0
         */
        @BindView(R.id.items_bought_order_tvFlag01)
        StrokeColorText mTvFlag01;
        /**
         * 标记1
         */
        @BindView(R.id.items_bought_order_tvFlag02)
        StrokeColorText mTvFlag02;
        /**
         * 标记2
         */
        @BindView(R.id.itmes_bought_order_tvFlag03)
        StrokeColorText mTvFlag03;
        /**
         * 昵称
         */
        @BindView(R.id.tvNickname)
        TextView mTvNickName;
        /**
         * 联系卖家
         */
        @BindView(R.id.tvContactSeller)
        TextView mTvContachtSeller;
        /**
         * 商品封面
         */
        @BindView(R.id.ivGoodsCover)
        ImageView mIvGoodsCover;
        /**
         * 商品名称
         */
        @BindView(R.id.tvGoodsName)
        TextView mTvGoodsName;
        /**
         * 商品内容
         */
        @BindView(R.id.tvGoodsContent)
        TextView mTvGoodsContent;
        /**
         * 商品价格
         */
        @BindView(R.id.tvGoodsPrice)
        TextView mTvGoodsPrice;
        /**
         * 共计
         */
        @BindView(R.id.tvTotalFee)
        TextView mTvTotalFee;
        /**
         * 申请售后
         */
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
            // Binding has to happen before the lines below use the fields; the returned Unbinder
            // replaces the adapter's previous one.
            unbinder = ButterKnife.bind(this, itemView);
            mTvApplyRefund.setVisibility(View.GONE);
            mTvFlag01.setVisibility(View.GONE);
            mTvFlag02.setVisibility(View.GONE);
            mTvFlag03.setVisibility(View.GONE);
            // The edit-price button gets fixed text, a dark text and stroke colour, and a white
            // background; binding does not change it.
            editPrice.setText("修改价格");
            editPrice.setTextColor(Color.parseColor("#121213"));
            editPrice.setBackColor(Color.WHITE);
            editPrice.setColor(Color.parseColor("#121213"));
        }
    }
}
