/*
 * Shows one return or refund record to the seller and lets them act on it. onCreate reads the
 * return_id extra, and initView starts the pull-to-refresh, which calls loadReturnDetail. A
 * successful response is stored in refundData and rendered by showReturnDetail, which picks the
 * status text and the three action buttons from refund_status. Each button goes through
 * showConfirmDialog, which routes to sendReturnAction, to the pay-password flow ending in
 * confirmWithPassword, or to deleteOrder. Successful actions post a sticky OrderReturnEvent
 * carrying the new status; onRefreshEvent receives it on the main thread, writes that status into
 * refundData and re-renders without reloading from the server.
 */
package com.quavimex.minejshop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.OrderReturnEvent;
import com.quavimex.minejshop.entity.request.AllOrderBean;
import com.quavimex.minejshop.entity.request.OrderBean;
import com.quavimex.minejshop.entity.request.OrderDetailEntity;
import com.quavimex.minejshop.entity.request.ReturnDetailEntity;
import com.quavimex.minejshop.view.StrokeColorText;
import com.quavimex.minejshop.widget.PayPasswordDialog;
import com.quavimex.minejshop.widget.PwdEditText;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.linearlistview.LinearListView;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卖家查看的退款详情
 */

public class ReturnDetailSellerActivity extends BaseActivity {
    @BindView(R.id.toolbar_rightTitle)
    TextView toolbarRightTitle;
    @BindView(R.id.toolbar_ivBack)
    LinearLayout toolbarIvBack;
    @BindView(R.id.toolbar_tvTitle)
    TextView toolbarTvTitle;
    @BindView(R.id.titlebar_layout)
    View titlebarLayout;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.ivAddress)
    ImageView ivAddress;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.address_layout)
    View addressLayout;
    @BindView(R.id.list_view)
    LinearListView listView;
    @BindView(R.id.return_price_tv)
    TextView priceTv;
    @BindView(R.id.return_time_tv)
    TextView timeTv;
    @BindView(R.id.reson_tv)
    TextView reasonTv;
    @BindView(R.id.mark_tv)
    TextView markTv;
    @BindView(R.id.moreTv)
    TextView moreTv;
    /**
     * The three action buttons are reused across renders. Their text, colour, visibility and click
     * listener are reassigned by showReturnDetail, setupLogisticsButton and setupDeleteButton
     * every time the status changes.
     */
    @BindView(R.id.btn1)
    StrokeColorText btn1;
    @BindView(R.id.btn2)
    StrokeColorText btn2;
    @BindView(R.id.btn3)
    StrokeColorText btn3;
    @BindView(R.id.return_desc_tv)
    TextView returnDescTv;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tvTotalFee)
    TextView tvTotalFee;
    /**
     * Holds the ButterKnife binding made in onCreate so that onDestroy can release the bound
     * views.
     */
    private Unbinder unbinder;

    /**
     * 退货商品列表
     */
    private List<OrderBean.DataBean.GoodsBean> goodsList = new ArrayList<>();

    /**
     * 退货商品列表适配器
     */
    private OrderGoodsAdapter adapter;

    /**
     * 用于获取退货详情的Request
     */
    private Disposable detailRequest;

    /**
     * 加载中提示dialog
     */
    private PaymentDialog loadingDialog;

    /**
     * 该退货单的id
     */
    private int returnId;

    /**
     * 退款详情
     */
    private ReturnDetailEntity.DataBean refundData;
    /**
     * 删除订单请求
     */
    private Disposable deleteRequest;
    /**
     * 确认操作
     */
    private RxDialogSureCancel confirmDialog;
    /**
     * 用于退货操作的Request
     */
    private Disposable actionRequest;
    /**
     * 用于验证密码并完成打款
     */
    private Disposable confirmPayRequest;
    /**
     * 未设置支付密码弹框
     */
    private RxDialogSureCancel setPwdDialog;
    /**
     * 支付密码输入框
     */
    private PayPasswordDialog payPwdDialog;

    /**
     * 发送退货操作
     *
     * @param type 1、2、3
     */
    private void sendReturnAction(final int type) {
        // Both branches send token and return_id. Only the agree endpoint also takes type, so type
        // 3 switches to the refuse endpoint and sends no type.
        HttpParams params = new HttpParams();
        params.put("token", token);
        String action;
        params.put("return_id", String.valueOf(returnId));
        // Callers pass 1 for confirm-dialog action 2, 2 for action 4 and 3 for action 6. Types 1
        // and 2 both go to store_sales_return_agree and differ only by the type parameter.
        if (type == 3) {
            action = "store_sales_refuse";
        } else {
            params.put("type", String.valueOf(type));
            action = "store_sales_return_agree";
        }

        // The loading dialog is closed in both callbacks, in logMessage on error and in onSuccess
        // on any parsed reply, so it does not stay on screen after the request ends.
        loadingDialog.showLoading("提交中");
        actionRequest = ApiRequest.enqueueWithParams(detailRequest, new JsonCallback<BaseEntity>(action) {
            @Override
            public void logMessage(int errCode, String errMsg) {
                super.logMessage(errCode, errMsg);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity entity) {
                loadingDialog.dismiss();
                // Code 8 is treated as success by every request here. The posted status is chosen
                // from the sent type and refund_type. For example, type 1 with refund_type 2 posts
                // status 2; status 2 has no case in showReturnDetail, so the re-render hides all
                // buttons and refreshes only the common fields. Type 1 with refund_type 1 posts 4,
                // with refund_type 3 posts 5, type 2 posts 6 and type 3 posts 9.
                if (entity.getCode() == 8) {
                    if (type == 1 && refundData.getRefund_type() == 1) {
                        postStickyEvent(new OrderReturnEvent(4));
                    } else if (type == 1 && refundData.getRefund_type() == 2) {
                        postStickyEvent(new OrderReturnEvent(2));
                    } else if (type == 1 && refundData.getRefund_type() == 3) {
                        postStickyEvent(new OrderReturnEvent(5));
                    } else if (type == 2) {
                        postStickyEvent(new OrderReturnEvent(6));
                    } else if (type == 3) {
                        postStickyEvent(new OrderReturnEvent(9));
                    }
                } else {
                    showToast(entity.getClientMessage());
                }

            }
        }, params);
    }

    /**
     * 显示退款详情
     */
    private void showReturnDetail(ReturnDetailEntity.DataBean data) {
        // The list holds only the single goods entry of this return. Clearing it first keeps a
        // refresh or an event re-render from adding that entry twice.
        goodsList.clear();
        goodsList.add(data.getGoods());
        adapter.notifyDataSetChanged();

        int refund_status = data.getRefund_status();
        // The default status line comes from CommonUtils; only status 1 overrides it below.
        String orderTypeText = CommonUtils.getOrderStatusText(refund_status);

        // This method runs again on every refresh and every OrderReturnEvent, so all buttons are
        // hidden first. Otherwise buttons shown for an earlier status would remain. Any status
        // without a case below ends with all three hidden.
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.GONE);
        OrderDetailEntity.DataBean.OrderBean order = data.getOrder();
        switch (refund_status) {
            case 1:
                setupLogisticsButton(btn1);
                // refund_type 2 reads as a goods return and every other value as a refund, in both
                // the status line and the description.
                String typeText = data.getRefund_type() == 2 ? "退货" : "退款";// 2：退货
                orderTypeText = "买家发起" + typeText + "申请";
                returnDescTv.setText("买家发起" + typeText + "申请,请及时处理。");
                btn3.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn2.setText("驳回申请");
                btn3.setText("同意申请");
                // Status 1 wires btn2 to confirm action 4 (reject) and btn3 to action 2 (agree).
                // Because listeners are replaced on each render, the buttons always match the
                // current status.
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog(4);
                    }
                });
                btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog(2);
                    }
                });
                break;
            // Finished states (4, and 6 and 8 below) offer only the red delete button on btn3.
            // Status 6 also keeps the logistics button on btn2.
            case 4:
                returnDescTv.setText("退款成功,相关款项将退回买家。");
                setupDeleteButton(btn3);

                break;
            // Statuses 5 and 9 set only the description and leave every button hidden.
            case 5:
                returnDescTv.setText("您已同意仅退款,请等待买家确认收货完成交易。");
                break;
            case 6:
                returnDescTv.setText("您拒绝了申请,买家或可重新发起。");// 卖家拒绝同意
                setupLogisticsButton(btn2);
                setupDeleteButton(btn3);
                break;
            case 8:
                returnDescTv.setText("退款请求已经取消。");
                setupDeleteButton(btn3);
                break;
            case 9:
                returnDescTv.setText("您拒绝收货,请与买家妥善沟通。");//卖家拒绝收货
                break;
            // Status 3 wires btn2 to action 6, which refuses the goods, and btn3 to action 3,
            // which confirms receipt through the payment-password flow.
            case 3: //买家寄回货物
                returnDescTv.setText("买家已经寄回商品,请及时处理。");
                setupLogisticsButton(btn1);
                btn3.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn2.setText("拒绝收货");
                btn3.setText("确认收货");
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog(6);
                    }
                });
                btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog(3);
                    }
                });
                break;
        }
        String moreText = "订单编号:  " + order.getOrder_sn() + "\n创建时间:  " + DateFormatter.formatDateTime(order.getCreate_time()) + "\n付款时间:  " + DateFormatter.formatDateTime(order.getPay_time());
        moreTv.setText(moreText);
        tvOrderStatus.setText(orderTypeText);
        // Shows two decimal places, so a refund_money of 12.5 displays as 12.50元.
        priceTv.setText(String.format("%.2f", data.getRefund_money()) + "元");
        long refund_time = data.getRefund_time();
        // refund_time arrives in seconds, while Date needs milliseconds. A value of 1,600,000,000
        // therefore becomes 1,600,000,000,000 before it is formatted as year, month and day.
        refund_time = refund_time * 1000;
        String date = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(refund_time));
        timeTv.setText(date);
        reasonTv.setText(data.getReason());
        String mark = data.getRefund_mark();

        // An empty or null remark shows 无 instead of a blank field.
        markTv.setText(TextUtils.isEmpty(mark) ? "无" : mark);

        // The total line is filled only when the record has goods; otherwise tvTotalFee keeps
        // whatever it showed before.
        if (refundData.getGoods() != null) {
            tvTotalFee.setText("共计" + String.format("%.2f", data.getTotal_amount()) + "元" + "  " + "(" + CommonUtils.getShippingMethodName(data.getGoods().getFrom_type(),false) + ")");
        }

    }

    /**
     * Turns the given button into a red delete button. Its confirmation, action 5, ends in
     * deleteOrder.
     */
    private void setupDeleteButton(StrokeColorText deleteButton) {
        deleteButton.setText("删除记录");
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setColor(Color.RED);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showConfirmDialog(5);

            }
        });
    }

    /**
     * 显示确认dialog
     *
     * @param action 1:撤销申请;2:同意申请;3：确认收货；4：驳回申请；5：删除记录；6：拒绝收货
     */
    private void showConfirmDialog(final int action) {
        // Reads refundData at call time. Cases 2 and 4 take their wording from its refund_type: 1
        // selects refund wording and any other value selects goods-return wording.
        final ReturnDetailEntity.DataBean data = refundData;
        // A single dialog instance is reused. The title, content and both listeners are reset on
        // every call, so the confirm button always acts on the action passed in this time.
        if (confirmDialog == null) {
            confirmDialog = new RxDialogSureCancel(activityRef);
        }
        confirmDialog.setTitle("提示");
        switch (action) {
            case 1:
                confirmDialog.setContent("确认撤销申请吗?");
                break;
            case 2:
                String agreeText = data.getRefund_type() == 1 ? "确认同意退款吗？" : "确认同意退货吗？";
                confirmDialog.setContent(agreeText);
                break;
            case 3:
                confirmDialog.setContent("确认收到货物并退回款项吗?");
                break;
            case 4:
                String rejectText = data.getRefund_type() == 1 ? "确认拒绝退款申请吗?" : "确认拒绝退货申请吗？";
                confirmDialog.setContent(rejectText);
                break;
            case 5:
                confirmDialog.setContent("确认删除吗?");
                break;
            case 6:
                confirmDialog.setContent("确认拒绝收货吗？");
                break;
        }

        confirmDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.cancel();
                // Dialog action codes map to different request types: 2 sends 1, 4 sends 2 and 6
                // sends 3. Action 3 goes through the payment password and action 5 deletes. Action
                // 1 matches no branch, so confirming it only closes the dialog.
                if (action == 2) {
                    sendReturnAction(1);
                } else if (action == 4) {
                    sendReturnAction(2);
                } else if (action == 3) {
                    // The set_payment_pwd preference decides the path. Without it, the user is
                    // offered the password-setup screen; with it, the password pad opens and its
                    // input is sent to store_sales_confirm.
                    if (!RxSPTool.getBoolean(activityRef, "set_payment_pwd")) {
                        showSetPasswordDialog();
                    } else {
                        showPayPasswordDialog();
                    }
                } else if (action == 5) {
                    deleteOrder();
                } else if (action == 6) {
                    sendReturnAction(3);
                }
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

    private void setupLogisticsButton(final StrokeColorText button) {
        // is_shipping 0 hides the button and 1 makes it open the logistics page. Any other value
        // shows a 无需物流 label with no click handler.
        final int shippingType = refundData.getIs_shipping(); //是否需要物流
        int textColorHex = Color.parseColor("#121213");
        button.setColor(textColorHex);
        if (shippingType == 0) { //无需物流
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            View.OnClickListener view = null;
            if (shippingType == 1) {
                button.setText("查看物流");
                view = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing opens when the record has no goods, because the goods cover is
                        // one of the extras.
                        if (refundData.getGoods() == null) {
                            return;
                        }
                        AllOrderBean.DataBean.WuliuBean wuliu = refundData.getWuliu();
                        Bundle bundle = new Bundle();
                        bundle.putString("GOODS_COVER", refundData.getGoods().getGoods_cover());
                        // The extras come from refundData's wuliu object and the goods cover.
                        // GOODS_SIZE is fixed at 1 to match the single goods entry of a return.
                        bundle.putString("TRACES_NO", wuliu.getShipping_code());
                        bundle.putString("TRACES_TYPE", wuliu.getWuliu_sn());
                        bundle.putString("TRACES_NAME", wuliu.getShipping_name());
                        bundle.putInt("GOODS_SIZE", 1);
                        IntentUtils.startActivityWithExtras(activityRef, LogisticsInfoActivity.class, bundle);
                    }
                };
            } else {
                button.setText("无需物流");
            }
            // Setting the listener, which is null in the no-logistics case, replaces whatever an
            // earlier render attached to this reused button.
            button.setOnClickListener(view);
        }
    }

    /**
     * 判断密码正确性并打款
     */
    private void confirmWithPassword(String password) {
        // The password is sent to store_sales_confirm together with token and return_id. Unlike
        // the other actions, this request shows no loading dialog.
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("return_id", String.valueOf(returnId));
        params.put("pwd", password);
        confirmPayRequest = ApiRequest.enqueueWithParams(confirmPayRequest, new JsonCallback<BaseEntity>("store_sales_confirm") {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity.getCode() == 8) {
                    // Success posts status 4, which re-renders the page as a completed refund with
                    // a delete button. A wrong password or any other failure only shows the server
                    // message.
                    postStickyEvent(new OrderReturnEvent(4));
                } else {
                    showToast(entity.getClientMessage());
                }
            }
        }, params);
    }

    /**
     * 加载退款详情
     */
    private void loadReturnDetail() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("return_id", String.valueOf(returnId));
        detailRequest = ApiRequest.enqueueWithParams(detailRequest, new JsonCallback<ReturnDetailEntity>("store_return_detail") {
            @Override
            public void logMessage(int errCode, String errMsg) {
                super.logMessage(errCode, errMsg);
                // Refreshing is stopped both on error and on any response, so the header never
                // keeps spinning.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onSuccess(ReturnDetailEntity entity) {
                refreshLayout.finishRefreshing();
                // Only a success code that comes with data replaces refundData. Otherwise the
                // previously shown detail stays on screen and the server message is shown.
                if (entity.getCode() == 8 && entity.getData() != null) {
                    refundData = entity.getData();
                    showReturnDetail(entity.getData());
                } else {
                    showToast(entity.getClientMessage());
                }
            }
        }, params);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The seller view has no address block. The buttons stay hidden until the first load
        // decides which ones apply.
        addressLayout.setVisibility(View.GONE);
        toolbarTvTitle.setText("退款详情");
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.GONE);

        adapter = new OrderGoodsAdapter(activityRef, goodsList);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadReturnDetail();
            }
        });
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setHeaderView(ViewHelper.createProgressHeader(this));
        // startRefresh fires onRefresh, which performs the first loadReturnDetail. That is why
        // initView must run after returnId is read and after the adapter is set.
        refreshLayout.startRefresh();

    }

    /**
     * 显示支付密码输入框
     */
    private void showPayPasswordDialog() {
        // The pad dialog is created once and reused. On each show, the listener closes it as soon
        // as the password is complete and then submits it.
        if (payPwdDialog == null) {
            payPwdDialog = new PayPasswordDialog();
        }
        payPwdDialog.showWithListener(getSupportFragmentManager(), PayPasswordDialog.class.getName(), new PwdEditText.OnInputCompleteListener() {
            @Override
            public void onComplete(String password) {
                payPwdDialog.dismiss();
                confirmWithPassword(password);

            }
        });
    }

    /**
     * 显示设置支付密码的窗口
     */
    private void showSetPasswordDialog() {
        // A new dialog is built on every call. Its confirm button opens SetPayPasswordActivity
        // with FLAG 1001.
        setPwdDialog = null;
        setPwdDialog = new RxDialogSureCancel(this);
        setPwdDialog.setTitle("提示");
        setPwdDialog.setContent("您还没设置支付密码，确认前去设置密码吗？");
        setPwdDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPwdDialog.dismiss();
                //跳转到设置密码界面
                Bundle bundle = new Bundle();
                bundle.putInt("FLAG", 1001);
                IntentUtils.startActivityWithExtras(activityRef, SetPayPasswordActivity.class, bundle);
            }
        });
        setPwdDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPwdDialog.dismiss();
            }
        });
        setPwdDialog.show();
    }

    protected void deleteOrder() {
        // Deletion goes through ApiRequest.deleteContent with the return id and the fixed
        // arguments 3 and 2, not through HttpParams.
        loadingDialog.showLoading("正在删除");
        deleteRequest = ApiRequest.deleteContent(deleteRequest, token, new JsonCallback<BaseEntity>("store_del_order") {
            @Override
            public void logMessage(int errCode, String errMsg) {
                super.logMessage(errCode, errMsg);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity entity) {
                loadingDialog.dismiss();
                if (entity.getCode() == 8) {
                    // Posts status -1, which onRefreshEvent here ignores, then shows the server
                    // message and closes the page.
                    postStickyEvent(new OrderReturnEvent(-1));
                    showToast(entity.getClientMessage());
                    finish();
                } else {
                    showToast(entity.getClientMessage());
                }
            }
        }, String.valueOf(returnId), 3, 2);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initView touches the views. returnId defaults to -1 when
        // the extra is absent, and it has to be read before initView because startRefresh loads
        // with it right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_return_detail);
        unbinder = ButterKnife.bind(this);
        // Registering here lets the events posted by this page's own actions reach onRefreshEvent
        // and redraw the detail.
        registerEventBus();
        loadingDialog = new PaymentDialog(this);
        returnId = getIntent().getIntExtra("return_id", -1);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The event bus is unregistered so no later event re-renders unbound views. All four
        // request subscriptions are disposed along with the loading dialog.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

        unregisterEventBus();
        loadingDialog.dismiss();
        loadingDialog = null;

        // deleteRequest is disposed here together with the other three.
        ApiRequest.dispose(deleteRequest);
        ApiRequest.dispose(actionRequest);
        ApiRequest.dispose(detailRequest);
        ApiRequest.dispose(confirmPayRequest);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(OrderReturnEvent event) {
        // Status -1 comes from deleteOrder, after which the page is already finishing, so there is
        // nothing to redraw.
        if (event.getRefund_status() == -1) { //删除订单成功
            return;
        }
       // Only the status changes locally; the rest of refundData stays as it was last loaded.
       // showReturnDetail then rebuilds the buttons and texts from that data.
       refundData.setRefund_status(event.getRefund_status());
        showReturnDetail(refundData);
    }


    @OnClick({R.id.toolbar_ivBack, R.id.call_service, R.id.call_seller})
    public void onViewClicked(View view) {
        // call_seller opens a chat with the buyer, using buy_user's client id as text and the
        // buyer's nickname. It does nothing until a detail with a buyer has been loaded.
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.call_service:
                CommonUtils.callPhone(this, null);
                break;
            case R.id.call_seller:
                if (refundData != null && refundData.getBuy_user() != null) {
                    CommonUtils.startChatActivity(this, "" + refundData.getBuy_user().getClient_user_id(), refundData.getBuy_user().getNickname());
                }
                break;
        }
    }


}
