/*
 * Renders a buyer's unpaid orders as a flat list in which each order spans consecutive rows: a
 * user header row (view type 1), one row per goods item (view type 0), and a footer row (view type
 * 2) with the total and action buttons. Every row inflates the same layout, and onBindViewHolder
 * shows only the section that suits the row. Footer buttons open a confirm dialog for cancelling
 * or deleting, or a payment-method dialog that leads, for balance payment, through a password
 * dialog to requestPayment. Server results update or remove an order by walking back from its
 * footer position to its header, so data must keep the header, goods, footer order for each order.
 */
package com.quavimex.minejshop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.OrderDetailBuyerActivity;
import com.quavimex.minejshop.activity.SetPayPasswordActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.request.AllOrderBean;
import com.quavimex.minejshop.entity.request.BalancePayBean;
import com.quavimex.minejshop.entity.request.BaseOrderBean;
import com.quavimex.minejshop.entity.request.CancelOrderEntity;
import com.quavimex.minejshop.entity.request.OrderBean;
import com.quavimex.minejshop.entity.request.WeChatUnifiedOrderEntity;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.AppConfig;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.WeChatPayUtils;
import com.quavimex.minejshop.view.StrokeColorText;
import com.quavimex.minejshop.widget.PayPasswordDialog;
import com.quavimex.minejshop.widget.PwdEditText;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 待付款
 */
public class BuyWaitForPayAdapter extends VLayoutBaseAdapter<BaseOrderBean> {

    /**
     * Created once and reused; each show replaces its title, content and button listeners, so the
     * listeners act on the order from the latest call.
     */
    private RxDialogSureCancel confirmDialog;
    /**
     * Each request kind keeps its own Disposable so a new request can dispose the previous one of
     * the same kind, and clearState can dispose all three.
     */
    private Disposable cancelDisposable;
    private Disposable payDisposable;
    private Disposable deleteDisposable;
    private PayPasswordDialog passwordDialog;
    /**
     * Holds 1, 2 or 3, set from the chosen dialog position before showPasswordDialog or
     * requestPayment reads it, so payment-method selection must happen first.
     */
    private int selectedPayType = -1;  //支付类型
    private PaymentDialog paymentMethodDialog;//支付方式弹窗
    private PaymentDialog loadingDialog;
    /**
     * Set to 1 in the constructor and never changed here; it drives the header status text and is
     * passed to the order detail screen.
     */
    private int orderStatus; //订单状态
    private IWXAPI wxApi;
    private FragmentManager fragmentManager;
    /**
     * Reassigned each time a BoughtViewHolder is created, so it holds the binding of the most
     * recently created holder.
     */
    private Unbinder unbinder;

    public BuyWaitForPayAdapter(Context context, LayoutHelper layoutHelper, FragmentManager fragmentManager) {
        super(context, layoutHelper);
        // The loading dialog is created eagerly because cancel and pay requests show it before
        // starting; clearState sets it to null.
        loadingDialog = new PaymentDialog(context);
        orderStatus = 1;
        this.fragmentManager = fragmentManager;
    }

    /**
     * 取消订单
     *
     * @param orderId 订单id
     * @param flag    订单底部条目位置
     */
    private void cancelOrder(int orderId, int flag) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("order_id", String.valueOf(orderId));
        // Any previous cancel request is disposed before a new one starts.
        ApiRequest.dispose(cancelDisposable);
        loadingDialog.showLoading("\u6b63\u5728\u53d6\u6d88");
        cancelDisposable = ApiRequest.enqueueWithParams(cancelDisposable, new JsonCallback<CancelOrderEntity>("store_cancel_order") {

            @Override
            public void onSuccess(CancelOrderEntity cancelOrderEntity) {
                loadingDialog.dismiss();
                // Result code 8 is treated as success here and in the other handlers; any other
                // code shows the server's client message.
                if (cancelOrderEntity.getCode() == 8) {
                    //取消成功
                    if (cancelOrderEntity.getData().getPay_status() == 2) {
                        // flag is the footer position, whose item is the order's DataBean and
                        // carries the goods list.
                        OrderBean.DataBean item = (OrderBean.DataBean) data.get(flag);
                        // Steps back over the goods rows and one header row; with the header at 4,
                        // goods at 5 and 6 and the footer at 7, 7 - 2 - 1 = 4, and the loop marks
                        // rows 4 to 7.
                        int baseIndex = flag - item.getGoods().size() - 1;
                        for (int i = baseIndex; i <= flag; i++) {
                            BaseOrderBean baseData = data.get(i);
                            baseData.setPay_status(2);
                        }
                        // After every row of the order gets pay status 2, rebinding shows the
                        // cancelled header text and swaps the footer to the delete button.
                        notifyDataSetChanged();
                    }
                } else {
                    showToast(cancelOrderEntity.getClientMessage());
                }
            }

            @Override
            public void logMessage(int errorCode, String msg) {
                // The loading dialog is also dismissed on the error path so it does not stay open
                // after a failed cancel.
                super.logMessage(errorCode, msg);
                loadingDialog.dismiss();
            }

        }, params);
    }

    /**
     * 显示弹窗
     *
     * @param orderId 订单id
     * @param type    1设置支付密码 2取消订单 3删除订单
     */
    private void showConfirmDialog(int orderId, int type, int flag) {
        // type 1 ignores orderId and flag and opens the pay-password setup screen; types 2 and 3
        // forward orderId and the footer position to cancelOrder or deleteOrder.
        if (confirmDialog == null) {
            confirmDialog = new RxDialogSureCancel(context);
        }
        confirmDialog.setTitle("\u63d0\u793a");
        if (type == 1) {
            confirmDialog.setContent("\u60a8\u8fd8\u6ca1\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801\uff0c\u786e\u8ba4\u524d\u53bb\u8bbe\u7f6e\u5bc6\u7801\u5417\uff1f");
        } else if (type == 2) {
            confirmDialog.setContent("\u786e\u8ba4\u53d6\u6d88\u8be5\u8ba2\u5355\u5417?");
        } else if (type == 3) {
            confirmDialog.setContent("\u786e\u8ba4\u5220\u9664\u8be5\u8ba2\u5355\u5417?");
        }
        // The dialog closes before the chosen action runs.
        confirmDialog.getSureView().setOnClickListener(v -> {
            confirmDialog.cancel();
            if (type == 2) {
                cancelOrder(orderId, flag);
            } else if (type == 3) {
                deleteOrder(orderId, flag);
            } else if (type == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("FLAG", 1001);
                IntentUtils.startActivityWithExtras(context, SetPayPasswordActivity.class, bundle);
            }
        });
        confirmDialog.getCancelView().setOnClickListener(v -> confirmDialog.cancel());
        confirmDialog.show();
    }

    /**
     * 支付
     *
     * @param orderId  订单id
     * @param payType  支付类型 1余额支付 2支付宝支付 3微信支付
     * @param password 支付密码
     */
    private void requestPayment(int orderId, int payType, String password, int flag) {
        // Sends all three values for every pay type; for types 2 and 3 the password is the empty
        // string passed by showPaymentMethodDialog.
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("pay_type", String.valueOf(payType));
        params.put("pwd", password);
        params.put("order_ids", String.valueOf(orderId));
        // Any earlier payment request is disposed before the loading dialog shows and the new one
        // starts.
        ApiRequest.dispose(payDisposable);
        loadingDialog.showLoading("\u652f\u4ed8\u4e2d");
        ApiRequest apiRequest = createHelper();
        // The callback picks a handler by payType: balance results remove the order's rows, WeChat
        // results start the client payment, and type 2 goes to onPayResult; a failed request shows
        // the result text as a toast.
        apiRequest.setCallback((result, isSuccess) -> {
            loadingDialog.dismiss();
            if (isSuccess) {
                if (payType == 1) {
                    //余额支付
                    handleBalancePayResult(result, flag);
                } else if (payType == 2) {
                    //阿里支付
                    onPayResult(result, flag);
                } else if (payType == 3) {
                    //微信支付
                    handleWeChatPayResult(result, orderId);
                }
            } else {
                showToast(result);
            }
        });
        payDisposable = apiRequest.request(params, "pay_gateway");
    }

    /**
     * 处理删除
     */
    private void bindDeleteButton(StrokeColorText tvFlag03, int flag) {
        // Used for cancelled orders; the click reads the order id from the footer item at flag
        // when clicked, not when bound.
        tvFlag03.setVisibility(View.VISIBLE);
        tvFlag03.setText("\u5220\u9664\u8ba2\u5355");
        tvFlag03.setOnClickListener(v -> {
            OrderBean.DataBean dataBean = (OrderBean.DataBean) data.get(flag);
            showConfirmDialog(dataBean.getOrder_id(), 3, flag);
        });
    }

    private void onPayResult(String result, int position) {
        //支付宝支付结果未处理
    }

    /**
     * 删除订单
     */
    private void deleteOrder(int id, int flag) {
        // Unlike cancel and pay, no loading dialog is shown while this request runs.
        deleteDisposable = ApiRequest.deleteContent(deleteDisposable, token, new JsonCallback<BaseEntity>("store_del_order") {

            @Override
            public void onSuccess(BaseEntity baseEntity) {
                if (baseEntity.getCode() == 8) {
                    OrderBean.DataBean dataBean = (OrderBean.DataBean) data.get(flag);
                    // Same walk as in cancelOrder: from the footer back over the goods rows to the
                    // header, so the whole order's rows are collected and removed together.
                    int headerIndex = flag - dataBean.getGoods().size() - 1;
                    List<BaseOrderBean> deleteData = new ArrayList<>();
                    for (int i = headerIndex; i <= flag; i++) {
                        deleteData.add(data.get(i));
                    }
                    data.removeAll(deleteData);
                    notifyDataSetChanged();
                } else {
                    BuyWaitForPayAdapter.this.showToast(baseEntity.getClientMessage());
                }
            }
        }, String.valueOf(id), 1, 1);
    }

    /**
     * 处理余额支付结果
     */
    private void handleBalancePayResult(String result, int flag) {
        // A null parse result shows nothing at all, not even a toast.
        BalancePayBean balancePayBean = CommonUtils.fromJsonClass(result, BalancePayBean.class);
        if (balancePayBean != null) {
            String msg = "";
            if (balancePayBean.getCode() == 8) {
                //支付成功
                msg = "\u652f\u4ed8\u6210\u529f";
                OrderBean.DataBean item = (OrderBean.DataBean) data.get(flag);
                // On a successful balance payment the order's rows, header through footer, are
                // removed because it is no longer awaiting payment.
                int baseIndex = flag - item.getGoods().size() - 1;
                List<BaseOrderBean> deleteData = new ArrayList<>();
                for (int i = baseIndex; i <= flag; i++) {
                    deleteData.add(data.get(i));
                }
                data.removeAll(deleteData);
                notifyDataSetChanged();
            } else {
                msg = balancePayBean.getClientMessage();
            }
            showToast(msg);
        }
    }

    /**
     * 显示支付方式弹窗
     */
    private void showPaymentMethodDialog(int orderId, int flag) {
        // Created once with the selection layout and reused for later orders.
        if (paymentMethodDialog == null) {
            paymentMethodDialog = new PaymentDialog(context, R.layout.dialog_select_payment);
        }
        paymentMethodDialog.showPayment(new PaymentDialog.PaymentListener() {
            @Override
            public void onPaymentSelected(int position) {
                paymentMethodDialog.dismiss();
                // Maps dialog position 0, 1, 2 to pay type 1, 2, 3.
                selectedPayType = position + 1;
                if (position == 0) {
                    //判断是否已经设置过密码
                    if (!RxSPTool.getBoolean(context, "set_payment_pwd")) {
                        // Balance payment needs a pay password; when the stored flag is false the
                        // user is sent to set one, and the payment stops here.
                        showConfirmDialog(0, 1, 0);
                        return;
                    }
                    //输入密码
                    showPasswordDialog(orderId, flag);
                } else {
                    // Non-balance types skip the password dialog and request payment at once with
                    // an empty password.
                    selectedPayType = position + 1;
                    requestPayment(orderId, selectedPayType, "", flag);
                }
            }

            @Override
            public void cancel() {
                paymentMethodDialog.dismiss();
            }
        });
    }

    /**
     * 显示密码输入弹窗
     */
    private void showPasswordDialog(int orderId, int flag) {
        if (passwordDialog == null) {
            passwordDialog = new PayPasswordDialog();
        }
        passwordDialog.showWithListener(fragmentManager, PayPasswordDialog.class.getName(), new PwdEditText.OnInputCompleteListener() {
            @Override
            public void onComplete(String password) {
                // The request is sent only for a six-character password; other lengths leave the
                // dialog open.
                if (password.length() == 6) {
                    // Casts context to Activity, so this adapter must be built with an Activity
                    // context when balance payment is used.
                    RxKeyboardTool.hideSoftInput((Activity) context);
                    passwordDialog.dismiss();
                    requestPayment(orderId, selectedPayType, password, flag);
                }
            }
        });
    }

    /**
     * Returns this so it can be chained after construction; the API object must be set before a
     * WeChat payment result arrives.
     */
    public BuyWaitForPayAdapter setWxApi(IWXAPI wxApi) {
        this.wxApi = wxApi;
        return this;
    }

    /**
     * 清除状态，释放资源
     */
    @Override
    public void clearState() {
        // Disposes all pending requests so no callback touches data or dialogs after the adapter
        // is cleared.
        ApiRequest.dispose(cancelDisposable);
        ApiRequest.dispose(deleteDisposable);
        ApiRequest.dispose(payDisposable);
        loadingDialog = null;
        confirmDialog = null;
        if (passwordDialog != null) {
            passwordDialog.dismiss();
            passwordDialog = null;
        }
        // Only the binding stored in unbinder is released.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 处理微信支付结果
     */
    private void handleWeChatPayResult(String resp, int orderId) {
        // A null parse result leaves the method without any toast.
        WeChatUnifiedOrderEntity weChatUnifiedOrderEntity = CommonUtils.fromJsonClass(resp, WeChatUnifiedOrderEntity.class);
        if (weChatUnifiedOrderEntity != null) {
            int code = weChatUnifiedOrderEntity.getCode();
            // This local data holds the payment parameters and hides the adapter's row list inside
            // this method.
            WeChatUnifiedOrderEntity.DataBean data = weChatUnifiedOrderEntity.getData();
            String msg = "";
            // Starts the payment only when the code is 8, the payload is present and the WeChat
            // client supports payment.
            if (code == 8 && data != null) {
                if (WeChatPayUtils.isPaySupported(wxApi)) {
                    //保存订单号
                    AppConfig.getInstance().setUrl(orderId + "");
                    //正常发起微信支付
                    WeChatPayUtils.sendWeChatPay(wxApi, data);
                    // Returns before the toast, since the outcome comes back through the WeChat
                    // client instead.
                    return;
                } else {
                    //不支持微信支付
                    msg = "\u672a\u627e\u5230\u5fae\u4fe1\u5ba2\u6237\u6b3e";
                }
            } else {
                msg = weChatUnifiedOrderEntity.getClientMessage();
            }
            showToast(msg);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row is a BoughtViewHolder because onCreateViewHolder ignores viewType.
        BoughtViewHolder viewHolder = ((BoughtViewHolder) holder);
        View vDivideTop = viewHolder.vDivideTop;
        // The top divider shows only on the first row and the bottom divider hides only on the
        // last row.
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

        BaseOrderBean bean = data.get(position);
        // Each case sets all three section visibilities because holders are reused across row
        // types.
        switch (bean.getViewType()) {
            case 0:
                //商品信息
                OrderBean.DataBean.GoodsBean goodsBean = (OrderBean.DataBean.GoodsBean) bean;
                viewHolder.contentView.setVisibility(View.VISIBLE);
                viewHolder.footerView.setVisibility(View.GONE);
                viewHolder.headerView.setVisibility(View.GONE);
                ImageLoader.loadImageWithFade(context, goodsBean.getGoods_cover(), viewHolder.mIvGoodsCover);
                viewHolder.mTvGoodsName.setText(goodsBean.getGoods_name());
                String goods_attr = goodsBean.getGoods_attr();
                viewHolder.mTvGoodsContent.setText(goods_attr);
                // Price text joins the unit price and the quantity after the currency sign.
                viewHolder.mTvGoodsPrice.setText("\uffe5" + goodsBean.getShop_price() + "\u5143 x" + goodsBean.getGoods_number());
                break;
            case 1:
                //用户信息
                AllOrderBean.DataBean.UserBean userBean = (AllOrderBean.DataBean.UserBean) bean;
                viewHolder.contentView.setVisibility(View.GONE);
                viewHolder.footerView.setVisibility(View.GONE);
                viewHolder.headerView.setVisibility(View.VISIBLE);
                // Pay status 2 shows fixed cancelled text; otherwise the text comes from
                // orderStatus, which is 1 for every row here.
                if (userBean.getPay_status() == 2) {
                    //订单已取消
                    viewHolder.mTvSaleStatus.setText("\u8ba2\u5355\u5df2\u53d6\u6d88");
                } else {
                    viewHolder.mTvSaleStatus.setText(CommonUtils.getTradeStatusText(orderStatus));
                }
                viewHolder.mTvNickName.setText(userBean.getNickname());
                break;
            case 2:
                //footer
                viewHolder.footerView.setVisibility(View.VISIBLE);
                viewHolder.headerView.setVisibility(View.GONE);
                viewHolder.contentView.setVisibility(View.GONE);
                StrokeColorText tvFlag02 = viewHolder.mTvFlag02;
                // All three action buttons are hidden first so none from a reused footer stays
                // visible.
                tvFlag02.setVisibility(View.GONE);
                viewHolder.mTvFlag03.setVisibility(View.GONE);
                viewHolder.mTvFlag01.setVisibility(View.GONE);
                OrderBean.DataBean orderBean = (OrderBean.DataBean) bean;
                viewHolder.mTvTotalFee.setText("\u5171\u8ba1\uff1a" + orderBean.getTotal_amount() + "\u5143");
                viewHolder.mTvFlag03.setVisibility(View.VISIBLE);
                // A cancelled order, by pay status or order status 2, offers only deletion;
                // otherwise flag03 pays and flag02 cancels.
                if (orderBean.getPay_status() == 2 || orderBean.getOrder_status() == 2) {
                    //订单已取消
                    tvFlag02.setVisibility(View.GONE);
                    // position is this footer's index, which the delete and cancel paths use as
                    // their flag.
                    bindDeleteButton(viewHolder.mTvFlag03, position);
                } else {
                    viewHolder.mTvFlag03.setText("\u7acb\u5373\u652f\u4ed8");
                    viewHolder.mTvFlag02.setText("\u53d6\u6d88\u8ba2\u5355");
                    viewHolder.mTvFlag02.setVisibility(View.VISIBLE);
                    viewHolder.mTvFlag02.setOnClickListener(v -> {
                        showConfirmDialog(orderBean.getOrder_id(), 2, position);
                    });
                    viewHolder.mTvFlag03.setOnClickListener(v -> {
                        //显示支付方式
                        showPaymentMethodDialog(orderBean.getOrder_id(), position);
                    });
                }
                break;

        }

        // Set for every row, but the content section is shown only for goods rows, so taps come
        // only from those.
        viewHolder.contentView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("order_status", orderStatus);
            bundle.putInt("order_id", bean.getOrder_id());
            IntentUtils.startActivityWithExtras(context, OrderDetailBuyerActivity.class, bundle);
        });


        // The cast to UserBean matches what is shown, since only view type 1 makes the header
        // visible.
        viewHolder.headerView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("PERSON_ID", ((AllOrderBean.DataBean.UserBean) bean).getClient_user_id());
            bundle.putInt("USER_TYPE", ((AllOrderBean.DataBean.UserBean) bean).getUser_type());
            Intent intent = new Intent(context, LookOthersInfoActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves all view types; onBindViewHolder picks the section to show.
        return new BoughtViewHolder(inflater.inflate(R.layout.items_bought_order, parent, false));
    }

    /**
     * Inner class so the constructor can store its binding in the adapter's unbinder field.
     */
    class BoughtViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_divide_top)
        View vDivideTop;
        @BindView(R.id.tvBoughtStatus)
        TextView mTvSaleStatus;//商铺订单状态
        @BindView(R.id.items_bought_order_tvFlag01)
        StrokeColorText mTvFlag01;
        @BindView(R.id.items_bought_order_tvFlag02)
        StrokeColorText mTvFlag02;
        @BindView(R.id.itmes_bought_order_tvFlag03)
        StrokeColorText mTvFlag03;
        @BindView(R.id.ivHead)
        ImageView mIvHead;//卖家头像
        @BindView(R.id.tvNickname)
        TextView mTvNickName;//卖家昵称
        @BindView(R.id.ivGoodsCover)
        ImageView mIvGoodsCover;//商品封面
        @BindView(R.id.tvGoodsContent)
        TextView mTvGoodsContent;//商品颜色尺码等信息
        @BindView(R.id.tvGoodsName)
        TextView mTvGoodsName;
        @BindView(R.id.tvGoodsPrice)
        TextView mTvGoodsPrice;
        @BindView(R.id.tvTotalFee)
        TextView mTvTotalFee;//商品总价
        @BindView(R.id.tvApplyRefund)
        TextView mTvApplyRefund;//申请退款
        @BindView(R.id.tvContactSeller)
        TextView mTvContactSeller;//联系商家
        @BindView(R.id.items_bought_order_llGoodsInfoRoot)
        LinearLayout contentView;
        @BindView(R.id.view_divide_bottom)
        View vDivideBottom;
        @BindView(R.id.layout_header)
        View headerView;
        @BindView(R.id.layout_footer)
        View footerView;

        public BoughtViewHolder(View itemView) {
            super(itemView);
            // Binding fills the annotated fields through the generated ViewBinding class, whose
            // lookups fail if the layout lacks any id.
            unbinder = ButterKnife.bind(this, itemView);
        }

    }
}
