/*
 * Screen where a seller fills in shipping details and submits one of three flows, chosen by the
 * intent's type extra: shipping an order (1), shipping a return (2), or mailing a gift transfer
 * (3). onCreate reads the extras and preferences, initView wires the goods list and
 * pull-to-refresh, and each refresh loads the order or return detail into goodsList and the
 * courier list into tracesList. The pickers fill shippingType, the courier label and wuliuSn, and
 * onViewClicked checks these before routing to sendGoods, returnShip, or checkPaymentPwd followed
 * by transferOwnership. Order shipping is blocked until NFC is bound, which nfcBound tracks from
 * the detail response and from NFCBindEvent. A successful submit posts an event and closes the
 * screen.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseFragmentActivity;
import com.quavimex.minejshop.adapter.OrderGoodsAdapter;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.DateFormatter;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.NFCBindEvent;
import com.quavimex.minejshop.entity.event.OrderRefreshSellerEvent;
import com.quavimex.minejshop.entity.event.OrderReturnEvent;
import com.quavimex.minejshop.entity.request.AllOrderBean;
import com.quavimex.minejshop.entity.request.DeliverySuccessEntity;
import com.quavimex.minejshop.entity.request.OrderBean;
import com.quavimex.minejshop.entity.request.OrderDetailEntity;
import com.quavimex.minejshop.entity.request.ReturnDetailEntity;
import com.quavimex.minejshop.entity.request.TracesEntity;
import com.quavimex.minejshop.view.StrokeColorText;
import com.quavimex.minejshop.widget.PayPasswordDialog;
import com.quavimex.minejshop.widget.PwdEditText;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.linearlistview.LinearListView;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxNetTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.RxTextTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class ShipGoodsActivity extends BaseFragmentActivity {
    /**
     * The bound views are filled by ButterKnife.bind in onCreate, so nothing may touch them before
     * that call. They are released by unbinder in onDestroy.
     */
    @BindView(R.id.toolbar_ivBack)
    LinearLayout toolbarIvBack;
    @BindView(R.id.toolbar_tvTitle)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_rightTitle)
    TextView toolbarRightTitle;
    @BindView(R.id.header_view)
    RelativeLayout headerView;
    @BindView(R.id.goods_header_layout)
    View goodsHeaderLayout;
    @BindView(R.id.edit_address_layout)
    View editAddressLayout;
    @BindView(R.id.list_view)
    LinearListView listView;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.trace_layout)
    View traceLayout;
    @BindView(R.id.ship_goods_bottom_layout)
    LinearLayout shipGoodsBottomLayout;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvBoughtStatus)
    TextView tvBoughtStatus;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvContactSeller)
    TextView tvContactSeller;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.view_divide_top)
    View viewDivideTop;
    @BindView(R.id.llHeadRoot)
    LinearLayout llHeadRoot;
    @BindView(R.id.edit_address)
    View editAddressBtn;
    @BindView(R.id.tvTotalFee)
    TextView mTvTotalFee;
    @BindView(R.id.rl_ship_company)
    RelativeLayout rlShipCompany;
    @BindView(R.id.company_tv)
    TextView companyNameTv;
    @BindView(R.id.scan_image)
    ImageView scanImage;
    @BindView(R.id.edit_ship_code)
    EditText editShipCode;
    @BindView(R.id.ship_code_layout)
    RelativeLayout shipCodeLayout;
    @BindView(R.id.btn_confrim)
    StrokeColorText confrimBtn;
    @BindView(R.id.select_click_layout)
    LinearLayout selectClickLayout;
    @BindView(R.id.ship_type_layout)
    RelativeLayout shipTypeLayout;
    @BindView(R.id.ship_type_layout_withline)
    View shipWithLineLayout;
    @BindView(R.id.ship_type_tv)
    TextView shipTypeTv;
    @BindView(R.id.iv_select)
    ImageView ivSelect;

    /**
     * Read from preferences in onCreate. It is only used as a stat attribute after a successful
     * gift transfer.
     */
    private int userType;
    /**
     * orderId and returnId default to -1 when the intent lacks them, and are sent as-is.
     * shippingType is 0 until the ship-type picker sets it: 1 means courier and 2 means no
     * logistics. The submit button rejects 0.
     */
    private int orderId = -1, shippingType = 0, returnId = -1;
    /**
     * Drives titles, button text, which detail endpoint loads, which submit path runs, and whether
     * the event bus is registered.
     */
    private int type = 1;
    //1为订单发货，2为退货发货，3为邮寄转赠
    private Unbinder unbinder;
    /**
     * transferCall is reused by both transferOwnership and sendGoods. orderDetailCall is reused by
     * both detail loaders. Each enqueue hands the previous value to ApiRequest.
     */
    private Disposable transferCall, orderDetailCall, tracesCall;

    /**
     * Backs goodsAdapter, which receives this same list, so clearing or adding here followed by
     * notifyDataSetChanged updates the screen. The NFC checks and the NFC tip read element 0.
     */
    private List<OrderBean.DataBean.GoodsBean> goodsList = new ArrayList<>();
    /**
     * Filled by loadTraces. It is both the source of the courier picker and the lookup for
     * wuliuSn. While it is empty, the courier picker refuses to open.
     */
    private List<TracesEntity.DataBean> tracesList = new ArrayList<>();
    private OrderGoodsAdapter goodsAdapter;
    /**
     * The picker index maps to shippingType as index + 1. Picking index 0 gives 1 (courier);
     * picking index 1 gives 2 (no logistics) and hides traceLayout.
     */
    private final String[] shipTypes = {"快递发货","无需物流"};

    private PaymentDialog loadingDialog;
    /**
     * wuliuSn comes from the chosen courier entry. The address fields come from the order detail
     * or from the address editor's result. All four are sent as empty strings when null.
     */
    private String wuliuSn, address, consignee, mobile;
    private PayPasswordDialog pwdDialog;
    /**
     * A preference flag; a value of 1 skips every NFC check for order shipping.
     */
    private int devNfc;
    /**
     * -1 until the order detail sets it from is_nfc. NFCBindEvent sets it to 1 when the bound
     * goods id matches the first listed item. Only 1 lets order shipping pass the NFC gate.
     */
    private int nfcBound = -1;
    /**
     * Both dialogs are created lazily and then reused, so each show call resets title, text and
     * listeners.
     */
    private RxDialogSureCancel sureCancelDialog, closeDialog;

    /**
     * Gift-transfer submit for type 3, reached only after the payment-password dialog completes.
     * Note the parameter order (pwd, code, cpy), which differs from sendGoods and returnShip.
     */
    private void transferOwnership(String pwd, String code, String cpy) {
        // Nothing is sent when the adapter holds no goods, for example before the detail has
        // loaded.
        if (goodsAdapter.getItems() == null || goodsAdapter.isEmpty()) {
            return;
        }

        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("order_id", String.valueOf(orderId));
        params.put("pwd", pwd);
        params.put("is_shipping", String.valueOf(shippingType));
        params.put("shipping_code", code);
        params.put("wuliu_sn", wuliuSn == null ? "" : wuliuSn);
        params.put("shipping_name", cpy);
        loadingDialog.showLoading("加载中");
        // Assigning the returned disposable back into transferCall lets onDestroy dispose
        // whichever submit request is in flight.
        transferCall = ApiRequest.enqueueWithParams(transferCall, new JsonCallback<BaseEntity>("store_transfer_ownership") {

            @Override
            public void logMessage(int httpCode, String logCode) {
                // The loading dialog is also dismissed from this logging hook, not only in
                // onSuccess. Any response path that reaches the hook therefore clears the spinner.
                super.logMessage(httpCode, logCode);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseEntity respData) {
                loadingDialog.dismiss();
                // Code 8 is the success branch here, as in every other handler in this class. It
                // records a gift_count stat tagged with user_type, posts
                // OrderRefreshSellerEvent(1, 3) and closes. Any other code shows the server
                // message and keeps the screen open for another try.
                if (respData.getCode() == 8) {
                    Map<String, String> map = new HashMap<>();
                    map.put("user_type", String.valueOf(userType));
                    CommonUtils.recordStatEvent(map, activityRef, "gift_count", "赠与过户量", 1);
                    postEvent(new OrderRefreshSellerEvent(1, 3));
                    showToast("赠与成功");
                    finish();
                } else {
                    showToast(respData.getClientMessage());
                }
            }
        }, params);
    }

    /**
     * Shared picker for two lists. With options given, it is the ship-type choice and updates
     * shippingType and the courier section's visibility. With null, it lists tracesList and the
     * chosen entry supplies the label and wuliuSn.
     */
    private void showOptionPicker(final String[] options, final TextView textView) {
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(activityRef, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                if (options != null) {
                    textView.setText(options[option1]);
                    // Converts the 0-based index into the 1-based shippingType that the submit
                    // checks rely on; 0 stays reserved for "not chosen".
                    shippingType = option1 + 1;
                    // Choosing index 1 (no logistics) hides the courier/tracking section, since no
                    // company or code is required then.
                    traceLayout.setVisibility(option1 == 1 ? View.GONE : View.VISIBLE);
                } else {
                    // option1 indexes tracesList directly, because the picker was given that same
                    // list.
                    TracesEntity.DataBean data = tracesList.get(option1);
                    textView.setText(data.getWuliu_name());
                    wuliuSn = data.getWuliu_sn();
                }
            }
        });
        pickerBuilder.setSubmitColor(getResources().getColor(R.color.black_121213));
        pickerBuilder.setCancelColor(getResources().getColor(R.color._9));
        pickerBuilder.setContentTextSize(16);
        OptionsPickerView pickerView = pickerBuilder.build();
        // The null check on options picks the data source and must match the branch in the select
        // listener above.
        pickerView.setPicker(options != null ? Arrays.asList(options) : tracesList);
        pickerView.show();
    }

    /**
     * Returns true when the input is invalid, after a toast has been shown, so callers return on
     * true. A company label still reading 请选择 counts as no company chosen. A blank code is handled
     * by isEmptyWithMessage, which shows its own message.
     */
    private boolean validateShipInput(String companyName, String shipCode) {
        boolean validationFailed = companyName.equals("请选择");
        CommonUtils.showToastIfTrue(validationFailed, "请选择物流公司");
        if (validationFailed) {
            return true;
        }
        final boolean isNoCode = CommonUtils.isEmptyWithMessage(shipCode, "请输入物流单号");
        if (isNoCode) {
            return true;
        }
        return false;
    }

    /**
     * One reusable confirm dialog for three cases. Case 1 confirms shipping with no logistics,
     * case 2 offers to set a payment password, and case 3 requires NFC binding. The confirm text
     * is reset to 确定 on every call, and only case 3 replaces it.
     */
    private void showTipDialog(final int tipType) {
        if (sureCancelDialog == null) {
            sureCancelDialog = new RxDialogSureCancel(this);
        }
        sureCancelDialog.setTitle("提示");
        sureCancelDialog.getSureView().setText("确定");
        if (tipType == 1) {
            sureCancelDialog.setContent("您选择了无需物流(买家无法查询物流信息)，确认发货吗?");
        } else if (tipType == 2) {
            sureCancelDialog.setContent("您还没设置支付密码，确认前去设置密码吗？");
        } else if (tipType == 3) {
            // LinkMovementMethod is required for the ClickableSpan below to receive taps inside
            // the content TextView.
            sureCancelDialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
            RxTextTool.getBuilder("需要关联NFC才能发货\n")
                    .setForegroundColor(Color.parseColor("#000000"))
                    .append("点击购买NFC溯源芯片")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Bundle bundle = new Bundle();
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
            sureCancelDialog.getSureView().setText("去关联NFC");
        }
        // The listener is reattached on every show so that it captures the current tipType.
        sureCancelDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureCancelDialog.cancel();
                if (tipType == 1) {
                    // No-logistics shipping sends empty company and code values; shippingType is
                    // already 2 at this point.
                    sendGoods("", "");
                } else if (tipType == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("FLAG", 1001);
                    IntentUtils.startActivityWithExtras(activityRef, SetPayPasswordActivity.class, bundle);
                } else if (tipType == 3) {
                    // Starts the NFC scan for the first listed item. Callers only reach case 3
                    // when goodsList is non-empty, which keeps the get(0) calls in range.
                    Bundle bundle = new Bundle();
                    bundle.putInt("FLAG", 6002);
                    bundle.putInt("GOODS_ID", goodsList.get(0).getGoods_id());
                    bundle.putString("GOODS_NAME", goodsList.get(0).getGoods_name());
                    bundle.putString("GOODS_COVER", goodsList.get(0).getGoods_cover());
                    IntentUtils.startActivityWithExtras(activityRef, ScanCodeActivity.class, bundle);
                }
            }
        });
        sureCancelDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureCancelDialog.cancel();
            }
        });
        sureCancelDialog.show();
    }

    /**
     * Order-shipping submit for type 1. It sends orderId as rec_id together with the current
     * consignee, mobile and address, which may have been edited through the address screen. Note
     * the argument order is (company, code).
     */
    private void sendGoods(String cpy, String code) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("rec_id", String.valueOf(orderId));
        params.put("shipping_code", code);
        params.put("shipping_name", cpy);
        params.put("is_shipping", String.valueOf(shippingType));
        params.put("wuliu_sn", wuliuSn == null ? "" : wuliuSn);
        params.put("address", address == null ? "" : address);
        params.put("consignee", consignee == null ? "" : consignee);
        params.put("mobile", mobile == null ? "" : mobile);
        loadingDialog.showLoading("加载中");
        transferCall = ApiRequest.enqueueWithParams(transferCall, new JsonCallback<DeliverySuccessEntity>("store_send_goods") {
            @Override
            public void logMessage(int httpCode, String logCode) {
                super.logMessage(httpCode, logCode);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(DeliverySuccessEntity respData) {
                loadingDialog.dismiss();
                showToast(respData.getClientMessage());
                // The server message is shown on every response. Only code 8 posts
                // OrderRefreshSellerEvent(2) and closes the screen.
                if (respData.getCode() == 8) {
                    postEvent(new OrderRefreshSellerEvent(2));
                    finish();
                }
            }
        }, params);
    }

    /**
     * Return-shipping submit for type 2. It uses the request manager's toggle callback rather than
     * JsonCallback, so no loading dialog is shown.
     */
    private void returnShip(final String cpy, final String code) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("return_id", String.valueOf(returnId));
        params.put("is_shipping", String.valueOf(shippingType));
        params.put("shipping_code", code);
        params.put("shipping_name", cpy);
        params.put("wuliu_sn", wuliuSn == null ? "" : wuliuSn);
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String jsonObject, boolean success) {
                if (success) {
                    // When parsing yields null, nothing is shown and the screen stays as it is.
                    BaseEntity baseEntity = CommonUtils.fromJsonClass(jsonObject, BaseEntity.class);
                    if (baseEntity != null) {
                        if(baseEntity.getCode()==8){
                            postEvent(new OrderReturnEvent(3));
                            // On success the caller receives the code, company and wuliuSn through
                            // the result intent, in addition to the posted OrderReturnEvent(3).
                            Intent intent = new Intent();
                            intent.putExtra("shipping_code", code);
                            intent.putExtra("shipping_name", cpy);
                            intent.putExtra("wuliu_sn", wuliuSn);
                            setResult(RESULT_OK, intent);
                            finish();
                        }else{
                            showToast(baseEntity.getClientMessage());
                        }
                    }
                } else {
                    // On failure the callback string is shown directly as the toast text.
                    showToast(jsonObject);
                }
            }
        });
        apiRequest.request(params, "user_send_address");
    }

    /**
     * Blocking notice: it cannot be cancelled, its cancel button is hidden, and OK closes the
     * activity. This forces the user off a gift that can no longer be transferred.
     */
    private void showCloseDialog(String msg) {
        if (closeDialog == null) {
            closeDialog = new RxDialogSureCancel(this);
        }
        closeDialog.setCancelable(false);
        closeDialog.getSureView().setText("确定");
        closeDialog.getCancelView().setVisibility(View.GONE);
        closeDialog.setContent(msg);
        closeDialog.setTitle("提示");
        closeDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog.dismiss();
                finish();
            }
        });
        closeDialog.show();
    }

    /**
     * Gate in front of transferOwnership. Without the set_payment_pwd preference it offers the
     * password-setup tip and stops. Otherwise it collects the password and forwards it with the
     * shipping values.
     */
    private void checkPaymentPwd(final String code, final String cpy) {
        if (!RxSPTool.getBoolean(activityRef, "set_payment_pwd")) {
            showTipDialog(2);
            return;
        }
        if (pwdDialog == null) {
            pwdDialog = new PayPasswordDialog();
        }
        pwdDialog.showWithListener(getSupportFragmentManager()
                , PayPasswordDialog.class.getName()
                , new PwdEditText.OnInputCompleteListener() {
                    @Override
                    public void onComplete(String payPwd) {
                        pwdDialog.dismiss();
                        //校验支付密码
                        transferOwnership(payPwd, code, cpy);
                    }
                });
    }

    /**
     * Loads order detail for types 1 and 3. Type 3 sends orderId as order_id with type "1", while
     * type 1 sends it as rec_id. Every response path ends the pull-to-refresh spinner.
     */
    private void loadOrderDetail() {
        HttpParams params = new HttpParams();
        if (type == 3) {//邮寄转赠
            params.put("order_id", String.valueOf(orderId));
            params.put("type", "1");
        } else {
            params.put("rec_id", String.valueOf(orderId));
        }
        params.put("token", token);
        orderDetailCall = ApiRequest.enqueueWithParams(orderDetailCall, new JsonCallback<OrderDetailEntity>("store_order_detail") {
            @Override
            public void logMessage(int httpCode, String logCode) {
                super.logMessage(httpCode, logCode);
                mRefreshLayout.finishRefreshing();
            }

            @Override
            public void onSuccess(OrderDetailEntity respData) {
                mRefreshLayout.finishRefreshing();
                if (respData.getCode() == 8) {
                    AllOrderBean.DataBean.UserBean buyUser = respData.getData().getBuy_user();
                    OrderDetailEntity.DataBean dataBean = respData.getData();
                    // goodsList is rebuilt on every successful load, so a refresh does not append
                    // duplicates.
                    goodsList.clear();
                    if (type == 3) {//邮寄转赠
                        // An is_send_to_friend value of 0 opens the blocking dialog, but the rest
                        // of the screen still fills in behind it.
                        if (respData.getData().getIs_send_to_friend() == 0) {
                            showCloseDialog("商品已被支付无法赠与!");
                        }
                        respData.getData().insertOrder();
                        goodsList.addAll(respData.getData().getGoods());
                        moreTv.setVisibility(View.GONE);
                    } else {
                        goodsList.add(dataBean.getNormalGoods());
                    }

                    goodsAdapter.notifyDataSetChanged();
                    OrderDetailEntity.DataBean.OrderBean orderBean = respData.getData().getOrder();
                    if (buyUser != null) {
                        tvNickname.setText(buyUser.getNickname());
                    }
                    // The assignments inside setText store consignee, mobile and address for
                    // sendGoods while also displaying them.
                    tvUserName.setText(consignee = orderBean.getConsignee());
                    tvPhone.setText(mobile = orderBean.getMobile());
                    tvAddress.setText(address = orderBean.getSend_address());

                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("订单编号：" + orderBean.getOrder_sn() + "\n");
                    stringBuffer.append("创建时间：" + DateFormatter.formatDateTime(orderBean.getCreate_time()) + "\n");
                    // The pay-time line is added only when the value is non-null, and the buyer
                    // note only when it is non-empty.
                    if (orderBean.getPay_time() != null) {
                        stringBuffer.append("付款时间：" + DateFormatter.formatDateTime(orderBean.getPay_time()));
                    }
                    if (!TextUtils.isEmpty(orderBean.getUser_note())) {
                        stringBuffer.append("\n买家留言：" + orderBean.getUser_note());
                    }
                    moreTv.setText(stringBuffer.toString());

                    StringBuilder deliverTypeBuilder = new StringBuilder();
                    String wayName = CommonUtils.getShippingMethodName(respData.getData().getFrom_type(), false);
                    // The shown total is the total minus the rebate, at two decimals. For example,
                    // 100.0 - 12.5 gives 共计：87.50元 followed by the shipping method name in
                    // parentheses.
                    double totalFee = respData.getData().getTotal_amount() - respData.getData().getRebate_amount();
                    deliverTypeBuilder.append("共计：");
                    deliverTypeBuilder.append(String.format("%.2f", totalFee));
                    deliverTypeBuilder.append("元  (");
                    deliverTypeBuilder.append(wayName);
                    deliverTypeBuilder.append(")");
                    mTvTotalFee.setText(deliverTypeBuilder.toString());
                    nfcBound = dataBean.getIs_nfc();
                    // The NFC tip opens only when none of the exemptions hold: devNfc is 1, the
                    // flow is not order shipping, there are no goods, the first item's cate_id is
                    // 4, or is_nfc is 1. The submit button repeats the same test.
                    if (devNfc == 1 || type != 1 || goodsList.isEmpty() || goodsList.get(0).getCate_id() == 4 || nfcBound == 1) {
                    } else {
                        showTipDialog(3);
                    }
                } else {
                    showToast(respData.getClientMessage());
                }
            }
        }, params);
    }

    /**
     * Fetches the courier list on every refresh, with no parameters. Until it arrives, the company
     * picker shows a wait toast instead of opening.
     */
    private void loadTraces() {
        tracesCall = ApiRequest.enqueueWithParams(tracesCall, new JsonCallback<TracesEntity>("discover_wuliu") {
            @Override
            public void onSuccess(TracesEntity respData) {
                if (respData.getCode() == 8) {
                    tracesList.clear();
                    tracesList.addAll(respData.getData());
                } else {
                    showToast(respData.getClientMessage());
                }
            }
        }, new HttpParams());
    }

    /**
     * Must run after ButterKnife binding and after type is read. The titles, button text and
     * refresh routing all depend on type, and type 2 additionally hides the address editor.
     */
    private void initView() {
        tvBoughtStatus.setVisibility(View.INVISIBLE);
        tvContactSeller.setVisibility(View.GONE);
        toolbarTvTitle.setText(type == 3 ? "赠与过户" : "确认发货");
        confrimBtn.setText(type == 3 ? "确认赠送" : "确认发货");
        goodsAdapter = new OrderGoodsAdapter(this, goodsList);
        listView.setAdapter(goodsAdapter);
        loadingDialog = new PaymentDialog(activityRef);
        mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableLoadmore(false);
        // Each pull, including the first one started in onCreate, loads the detail matching type
        // and reloads the courier list.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (type == 2) {
                    loadReturnDetail();
                } else {
                    loadOrderDetail();
                }
                loadTraces();
            }
        });
        if (type == 2) {
            editAddressLayout.setVisibility(View.GONE);
            toolbarTvTitle.setText("退货发货填写");
        }
    }

    /**
     * Return detail for type 2, keyed by returnId. It reuses the orderDetailCall slot, so
     * onDestroy disposes either loader the same way. It fills the list through the adapter, and
     * shows 无 when the buyer's remark is empty.
     */
    private void loadReturnDetail() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("return_id", String.valueOf(returnId));
        orderDetailCall = ApiRequest.enqueueWithParams(orderDetailCall, new JsonCallback<ReturnDetailEntity>("store_return_detail") {
            @Override
            public void logMessage(int httpCode, String logCode) {
                super.logMessage(httpCode, logCode);
                mRefreshLayout.finishRefreshing();
            }

            @Override
            public void onSuccess(ReturnDetailEntity respData) {
                mRefreshLayout.finishRefreshing();
                // A missing data object falls into the error branch with code 8 as well, and shows
                // the server message.
                if (respData.getCode() == 8 && respData.getData() != null) {
                    ReturnDetailEntity.DataBean dataBean = respData.getData();
                    goodsAdapter.clear();
                    goodsAdapter.add(dataBean.getGoods());
                    goodsAdapter.notifyDataSetChanged();

                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("退款金额:" + String.format("%.2f", dataBean.getRefund_money()) + "元\n");
                    stringBuffer.append("退款原因:" + dataBean.getReason() + "\n");
                    stringBuffer.append("创建时间:" + DateFormatter.formatDateTime(dataBean.getRefund_time()) + "\n");
                    String mark = TextUtils.isEmpty(dataBean.getRefund_mark()) ? "无" : dataBean.getRefund_mark();
                    stringBuffer.append("买家备注:" + mark);
                    moreTv.setText(stringBuffer.toString());
                } else {
                    showToast(respData.getClientMessage());
                }
            }
        }, params);
    }

    /**
     * Delivered on the main thread and registered only for type 1. It marks NFC as bound only when
     * the event's goods id matches the first listed item. It does not reopen or submit anything;
     * the next submit tap sees the new value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nfcBind(NFCBindEvent event) {
        if (!goodsList.isEmpty()) {
            if (event.getGoods_id() == goodsList.get(0).getGoods_id()) {
                nfcBound = 1;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    String code = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(code)) {
                        editShipCode.setText(code);
                    }
                    break;
                case 200:
                    String name = data.getStringExtra("consignee");
                    String phone = data.getStringExtra("phone");
                    String address = data.getStringExtra("address");
                    tvUserName.setText(ShipGoodsActivity.this.consignee = name);
                    tvPhone.setText(ShipGoodsActivity.this.mobile = phone);
                    tvAddress.setText(ShipGoodsActivity.this.address = address);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_goods);
        fixKeyboardLayout();
        unbinder = ButterKnife.bind(this);
        userType = RxSPTool.getInt(this, "user_type");
        orderId = getIntent().getIntExtra("order_id", -1);
        type = getIntent().getIntExtra("type", 1);//默认订单发货
        devNfc = RxSPTool.getInt(this, "dev_nfc");
        if (type == 1) {
            registerEventBus();
        } else if (type == 3) {
            editAddressBtn.setVisibility(View.GONE);
        }
        returnId = getIntent().getIntExtra("return_id", -1);
        initView();
        mRefreshLayout.startRefresh();
    }

    /**
     * Unregistering uses the same type == 1 test as registration in onCreate, keeping the two
     * calls paired.
     */
    @Override
    protected void onDestroy() {
        if (type == 1) {
            unregisterEventBus();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cancels whichever submit and detail requests were last stored.
        ApiRequest.dispose(transferCall);
        ApiRequest.dispose(orderDetailCall);
    }

    /**
     * Single click handler for the toolbar back button, the pickers, the scanner, address editing
     * and the confirm button.
     */
    @OnClick({R.id.toolbar_ivBack,
            R.id.rl_ship_company,
            R.id.scan_image,
            R.id.btn_confrim,
            R.id.ship_type_layout,
            R.id.edit_address})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.scan_image:
                RxKeyboardTool.hideSoftInput(this);
                Intent intent1 = new Intent(this, ScanCodeActivity.class);
                intent1.putExtra("FLAG", 6003);
                // Result code 100 is handled in onActivityResult, where the scanned value fills
                // the tracking-code field.
                startActivityForResult(intent1, 100);
                break;
            case R.id.btn_confrim:
                // Submitting requires a network; without one, a toast is shown and nothing is
                // sent.
                boolean noNetwork = !RxNetTool.isNetworkAvailable(this);
                CommonUtils.showToastIfTrue(noNetwork, "请检查网络");
                if (noNetwork) {
                    return;
                }
                String companyName = companyNameTv.getText().toString();
                String shipCode = editShipCode.getText().toString().trim();
                if (type == 1) {
                    // Order shipping is blocked behind the NFC tip unless devNfc is 1, the first
                    // item's cate_id is 4, or nfcBound is 1. This matches the check that runs
                    // after the detail loads.
                    if (devNfc != 1) {
                        if (goodsList != null && !goodsList.isEmpty() && goodsList.get(0).getCate_id() != 4) {
                            if (nfcBound != 1) {
                                showTipDialog(3);
                                return;
                            }
                        }
                    }
                    boolean isNoType = shippingType == 0;
                    CommonUtils.showToastIfTrue(isNoType, "请选择发货方式");
                    if (isNoType) {
                        return;
                    }
                    // Courier shipping needs a company and a code before sendGoods. No-logistics
                    // shipping goes through a confirm dialog, which then sends empty values.
                    if (shippingType == 1) {
                        if (validateShipInput(companyName, shipCode)) {
                            return;
                        }
                        sendGoods(companyName, shipCode);
                    } else {
                        showTipDialog(1);
                    }
                } else if (type == 3) {//邮寄转赠
                    boolean isNoType = shippingType == 0;
                    CommonUtils.showToastIfTrue(isNoType, "请选择发货方式");
                    if (isNoType) {
                        return;
                    }
                    // For gifts, only courier shipping is validated. With no logistics, the
                    // current label text and code pass straight through to the password step.
                    if (shippingType == 1) {
                        if (validateShipInput(companyName, shipCode)) {
                            return;
                        }
                    }
                    checkPaymentPwd(shipCode, companyName);
                } else {//退货退款
                    boolean isNoType = shippingType == 0;
                    CommonUtils.showToastIfTrue(isNoType, "请选择发货方式");
                    if (isNoType) {
                        return;
                    }
                    if (shippingType == 1) {
                        if (validateShipInput(companyName, shipCode)) {
                            return;
                        }
                    }
                    // Returns follow the same validation as gifts, then submit directly without a
                    // password.
                    returnShip(companyName, shipCode);
                }
                break;
            case R.id.rl_ship_company:
                RxKeyboardTool.hideSoftInput(this);
                // The company picker indexes tracesList, so it stays closed until loadTraces has
                // filled it.
                if (tracesList.isEmpty()) {
                    showToast("加载中，请稍后");
                    return;
                }
                showOptionPicker(null, companyNameTv);
                break;
            case R.id.ship_type_layout:
                RxKeyboardTool.hideSoftInput(this);
                showOptionPicker(shipTypes, shipTypeTv);
                break;
            case R.id.edit_address:
                Intent intent = new Intent(this, NewAddressActivity.class);
                intent.putExtra("type", 2);
                // Result code 200 brings back consignee, phone and address, which sendGoods later
                // submits.
                startActivityForResult(intent, 200);
                break;
            default:
                break;
        }
    }
}
