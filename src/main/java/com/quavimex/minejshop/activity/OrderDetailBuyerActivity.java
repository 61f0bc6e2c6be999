/*
 * Shows one of the buyer's orders, loaded from the server, and turns its status into up to three
 * action buttons: pay, cancel, delete, refund, confirm receipt, logistics or review. The order id
 * and status come in as intent extras in initView. Pull-to-refresh runs loadOrderDetail, which
 * stores a successful response in orderDetail and hands its data to bindOrderDetail to rebuild the
 * buttons, texts and goods list. Button handlers go through confirm or password dialogs into pay,
 * cancel, delete or confirm-receipt requests. On success those post a sticky
 * OrderRefreshBuyerEvent and then reload or close the screen. Each request handle is kept in a
 * Disposable field, so a new call replaces the previous one and onDestroy can dispose all five.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.OrderGoodsAdapter;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.DateFormatter;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.util.WeChatPayUtils;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.OrderRefreshBuyerEvent;
import com.quavimex.minejshop.entity.request.AllOrderBean;
import com.quavimex.minejshop.entity.request.BalancePayBean;
import com.quavimex.minejshop.entity.request.CancelOrderEntity;
import com.quavimex.minejshop.entity.request.OrderBean;
import com.quavimex.minejshop.entity.request.OrderDetailEntity;
import com.quavimex.minejshop.entity.request.WeChatUnifiedOrderEntity;
import com.quavimex.minejshop.view.StrokeColorText;
import com.quavimex.minejshop.widget.EvaluationDialog;
import com.quavimex.minejshop.widget.PayPasswordDialog;
import com.quavimex.minejshop.widget.PwdEditText;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.linearlistview.LinearListView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * token, activityRef, showToast, getRequestManager and the event-bus helpers used below are not
 * declared here, so they come from BaseActivity.
 */
public class OrderDetailBuyerActivity extends BaseActivity {


    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.tvNickname)
    TextView mTvNickName;
    @BindView(R.id.tvOrderStatus)
    TextView mTvOrderStatus;
    /**
     * The three StrokeColorText fields are generic action slots, and their ids do not fix their
     * role. bindOrderDetail hides all three and then gives each one its text, color and click
     * listener according to the order status.
     */
    @BindView(R.id.itmes_bought_order_tvOrderStatus)
    StrokeColorText mTvFlag03;
    @BindView(R.id.items_bought_order_tvLogistics)
    StrokeColorText mTvFlag02;
    @BindView(R.id.items_bought_order_tvExtend)
    StrokeColorText mTvFlag01;
    /**
     * Holds the multi-line block with the order number, creation time, payment time and the
     * buyer's note, built in bindOrderDetail.
     */
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.tvTotalFee)
    TextView mTvTotalFee;
    @BindView(R.id.tvUserName)
    TextView mTvUserName;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.list_view)
    LinearListView listView;
    /**
     * Only showLogisticsButton shows or hides this address block, depending on whether the order
     * has a shipping name.
     */
    @BindView(R.id.addr_layout)
    View addrLayout;

    private Unbinder unbinder;
    /**
     * Each request handle is passed back into its ApiRequest call so the earlier request can be
     * replaced, and all five are disposed in onDestroy.
     */
    private Disposable orderDetailCall;
    /**
     * Created on first use with the payment-selector layout. loadingDialog is a separate instance
     * that serves as the progress dialog and is also shared with EvaluationDialog.
     */
    private PaymentDialog paymentDialog;
    private PaymentDialog loadingDialog;
    private IWXAPI wxApi;
    private PayPasswordDialog payPasswordDialog;
    /**
     * Read from the "order_id" extra, with -1 when absent. For status 1 it is sent as order_id;
     * for other statuses it is sent as rec_id, and confirmReceipt, deleteOrder and the refund
     * extras use it that way.
     */
    private int orderId = -1;
    /**
     * Read from the "order_status" extra. It picks the request parameters, the button layout,
     * which events are handled and the status label. The switches act only on 1 to 4; any other
     * value gets just the status text.
     */
    private int orderStatus = -1;
    /**
     * Set to the selector index plus one. payOrder then maps 1 to balance, 2 to Alipay and 3 to
     * WeChat.
     */
    private int payType = -1;
    private Disposable cancelOrderCall;
    private Disposable confirmGoodsCall;
    private Disposable payCall;
    private RxDialogSureCancel dialog;
    private EvaluationDialog evaluateDialog;
    private Disposable deleteOrderCall;
    /**
     * The last response that had code 8 and data. It stays null until the first load succeeds, and
     * the click handlers read it at click time.
     */
    private OrderDetailEntity orderDetail;
    private OrderGoodsAdapter adapter;
    /**
     * The adapter shows this same list, and the refund screen receives it as a parcelable extra.
     * It is cleared and refilled on every bind.
     */
    private ArrayList<OrderBean.DataBean.GoodsBean> goodsList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Views must be bound before initView touches them. initView must also set orderId and
        // orderStatus before initEvent starts the first refresh, which sends them.
        unbinder = ButterKnife.bind(this);
        initView();
        initEvent();
        registerEventBus();
    }

    /**
     * The detail, delete, confirm-receipt, pay and cancel requests are disposed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiRequest.dispose(orderDetailCall);
        ApiRequest.dispose(payCall);
        ApiRequest.dispose(cancelOrderCall);
        ApiRequest.dispose(deleteOrderCall);
        ApiRequest.dispose(confirmGoodsCall);
        loadingDialog = null;
        dialog = null;
        unbinder.unbind();
        // evaluateDialog exists only when initView ran with status 4, which happens on first open
        // or after confirmReceipt reloads the screen.
        if (evaluateDialog != null) {
            evaluateDialog.release();
        }
        unregisterEventBus();
    }

    /**
     * Acts only when the event's order_status equals this screen's status. Status 1 reloads the
     * order. Any status other than 1 and 4 closes the screen when the event type is 1. This
     * activity itself posts types 2 to 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderEvent(OrderRefreshBuyerEvent event) {
        if (orderStatus == event.getOrder_status()) {
            switch (orderStatus) {
                case 1:
                    mRefreshLayout.startRefresh();
                    break;
                case 4:

                    break;
                default:
                    if (event.getType() == 1) {
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The header opens the seller's profile with PERSON_ID and USER_TYPE, but only after a loaded
     * order carries supp_user.
     */
    @OnClick({R.id.header_view, R.id.toolbar_ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_view:
                if (orderDetail != null && orderDetail.getData() != null
                        && orderDetail.getData().getSupp_user() != null) {
                    AllOrderBean.DataBean.UserBean suppUser = orderDetail.getData().getSupp_user();
                    Bundle bundle = new Bundle();
                    bundle.putInt("PERSON_ID", suppUser.getClient_user_id());
                    bundle.putInt("USER_TYPE", suppUser.getUser_type());
                    IntentUtils.startActivityWithExtras(activityRef, LookOthersInfoActivity.class, bundle);
                }
                break;
            case R.id.toolbar_ivBack:
                finish();
                break;
        }
    }

    /**
     * startRefresh shows the header and fires onRefresh, which calls loadOrderDetail. Every later
     * reload in this class goes through startRefresh in the same way.
     */
    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadOrderDetail();
            }
        });
        mRefreshLayout.startRefresh();
    }

    /**
     * confirmReceipt calls this method again after rewriting the status extra. A repeat call
     * re-reads both extras and recreates the adapter, the loading dialog, the WeChat API and, for
     * status 4, the evaluation dialog.
     */
    private void initView() {
        mTvTitle.setText("订单详情");
        orderId = getIntent().getIntExtra("order_id", -1);
        orderStatus = getIntent().getIntExtra("order_status", -1);
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableRefresh(true);
        listView.setAdapter(adapter = new OrderGoodsAdapter(activityRef, goodsList));
        loadingDialog = new PaymentDialog(activityRef);
        // wxApi is used later to check whether WeChat Pay is supported and to send the payment
        // request.
        wxApi = WXAPIFactory.createWXAPI(activityRef, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // All three slots stay hidden until bindOrderDetail decides which ones apply.
        mTvFlag03.setVisibility(View.GONE);
        mTvFlag02.setVisibility(View.GONE);
        mTvFlag01.setVisibility(View.GONE);
        // After a review succeeds, the button turns grey and its click listener is removed.
        // cate_id 4 selects the first of the two labels. orderDetail is already set at that point,
        // because the review button exists only after a bind.
        if (orderStatus == 4) {
            evaluateDialog = new EvaluationDialog(this, loadingDialog, token);
            evaluateDialog.setSuccessListener(new EvaluationDialog.SuccessListener() {
                @Override
                public void onSuccess() {
                    mTvFlag03.setColor(Color.GRAY);
                    mTvFlag03.setText(orderDetail.getData().getCate_id() == 4 ? "已点评" : "已题跋");
                    mTvFlag03.setOnClickListener(null);
                }
            });
        }
    }

    /**
     * Example: with status 3 and orderId 57 the request carries rec_id=57 and the token. With
     * status 1 it carries type=1 and order_id=57 instead.
     */
    private void loadOrderDetail() {
        HttpParams params = new HttpParams();
        if (orderStatus == 1) {
            params.put("type", "1");
            params.put("order_id", String.valueOf(orderId));
        } else {
            params.put("rec_id", String.valueOf(orderId));
        }
        params.put("token", token);
        orderDetailCall = ApiRequest.enqueueWithParams(orderDetailCall
                , new JsonCallback<OrderDetailEntity>("store_order_detail") {
                    @Override
                    public void logMessage(int code, String message) {
                        // Both logMessage and onSuccess end the refresh animation.
                        super.logMessage(code, message);
                        mRefreshLayout.finishRefreshing();
                    }

                    @Override
                    public void onSuccess(OrderDetailEntity entity) {
                        mRefreshLayout.finishRefreshing();
                        // Code 8 means success in every response check in this class. Any other
                        // result keeps the previous orderDetail and shows the server's client
                        // message.
                        if (entity.getCode() == 8 && entity.getData() != null) {
                            orderDetail = entity;
                            bindOrderDetail(entity.getData());
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                }, params);
    }

    /**
     * The parameter is the response's DataBean and shadows the field of the same name. Inside the
     * listeners, OrderDetailBuyerActivity.this.orderDetail is the whole entity, while the plain
     * name is this DataBean.
     */
    private void bindOrderDetail(OrderDetailEntity.DataBean orderDetail) {
        goodsList.clear();
        mTvFlag03.setVisibility(View.GONE);
        mTvFlag02.setVisibility(View.GONE);
        mTvFlag01.setVisibility(View.GONE);
        String statusText = CommonUtils.getTradeStatusText(orderStatus);
        switch (orderStatus) {
            case 1:
                // For status 1 the goods come as a list from getGoods, and insertOrder is called
                // before that list is read. For other statuses a single getNormalGoods item is
                // appended near the end of this method.
                orderDetail.insertOrder();
                goodsList.addAll(orderDetail.getGoods());
                // Pay status 2 or order status 2 shows the cancelled text and a delete button, and
                // pay status 1 shows the paid text with no buttons. Otherwise the order is unpaid:
                // for example, pay status 0 with order status 1 shows the pay and cancel buttons.
                if (orderDetail.getPay_status() == 2 ||
                        orderDetail.getOrder_status() == 2) {
                    statusText = "订单已取消";
                    showDeleteButton(mTvFlag03);
                } else if (orderDetail.getPay_status() == 1) {
                    statusText = "订单已支付";
                } else {
                    mTvFlag03.setText("立即支付");
                    mTvFlag02.setText("取消订单");
                    mTvFlag02.setVisibility(View.VISIBLE);
                    mTvFlag03.setVisibility(View.VISIBLE);
                    mTvFlag02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showConfirmDialog(2);
                        }
                    });
                    mTvFlag03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPaymentSelector();
                        }
                    });
                }
                break;
            case 2:
                // If the order was not sent to a friend, the refund button is shown. If it was,
                // slot 3 shows a grey receipt label with no listener.
                if (orderDetail.getIs_send_to_friend() != 1) {
                    showRefundButton(mTvFlag03, false);
                } else {
                    mTvFlag03.setVisibility(View.VISIBLE);
                    mTvFlag03.setColor(Color.GRAY);
                    mTvFlag03.setText("确认收货");
                    mTvFlag03.setOnClickListener(null);
                }
                break;
            case 3:
                // Slot 2 shows logistics, slot 3 confirms receipt, and slot 1 offers a refund.
                mTvFlag03.setVisibility(View.VISIBLE);
                showLogisticsButton(mTvFlag02);
                mTvFlag03.setText("确认收货");
                mTvFlag03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming receipt asks for the payment password first, or offers to set
                        // one when none is set; FLAG 2 routes the entered password to confirmReceipt.
                        if (!RxSPTool.getBoolean(activityRef, "set_payment_pwd")) {
                            showConfirmDialog(1);
                            return;
                        }
                        showPayPasswordDialog(2);
                    }
                });
                showRefundButton(mTvFlag01, false);
                break;
            case 4:
                showDeleteButton(mTvFlag02);
                mTvFlag03.setVisibility(View.VISIBLE);
                // Orders that are not promotions get a review button labelled by getEvalName.
                // Promotion orders get the grey finished label that the evaluation success
                // listener also uses.
                if (orderDetail.getIs_promotion() != 1) {
                    mTvFlag03.setText(orderDetail.getEvalName());
                    mTvFlag03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // goods_id, supp_id and rec_id are read from the stored entity when
                            // the button is clicked, while cate_id comes from the DataBean
                            // captured at bind time.
                            OrderDetailEntity.DataBean bean = OrderDetailBuyerActivity.this.orderDetail.getData();
                            evaluateDialog.show(
                                    OrderDetailBuyerActivity.this.orderDetail.getData().getEvalName(),
                                    bean.getGoods_id(), bean.getSupp_id(), bean.getRec_id(), orderDetail.getCate_id());
                        }
                    });
                } else {
                    mTvFlag03.setText(orderDetail.getCate_id() == 4 ? "已点评" : "已题跋");
                    mTvFlag03.setOnClickListener(null);
                }
                break;
        }
        // The seller may be absent, so the nickname is set only when present. The order object is
        // used without a null check.
        AllOrderBean.DataBean.UserBean user = orderDetail.getSupp_user();
        OrderDetailEntity.DataBean.OrderBean order = orderDetail.getOrder();
        if (user != null) {
            mTvNickName.setText(user.getNickname());
        }
        String moreText = "订单编号:" + order.getOrder_sn() + "\n" +
                "创建时间:" + DateFormatter.formatDateTime(order.getCreate_time());
        // The payment time line is added only when the value is non-null and non-zero, so unpaid
        // orders show only the number and creation time.
        if (order.getPay_time() != null && order.getPay_time() != 0) {
            moreText += "\n付款时间:" + DateFormatter.formatDateTime(order.getPay_time());
        }
        // The buyer's note comes from the data object for status 1 and from the order object
        // otherwise. An empty note shows the placeholder.
        if (orderStatus == 1) {
            moreText += "\n买家留言:" + (TextUtils.isEmpty(orderDetail.getUser_note()) ? "无" : orderDetail.getUser_note());
        } else {
            moreText += "\n买家留言:" + (TextUtils.isEmpty(order.getUser_note()) ? "无" : order.getUser_note());
        }
        moreTv.setText(moreText);
        // The total shown is total minus rebate with two decimals; for example, 120.5 − 20 shows
        // "100.50". The shipping-method suffix is added for every status except 1.
        double actureAmount = orderDetail.getTotal_amount() - orderDetail.getRebate_amount();
        String shippingText = orderStatus == 1 ? "" :
                "(" + CommonUtils.getShippingMethodName(orderDetail.getFrom_type(), false) + ")";
        mTvTotalFee.setText("共计：" + String.format("%.2f", actureAmount) + "元" + shippingText);
        // Consignee, phone and address come from the logistics record when it has a mobile number,
        // and from the order otherwise.
        if (orderDetail.getWuliu() != null && !TextUtils.isEmpty(orderDetail.getWuliu().getMobile())) {
            mTvUserName.setText("收货人:" + orderDetail.getWuliu().getConsignee());
            mTvPhone.setText(orderDetail.getWuliu().getMobile());
            mTvAddress.setText("收货地址:" + orderDetail.getWuliu().getAddress());
        } else {
            mTvUserName.setText("收货人:" + order.getConsignee());
            mTvPhone.setText(order.getMobile());
            mTvAddress.setText("收货地址:" + order.getSend_address());
        }
        mTvOrderStatus.setText(statusText);
        if (orderStatus != 1) {
            // Appended after the switch, so for statuses other than 1 the list holds exactly one
            // goods item.
            goodsList.add(orderDetail.getNormalGoods());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Index 0 is balance payment, which needs the payment password. If none is set, the user is
     * offered the set-password screen instead. Other indexes pay at once with an empty password;
     * for example, index 2 gives payType 3 and the WeChat branch.
     */
    private void showPaymentSelector() {
        if (paymentDialog == null) {
            paymentDialog = new PaymentDialog(activityRef, R.layout.dialog_select_payment);
        }
        paymentDialog.showPayment(new PaymentDialog.PaymentListener() {
            @Override
            public void onPaymentSelected(int index) {
                paymentDialog.dismiss();
                payType = index + 1;
                if (index == 0) {
                    boolean isSeted = RxSPTool.getBoolean(activityRef, "set_payment_pwd");
                    if (!isSeted) {
                        showConfirmDialog(1);
                        return;
                    }
                    showPayPasswordDialog(1);
                } else {
                    int orderId = orderDetail.getData().getOrder_id();
                    payType = index + 1;
                    payOrder(orderId, payType, "");
                }
            }

            @Override
            public void cancel() {
                paymentDialog.dismiss();
            }
        });
    }

    /**
     * A new dialog is built on each call, and both listeners use FLAG. Flag 2 cancels the order, 3
     * deletes it, and 1 opens SetPayPasswordActivity with FLAG 1001.
     */
    private void showConfirmDialog(int FLAG) {
        dialog = null;
        dialog = new RxDialogSureCancel(activityRef);
        dialog.setTitle("提示");
        if (FLAG == 2) {
            dialog.setContent("确认取消该订单吗?");
        } else if (FLAG == 3) {
            dialog.setContent("确认删除该订单吗?");
        } else if (FLAG == 1) {
            dialog.setContent("您还没设置支付密码，确认前去设置密码吗？");
        }
        dialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (FLAG == 2) {
                    cancelOrder();
                } else if (FLAG == 3) {
                    deleteOrder();
                } else if (FLAG == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("FLAG", 1001);
                    IntentUtils.startActivityWithExtras(activityRef
                            , SetPayPasswordActivity.class
                            , bundle);
                }
            }
        });
        dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * The fragment dialog is reused across calls. Input triggers an action only at exactly six
     * characters: flag 1 pays with the current payType, and flag 2 confirms receipt for orderId.
     */
    private void showPayPasswordDialog(int FLAG) {
        if (payPasswordDialog == null) {
            payPasswordDialog = new PayPasswordDialog();
        }
        payPasswordDialog.showWithListener(getSupportFragmentManager(), "payFragment"
                , new PwdEditText.OnInputCompleteListener() {
                    @Override
                    public void onComplete(String password) {
                        if (password.length() == 6) {
                            RxKeyboardTool.hideSoftInput(activityRef);
                            payPasswordDialog.dismiss();
                            if (FLAG == 1) {
                                payOrder(orderDetail.getData().getOrder_id(), payType, password);
                            } else if (FLAG == 2) {
                                confirmReceipt(orderId, password);
                            }
                        }
                    }
                });
    }

    /**
     * The payType parameter shadows the field, and the callback routes on this parameter. The
     * previous payment call is disposed before a new one starts, so only one payment request is
     * live at a time.
     */
    private void payOrder(int orderId, int payType, String payPasswork) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("pay_type", String.valueOf(payType));
        params.put("pwd", payPasswork);
        params.put("order_ids", String.valueOf(orderId));

        ApiRequest.dispose(payCall);
        loadingDialog.showLoading("支付中");
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String result, boolean active) {
                loadingDialog.dismiss();
                if (active) {
                    if (payType == 1) {//余额
                        onBalancePayResult(result);
                    } else if (payType == 2) {//支付宝
                        onAlipayResult(result);
                    } else if (payType == 3) {
                        onWeChatPayResult(result);
                    }
                } else {
                    showToast(result);
                }
            }
        });
        payCall = request.request(params, "pay_gateway");
    }

    private void confirmReceipt(int rec_id, String pay_password) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("rec_id", String.valueOf(rec_id));
        params.put("pwd", pay_password);
        confirmGoodsCall = ApiRequest.enqueueWithParams(confirmGoodsCall
                , new JsonCallback<BaseEntity>("store_confirm_goods") {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        if (entity.getCode() == 8) {
                            // The event carries the status the screen had before the reload, with
                            // type 3.
                            postStickyEvent(new OrderRefreshBuyerEvent(orderStatus, 3));
                            // It reloads as received: initView reads status 4 and makes its review dialog.
                            getIntent().putExtra("order_status", 4);
                            initView();
                            mRefreshLayout.startRefresh();
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                }, params);
    }

    /**
     * The arguments after the callback are the id, then 1 for status 1 and 2 for other statuses,
     * then 1. On success the screen posts a type 2 event and closes.
     */
    private void deleteOrder() {
        deleteOrderCall = ApiRequest.deleteContent(deleteOrderCall, token
                , new JsonCallback<BaseEntity>("store_del_order") {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        if (entity.getCode() == 8) {
                            postStickyEvent(new OrderRefreshBuyerEvent(orderStatus, 2));
                            finish();
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                }, String.valueOf(orderId), orderStatus == 1 ? 1 : 2, 1);
    }

    /**
     * Cancellation always sends the id as order_id. On success a type 4 event is posted and the
     * order reloads, so bindOrderDetail shows the cancelled state once the server reports it.
     */
    private void cancelOrder() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("order_id", String.valueOf(orderId));
        cancelOrderCall = ApiRequest.enqueueWithParams(cancelOrderCall
                , new JsonCallback<CancelOrderEntity>("store_cancel_order") {
                    @Override
                    public void onSuccess(CancelOrderEntity entity) {
                        if (entity.getCode() == 8) {
                            postStickyEvent(new OrderRefreshBuyerEvent(orderStatus, 4));
                            mRefreshLayout.startRefresh();
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                }, params);

    }

    private void onBalancePayResult(String orderData) {
        // A response that cannot be parsed shows nothing. On code 8, a type 5 event is posted and
        // PaySuccessActivity opens with the paid amount as PAY_FEE, closing this screen.
        BalancePayBean bean = CommonUtils.fromJsonClass(orderData, BalancePayBean.class);
        if (bean != null) {
            if (bean.getCode() == 8) {
                postStickyEvent(new OrderRefreshBuyerEvent(orderStatus, 5));
                Bundle bundle = new Bundle();
                bundle.putString("PAY_FEE", "" + bean.getData().getActure_amount());
                IntentUtils.startActivityWithExtrasAndFinish(activityRef, PaySuccessActivity.class, bundle);
                orderDetail.getData().setPay_status(2);
            } else {
                showToast(bean.getClientMessage());
            }
        }
    }

    /**
     * On code 8 with WeChat Pay supported, the returned data goes to WeChat and no message is
     * shown. If WeChat Pay is not supported, a message is shown; any other code shows the server's
     * message.
     */
    private void onWeChatPayResult(String orderData) {
        WeChatUnifiedOrderEntity bean = CommonUtils.fromJsonClass(orderData, WeChatUnifiedOrderEntity.class);
        if (bean != null) {
            String toastMsg = "";
            if (bean.getCode() == 8) {
                if (WeChatPayUtils.isPaySupported(wxApi)) {
                    WeChatPayUtils.sendWeChatPay(wxApi, bean.getData());
                    return;
                } else {
                    toastMsg = "未安装微信客户端";
                }
            } else {
                toastMsg = bean.getClientMessage();
            }
            showToast(toastMsg);
        }
    }

    private void onAlipayResult(String orderData) {

    }

    /**
     * Delete always goes through the confirm dialog with flag 3 before deleteOrder runs.
     */
    private void showDeleteButton(StrokeColorText tvDelete) {
        tvDelete.setVisibility(View.VISIBLE);
        tvDelete.setText("删除订单");
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(3);
            }
        });
    }

    /**
     * Sent-to-friend orders get no refund button, and the button stays hidden when recommend_id is
     * above zero. isAfterSale only chooses between the two labels, and every call here passes
     * false.
     */
    private void showRefundButton(StrokeColorText tvRefund, final boolean isAfterSale) {
        if (orderDetail != null && orderDetail.getData().getIs_send_to_friend() == 1) {
            return;
        }
        tvRefund.setVisibility(orderDetail.getData().getRecommend_id() > 0 ? View.GONE : View.VISIBLE);
        tvRefund.setColor(Color.RED);
        tvRefund.setText(isAfterSale ? "申请售后" : "申请退款");
        tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activityRef, OrderGoodsReturnActivity.class);
                putOrderExtras(orderDetail.getData(), intent, "BuyerOrderAdapter");
                OrderDetailBuyerActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * The shipping price is always sent as 0. The order's status, its rec id (orderId) and the
     * current goods list go along so the return screen can describe the order.
     */
    private void putOrderExtras(OrderDetailEntity.DataBean item, Intent intent, String from) {
        AllOrderBean.DataBean.UserBean userBean = item.getSupp_user();
        intent.putExtra("from", from);
        intent.putExtra("supply_id", userBean.getClient_user_id());
        intent.putExtra("nick_name", userBean.getNickname());
        intent.putExtra("order_status", orderStatus);
        intent.putExtra("rec_id", orderId);
        intent.putExtra("total_price", item.getTotal_amount());
        intent.putExtra("shipping_price", 0);
        intent.putExtra("from_type", item.getFrom_type());
        intent.putParcelableArrayListExtra("data", goodsList);
    }

    /**
     * Without a shipping name, the address block is hidden, the button shows the no-logistics
     * label, and a click does nothing. With one, a click opens LogisticsInfoActivity.
     */
    private void showLogisticsButton(StrokeColorText tvLogistics) {
        tvLogistics.setVisibility(View.VISIBLE);
        tvLogistics.setColor(Color.parseColor("#121213"));
        final AllOrderBean.DataBean.WuliuBean logistics = orderDetail.getData()
                .getWuliu();
        String shipment = logistics == null ? null : logistics.getShipping_name();
        if (TextUtils.isEmpty(shipment)) {
            addrLayout.setVisibility(View.GONE);
            tvLogistics.setText("无需物流");
        } else {
            addrLayout.setVisibility(View.VISIBLE);
            tvLogistics.setText("查看物流");
        }
        tvLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllOrderBean.DataBean.WuliuBean wuliu = orderDetail.getData()
                        .getWuliu();
                // The check uses the logistics record captured at bind time, while the extras are
                // read from the record current at click time. GOODS_SIZE is always 1, matching the
                // single goods item added for statuses other than 1.
                String shipmentName = logistics == null ? null : logistics.getShipping_name();
                if (TextUtils.isEmpty(shipmentName)) return;
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_COVER", orderDetail.getData().getGoods_cover());
                bundle.putString("TRACES_NO", wuliu.getShipping_code());
                bundle.putString("TRACES_TYPE", wuliu.getWuliu_sn());
                bundle.putString("TRACES_NAME", wuliu.getShipping_name());
                bundle.putInt("GOODS_SIZE", 1);
                IntentUtils.startActivityWithExtras(activityRef, LogisticsInfoActivity.class, bundle);
            }
        });
    }

}
