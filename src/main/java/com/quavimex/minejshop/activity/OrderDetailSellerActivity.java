/*
 * Shows one order from the seller's side: it loads the order detail from the server and fills the
 * status, buyer, receiver, fee and goods views. It also shows action buttons that depend on the
 * order status passed in the intent. onCreate binds views, reads order_id and order_status, then
 * starts a refresh whose listener calls loadOrderDetail; a code-8 response is cached in
 * orderDetail and drawn by bindOrderDetail. The goods list belongs to this activity and is shared
 * with OrderGoodsAdapter, so every redraw changes it in place and then notifies the adapter.
 * EventBus events update NFC flags in place or move a status-2 order to status 3 and reload.
 */
package com.quavimex.minejshop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.OrderGoodsAdapter;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.DateFormatter;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.NFCBindEvent;
import com.quavimex.minejshop.entity.event.OrderRefreshSellerEvent;
import com.quavimex.minejshop.entity.request.AllOrderBean;
import com.quavimex.minejshop.entity.request.OrderBean;
import com.quavimex.minejshop.entity.request.OrderDetailEntity;
import com.quavimex.minejshop.view.StrokeColorText;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.linearlistview.LinearListView;
import com.vondear.rxtools.RxTextTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailSellerActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvOrderStatus)
    TextView mTvOrderStatus;
    @BindView(R.id.tvUserName)
    TextView mTvUserName;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.tvNickname)
    TextView mTvNickName;
    @BindView(R.id.tvTotalFee)
    TextView mTvTotalFee;
    @BindView(R.id.items_bought_order_tvExtend)
    StrokeColorText mTvFlag01;
    @BindView(R.id.items_bought_order_tvLogistics)
    StrokeColorText mTvFlag02;
    @BindView(R.id.itmes_bought_order_tvOrderStatus)
    StrokeColorText mTvFlag03;
    @BindView(R.id.list_view)
    LinearListView listView;

    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    /**
     * Bound to the tvContactSeller view only so initView can hide it.
     */
    @BindView(R.id.tvContactSeller)
    View unUseTimeTv;
    @BindView(R.id.ivAddress)
    ImageView mIvAdddress;


    @BindView(R.id.addr_layout)
    View addrLayout;

    @BindView(R.id.more_tv)
    TextView moreTv;

    /**
     * Both are read from intent extras in initView and stay -1 when an extra is missing.
     * orderStatus picks the request parameters, the buttons shown and how goods are listed, and
     * onOrderRefreshEvent can change it from 2 to 3.
     */
    private int orderId = -1;
    private int orderStatus = -1;

    private Unbinder unbinder;

    private OrderGoodsAdapter goodsAdapter;

    /**
     * Each request call receives the previous Disposable of its kind along with the new callback,
     * and its return value replaces the field.
     */
    private Disposable deleteOrderSubscription;
    private Disposable orderDetailSubscription;
    private Disposable pendingSubscription;

    /**
     * A new dialog replaces this on every showConfirmDialog call; the button listeners cancel
     * whichever dialog this field holds when they run.
     */
    private RxDialogSureCancel sureCancelDialog;

    /**
     * The same list instance is handed to OrderGoodsAdapter in initView, so it is changed in place
     * with clear, add and addAll rather than reassigned.
     */
    private List<OrderBean.DataBean.GoodsBean> goodsList = new ArrayList<>();

    /**
     * Builds and shows a dialog whose content depends on type. Type 2 asks for confirmation and
     * runs deleteOrder on confirm. Type 3 hides the cancel button and shows a notice with a
     * clickable span that opens GoodsDetailActivity with fixed GOODS_ID and TYPE extras. Any other
     * type shows only the title, and both buttons just close the dialog.
     */
    private void showConfirmDialog(final int id, final int type) {
        sureCancelDialog = null;
        sureCancelDialog = new RxDialogSureCancel(activityRef);
        sureCancelDialog.setTitle("提示");
        sureCancelDialog.getCancelView().setVisibility(View.VISIBLE);
        if (type == 2) {
            sureCancelDialog.setContent("确认删除该订单吗?");
        } else if (type == 3) {
            // LinkMovementMethod is what lets the ClickableSpan below receive taps inside the
            // content view.
            sureCancelDialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
            sureCancelDialog.getCancelView().setVisibility(View.GONE);
            RxTextTool.getBuilder("需要关联NFC才能发货\n")
                    .setForegroundColor(Color.parseColor("#000000"))
                    .append("点击购买NFC溯源芯片")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
                            //商品id
                            bundle.putInt("GOODS_ID", 495);
                            bundle.putInt("TYPE", 1);
                            IntentUtils.startActivityWithExtras(activityRef, GoodsDetailActivity.class, bundle);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#ea5749"));
                            ds.setUnderlineText(false);
                            ds.clearShadowLayer();
                        }
                    })
                    .into(sureCancelDialog.getContentView());
        }
        sureCancelDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                sureCancelDialog.cancel();
                if (type == 2) {
                    deleteOrder();
                }
            }
        });
        sureCancelDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                sureCancelDialog.cancel();
            }
        });
        sureCancelDialog.show();
    }

    /**
     * Turns the given status button into a delete button; a click only opens the type-2
     * confirmation, and deleteOrder itself uses the orderId field.
     */
    private void showDeleteButton(final int id, StrokeColorText orderStatus) {
        orderStatus.setVisibility(View.VISIBLE);
        orderStatus.setText("删除订单");
        orderStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showConfirmDialog(id, 2);
            }
        });
    }

    /**
     * Redraws the whole screen from one order's data. It first clears the goods list and hides all
     * three action buttons, so a redraw never keeps buttons from a previous status. The switch
     * then sets up the buttons, and the code after it fills the shared text views. Status 1 fills
     * the list from getGoods, while any other status adds a single entry from getNormalGoods at
     * the end. For example, orderStatus 4 puts logistics on mTvFlag02 and delete on mTvFlag03.
     */
    private void bindOrderDetail(OrderDetailEntity.DataBean orderDetail) {
        goodsList.clear();
        mTvFlag03.setVisibility(View.GONE);
        mTvFlag02.setVisibility(View.GONE);
        mTvFlag01.setVisibility(View.GONE);
        String orderStatusText = CommonUtils.getTradeStatusText(orderStatus);
        switch (orderStatus) {
            case 1:
                // insertOrder is called on the data before its goods are copied into the list.
                orderDetail.insertOrder();
                goodsList.addAll(orderDetail.getGoods());
                goodsAdapter.setNfcBinding(true);

                // If either field equals 2, a status-1 order gets a delete button, and the status
                // text computed above is replaced.
                if (orderDetail.getPay_status() == 2 || orderDetail.getOrder_status() == 2) {
                    showDeleteButton(orderId, mTvFlag03);
                    orderStatusText = "订单已取消";
                } else {
                    // The transfer button is visible only when is_send_to_friend is 1, but its
                    // text and listener are set either way.
                    mTvFlag03.setVisibility(orderDetail.getIs_send_to_friend() == 1 ? View.VISIBLE : View.GONE);
                    mTvFlag03.setText("赠与过户");
                    mTvFlag03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // Transfer opens only when every goods entry has is_nfc 1; a single
                            // entry with another value shows the type-3 NFC notice instead. With
                            // an empty goods list the flag stays true, so the transfer screen
                            // opens.
                            boolean nfcFlag = true;
                            Iterator<OrderBean.DataBean.GoodsBean> iterator = orderDetail.getGoods().iterator();
                            while (iterator.hasNext()) {
                                OrderBean.DataBean.GoodsBean goodsBean = iterator.next();
                                if (goodsBean.getIs_nfc() != 1) {
                                    nfcFlag = false;
                                }
                            }
                            if (nfcFlag) {
                                //跳转到过户地址界面
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 3);
                                bundle.putInt("order_id", orderId);
                                IntentUtils.startActivityWithExtras(activityRef, ShipGoodsActivity.class, bundle);
                            } else {
                                //显示dialog
                                showConfirmDialog(-1, 3);
                            }
                        }
                    });
                }
                break;
            case 2:
                mTvFlag03.setColor(Color.RED);
                mTvFlag03.setText("去发货");
                mTvFlag03.setVisibility(View.VISIBLE);
                mTvFlag03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Shipping needs category id 4 or the order-level is_nfc flag.
                        // onNfcBindEvent sets that flag on the same data object for status 2, so a
                        // later tap passes without a reload.
                        if (orderDetail.getCate_id() == 4 || orderDetail.getIs_nfc() == 1) {
                            //跳转到发货地址界面
                            Bundle bundle = new Bundle();
                            bundle.putInt("order_id", orderId);
                            // Started for a result with request code 100, unlike the transfer
                            // path, which starts ShipGoodsActivity with type 3 and no result.
                            IntentUtils.startActivityWithExtrasForResult(activityRef, ShipGoodsActivity.class, bundle, 100);
                        } else {
                            //显示dialog
                            showConfirmDialog(-1, 3);
                        }
                    }
                });
                goodsAdapter.setNfcBinding(true);
                break;
            case 3:
                mTvFlag03.setVisibility(View.VISIBLE);
                mTvFlag03.setColor(Color.parseColor("#121213"));
                // Status 3 shows logistics on mTvFlag03; status 4 below moves logistics to
                // mTvFlag02 so that mTvFlag03 can carry delete.
                bindLogisticsButton(mTvFlag03);
                break;
            case 4:
                mTvFlag03.setColor(Color.RED);
                bindLogisticsButton(mTvFlag02);
                showDeleteButton(orderId, mTvFlag03);
                break;
            default:
                break;
        }
        // When there is no buyer, a placeholder name is shown instead of reading a null user.
        AllOrderBean.DataBean.UserBean buyUser = orderDetail.getBuy_user();
        OrderDetailEntity.DataBean.OrderBean order = orderDetail.getOrder();
        mTvNickName.setText(buyUser == null ? "用户不存在" : buyUser.getNickname());
        // Built as newline-separated lines: the order number and creation time always, the payment
        // time only when it is set and non-zero, then the buyer note, or a placeholder when the
        // note is empty.
        String orderInfo = "订单编号:" + order.getOrder_sn() + "\n创建时间:" + DateFormatter.formatDateTime(order.getCreate_time());
        if (order.getPay_time() != null && order.getPay_time() != 0) {
            orderInfo = orderInfo + "\n付款时间:" + DateFormatter.formatDateTime(order.getPay_time());
        }
        orderInfo = orderInfo + "\n买家留言:" + (TextUtils.isEmpty(order.getUser_note()) ? "无" : order.getUser_note());
        moreTv.setText(orderInfo);
        // The rebate is subtracted and the result shown with two decimals; for example, total
        // 100.0 and rebate 12.5 give 87.50. The shipping-method suffix is added only for statuses
        // other than 1.
        double totalFee = orderDetail.getTotal_amount() - orderDetail.getRebate_amount();
        String shippingText = "";
        if (orderStatus != 1) {
            shippingText = "(" + CommonUtils.getShippingMethodName(orderDetail.getFrom_type(), false) + ")";
        }
        mTvTotalFee.setText("共计：" + String.format("%.2f", totalFee) + "元" + shippingText);
        // Receiver details come from the logistics record when it exists and has a mobile number;
        // otherwise they come from the order's own consignee fields.
        if (orderDetail.getWuliu() != null && !TextUtils.isEmpty(orderDetail.getWuliu().getMobile())) {
            mTvUserName.setText("收货人:" + orderDetail.getWuliu().getConsignee());
            mTvPhone.setText(orderDetail.getWuliu().getMobile());
            mTvAddress.setText("收货地址:" + orderDetail.getWuliu().getAddress());
        } else {
            mTvUserName.setText("收货人:" + order.getConsignee());
            mTvPhone.setText(order.getMobile());
            mTvAddress.setText("收货地址:" + order.getSend_address());
        }

        mTvOrderStatus.setText(orderStatusText);
        if (orderStatus != 1) {
            goodsList.add(orderDetail.getNormalGoods());
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * The last successful response, set in loadOrderDetail before bindOrderDetail runs.
     * bindLogisticsButton and the event handlers read it, and it stays null until the first load
     * succeeds.
     */
    private OrderDetailEntity orderDetail;

    /**
     * The parameter named orderStatus is the button to set up, not the status field. Nothing
     * happens unless a response with data is cached. An is_shipping of 0 hides both the button and
     * the address block; any other value shows them and opens LogisticsInfoActivity on click.
     */
    private void bindLogisticsButton(StrokeColorText orderStatus) {
        if (orderDetail != null && orderDetail.getData() != null) {
            orderStatus.setVisibility(orderDetail.getData().getIs_shipping() == 0 ? View.GONE : View.VISIBLE);
            orderStatus.setColor(Color.parseColor("#121213"));
            AllOrderBean.DataBean.WuliuBean wuliuBean = orderDetail.getData().getWuliu();
            orderStatus.setText(orderDetail.getData().getIs_shipping() == 0 ? "无需物流" : "查看物流");
            if (orderDetail.getData().getIs_shipping() == 0) {
                addrLayout.setVisibility(View.GONE);
            } else {
                addrLayout.setVisibility(View.VISIBLE);
            }
            orderStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The click reads the cached data at tap time, so a later reload changes what
                    // it opens; when isEmptyWithMessage returns true for the goods name, nothing
                    // opens.
                    if (!CommonUtils.isEmptyWithMessage(orderDetail.getData().getGoods_name(), "商品不存在")) {
                        AllOrderBean.DataBean.WuliuBean wuliuBean = orderDetail.getData().getWuliu();
                        Bundle bundle = new Bundle();
                        bundle.putString("GOODS_COVER", orderDetail.getData().getGoods_cover());
                        bundle.putString("TRACES_NO", wuliuBean.getShipping_code());
                        bundle.putString("TRACES_TYPE", wuliuBean.getWuliu_sn());
                        bundle.putString("TRACES_NAME", wuliuBean.getShipping_name());
                        bundle.putInt("GOODS_SIZE", 1);
                        IntentUtils.startActivityWithExtras(activityRef, LogisticsInfoActivity.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * Sends the deletion through ApiRequest.deleteContent with the order id and the fixed
     * arguments 2 and 2. Only response code 8 counts as success: the activity posts a sticky
     * OrderRefreshSellerEvent carrying the current status, so a subscriber that registers later
     * still receives it, and then closes. Any other code shows the server's message.
     */
    private void deleteOrder() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", token);
        httpParams.put("order_id", String.valueOf(orderId));
        httpParams.put("type", String.valueOf(2));
        deleteOrderSubscription = ApiRequest.deleteContent(deleteOrderSubscription, token, new JsonCallback<BaseEntity>("store_del_order") {

                    @Override
                    public void onSuccess(final BaseEntity baseEntity) {
                        if (baseEntity.getCode() == 8) {
                            postStickyEvent(new OrderRefreshSellerEvent(orderStatus, 1));
                            finish();
                        } else {
                            showToast(baseEntity.getClientMessage());
                        }
                    }
                },
                String.valueOf(orderId), 2, 2
        );
    }

    /**
     * Status 1 requests by order_id with type 1; other statuses send the same id as rec_id, so
     * what the intent's order_id identifies depends on order_status.
     */
    private void loadOrderDetail() {
        HttpParams httpParams = new HttpParams();
        if (orderStatus == 1) {
            httpParams.put("type", "1");
        }
        httpParams.put(orderStatus == 1 ? "order_id" : "rec_id", String.valueOf(orderId));
        httpParams.put("token", token);
        orderDetailSubscription = ApiRequest.enqueueWithParams(orderDetailSubscription, new JsonCallback<OrderDetailEntity>("store_order_detail") {
                    @Override
                    public void logMessage(final int i, final String s) {
                        // Stopping the refresh here as well keeps the header from spinning when
                        // this hook runs instead of onSuccess.
                        super.logMessage(i, s);
                        mRefreshLayout.finishRefreshing();
                    }

                    @Override
                    public void onSuccess(final OrderDetailEntity orderDetailEntity) {
                        mRefreshLayout.finishRefreshing();
                        if (orderDetailEntity.getCode() == 8 && orderDetailEntity.getData() != null) {
                            // Cached before binding because bindLogisticsButton reads this field,
                            // not the argument passed to bindOrderDetail.
                            orderDetail = orderDetailEntity;
                            bindOrderDetail(orderDetail.getData());
                        } else {
                            showToast(orderDetailEntity.getClientMessage());
                        }
                    }
                }
                , httpParams);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The order matters: views must be bound before initView touches them, and initEvent comes
        // last because startRefresh leads to loadOrderDetail, which needs the orderId and
        // orderStatus that initView reads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        registerEventBus();
        unbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadOrderDetail();
            }
        });
        // Starting the refresh in code runs the listener above, which performs the first load.
        mRefreshLayout.startRefresh();
    }

    private void initView() {
        mTvTitle.setText("订单详情");
        ivHead.setImageResource(R.drawable.mysale_head_icon);
        mTvTime.setVisibility(View.INVISIBLE);
        unUseTimeTv.setVisibility(View.GONE);
        mTvFlag01.setVisibility(View.GONE);
        mTvFlag02.setVisibility(View.GONE);
        mTvFlag03.setVisibility(View.GONE);
        orderId = getIntent().getIntExtra("order_id", -1);
        orderStatus = getIntent().getIntExtra("order_status", -1);
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableRefresh(true);
        // The adapter and the activity share the goodsList instance, so bindOrderDetail only needs
        // to notify after changing it.
        listView.setAdapter(goodsAdapter = new OrderGoodsAdapter(activityRef, goodsList));
        goodsAdapter.setOrderType("SOLD_ORDER_DETAIL");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds views and stops EventBus delivery, then disposes the tracked requests so their
        // callbacks are no longer delivered after destruction.
        unbinder.unbind();
        unregisterEventBus();
        ApiRequest.dispose(orderDetailSubscription);
        ApiRequest.dispose(pendingSubscription);
    }

    @OnClick({R.id.toolbar_ivBack})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.toolbar_ivBack) {
            finish();
        }
    }

    /**
     * Runs on a background thread. For statuses 1 and 2 it marks every matching goods entry as
     * NFC-bound, and for status 2 it also sets the order-level flag that the ship button checks.
     * The adapter refresh is posted to the UI thread because views may only be touched there, with
     * one post per match.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onNfcBindEvent(final NFCBindEvent event) {
        boolean needRefresh = orderStatus == 1 || orderStatus == 2;
        if (needRefresh) {
            for (OrderBean.DataBean.GoodsBean goodsBean : goodsList) {
                if (goodsBean.getGoods_id() == event.getGoods_id()) {
                    goodsBean.setIs_nfc(1);
                    if (orderStatus == 2) {
                        orderDetail.getData().setIs_nfc(1);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goodsAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefreshEvent(final OrderRefreshSellerEvent event) {
        // Reacts only when both the event's status and the current status are 2: the order is
        // redrawn as status 3 from the cached data and then reloaded, and that reload requests by
        // rec_id as for any status other than 1.
        boolean needRefresh = orderStatus == event.getOrder_status() && orderStatus == 2;
        if (needRefresh) {
            orderStatus = 3;
            bindOrderDetail(orderDetail.getData());
            mRefreshLayout.startRefresh();
        }
    }
}
