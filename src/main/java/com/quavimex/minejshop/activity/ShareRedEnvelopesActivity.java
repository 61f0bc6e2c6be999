/*
 * Lets the user fund red envelopes for a note. The user types a total and a count, and the two
 * text handlers keep the per-envelope amount in singleRedpackAmount, while a picker sets payType.
 * The share button runs the checks in onViewClicked and then createShareOrder, whose order number
 * is paid through submitRedEnvelopePay, after a pay-password dialog when payType is 1. The payment
 * response is routed by payType, and a successful balance payment or a later
 * OrderRefreshBuyerEvent finishes the screen with RESULT_OK and the caller's POSITION.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.util.WeChatPayUtils;
import com.quavimex.minejshop.view.DecimalInputWatcher;
import com.quavimex.minejshop.entity.event.OrderRefreshBuyerEvent;
import com.quavimex.minejshop.entity.request.BalancePaymentEntity;
import com.quavimex.minejshop.entity.request.CreateShareOrederEntity;
import com.quavimex.minejshop.entity.request.WeChatUnifiedOrderEntity;
import com.quavimex.minejshop.widget.PayPasswordDialog;
import com.quavimex.minejshop.widget.PwdEditText;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import java.util.Arrays;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class ShareRedEnvelopesActivity extends BaseActivity {

    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etTotalFee)
    EditText mEtTotalFee;
    @BindView(R.id.etNumber)
    EditText mEtNumber;
    @BindView(R.id.tvSingleFee)
    TextView mTvSingleFee;
    @BindView(R.id.tvPayWays)
    TextView mTvPayWays;

    private Unbinder unbinder;
    private io.reactivex.disposables.Disposable createOrderCall;
    private io.reactivex.disposables.Disposable payCall;
    /**
     * Serves both as the picker's row list and as the label shown for the chosen row, so
     * reordering it changes which payType each label sends.
     */
    private String[] payWayNames = {"余额", "支付宝", "微信"};
    private OptionsPickerView payWaysPicker;
    private RxDialogSureCancel setPwdPromptDialog;
    private RxDialogSureCancel noPwdPromptDialog;
    private DecimalInputWatcher amountWatcher = null;
    /**
     * Stays -1 when the intent has no NOTE_ID extra, and createShareOrder then returns without
     * sending anything.
     */
    private int noteId = -1;
    private String noteTitle = "";
    /**
     * Echoed back under POSITION in the result bundle so the caller can tell which item was
     * funded; -1 when the intent lacks it.
     */
    private int position = -1;
    /**
     * Per-envelope amount as a two-decimal string, rewritten by the text handlers; it is sent as
     * redpack and compared with 0.01 before an order is created.
     */
    private String singleRedpackAmount = "0.0";
    private PayPasswordDialog pwdDialog;
    private PaymentDialog loadingDialog = null;
    // picker index + 1: 1 balance, 2 Alipay, 3 WeChat
    private int payType = -1;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_red_envelopes);
        // Registration is needed for onPayEvent to receive the WeChat completion event; onDestroy
        // unregisters it.
        registerEventBus();
        // Binding must happen before initView, which writes to mTvTitle and mEtTotalFee.
        unbinder = ButterKnife.bind(this);
        loadingDialog = new PaymentDialog(activityRef);

        // This SDK handle is later handed to WeChatPayUtils to check support and send the payment
        // request, and onDestroy detaches it.
        wxApi = WXAPIFactory.createWXAPI(activityRef, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        initView();
        initPayWaysPicker();
        initPayPromptDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Pending order and payment requests are disposed before the dialogs their callbacks use
        // are dropped below.
        ApiRequest.dispose(createOrderCall);
        ApiRequest.dispose(payCall);
        unregisterEventBus();
        wxApi.detach();
        loadingDialog = null;
        setPwdPromptDialog = null;
        payWaysPicker = null;
    }

    /**
     * Pays an order that already exists on the server; pwd holds the typed pay password for
     * balance payments and an empty string for other methods. The callback reads payType when the
     * response arrives, so the method chosen at order time decides how the response is handled.
     */
    private void submitRedEnvelopePay(String orderSn, String pwd) {
        HttpParams mApiParams = new HttpParams();
        mApiParams.put("token", token);
        mApiParams.put("pay_type", String.valueOf(payType));
        mApiParams.put("order_no", orderSn);
        mApiParams.put("pwd", pwd);

        // Any earlier payment call is disposed first, because payCall is overwritten by the new
        // request below.
        ApiRequest.dispose(payCall);
        loadingDialog.showLoading("支付中");

        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean isSuccess) {
                // Dismissed before branching so the loading dialog closes on both success and
                // failure.
                loadingDialog.dismiss();
                if (isSuccess) {
                    // Success here only means a response arrived; each handler parses the server's
                    // own result code for the chosen method.
                    if (payType == 1) {
                        handlePayBalanceResult(response);
                    } else if (payType == 2) {
                        payByAlipay(response);
                    } else if (payType == 3) {
                        handleWeChatPayResult(response);
                    }
                } else {
                    showToast(response);
                }
            }
        });
        payCall = request.request(mApiParams, "tool_pay_redpack_order");

    }

    private void payByAlipay(String response) {
    }

    /**
     * A code of 8 counts as paid and finishes with RESULT_OK and POSITION; any other code shows
     * the server's message, and an unparsable response is ignored without feedback.
     */
    private void handlePayBalanceResult(String response) {
        BalancePaymentEntity payEntity = CommonUtils.fromJsonClass(response, BalancePaymentEntity.class);
        if (payEntity == null) {
            return;
        }
        if (payEntity.getCode() == 8) {
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            RxActivityTool.finishActivity(this.activityRef, bundle, RESULT_OK);
        } else {
            showToast(payEntity.getClientMessage());
        }
    }

    /**
     * The dialog is created once and reused, but each call installs a fresh listener that captures
     * this order number, so the entered password is paid against the order passed in last.
     */
    private void showPayPasswordDialog(final String orderSn) {
        if (pwdDialog == null) {
            pwdDialog = new PayPasswordDialog();
        }
        pwdDialog.showWithListener(getSupportFragmentManager(),
                PayPasswordDialog.class.getName(), new PwdEditText.OnInputCompleteListener() {
                    @Override
                    public void onComplete(String password) {
                        pwdDialog.dismiss();
                        submitRedEnvelopePay(orderSn, password);
                    }
                });
    }

    /**
     * Expects WeChat prepay data in the response and hands it to the WeChat SDK; the outcome of
     * the payment itself comes back later through onPayEvent.
     */
    private void handleWeChatPayResult(String response) {
        String message;
        WeChatUnifiedOrderEntity wechatOrderEntity = CommonUtils.fromJsonClass(response, WeChatUnifiedOrderEntity.class);
        if (wechatOrderEntity == null) {
            return;
        }

        // Checked before the result code so that an expired session logs the user out instead of
        // only showing a toast.
        if (wechatOrderEntity.getClientMessage().contains("重新登录")) {
            CommonUtils.logout();
            return;
        }

        if (wechatOrderEntity.getCode() != 8 || wechatOrderEntity.getData() == null) {
            //统一支付下单返回失败
            message = wechatOrderEntity.getClientMessage();
            showToast(message);
            return;
        }


        //统一支付下单返回成功
        if (WeChatPayUtils.isPaySupported(wxApi)) {
            WeChatPayUtils.sendWeChatPay(wxApi, wechatOrderEntity.getData());
        } else {
            message = "请先安装微信";
            showToast(message);
        }

    }


    /**
     * Built once in onCreate. Until a row is chosen payType stays -1, and the share button refuses
     * to continue.
     */
    private void initPayWaysPicker() {
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(
                activityRef, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                ShareRedEnvelopesActivity.this.payType = options1 + 1;
                mTvPayWays.setText(payWayNames[options1]);
            }
        });
        pickerBuilder.setSubmitColor(getResources().getColor(R.color.black_121213));
        pickerBuilder.setCancelColor(getResources().getColor(R.color._9));
        pickerBuilder.setContentTextSize(15);
        payWaysPicker = pickerBuilder.build();
        payWaysPicker.setPicker(Arrays.asList(payWayNames));
    }

    /**
     * Shown from onViewClicked for a balance payment when the stored pay-password flag is not set;
     * confirming opens SetPayPasswordActivity with FLAG 1001.
     */
    private void initPayPromptDialog() {
        setPwdPromptDialog = new RxDialogSureCancel(activityRef);
        setPwdPromptDialog.setTitle("提示");
        setPwdPromptDialog.setContent("确认前去设置支付密码吗?");
        setPwdPromptDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPwdPromptDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("FLAG", 1001);
                RxActivityTool.skipActivity(activityRef, SetPayPasswordActivity.class, bundle);
            }
        });
        setPwdPromptDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPwdPromptDialog.dismiss();
            }
        });
    }

    private void initView() {
        mTvTitle.setText("分享红包");
        // A missing NOTE_ID leaves -1 here, which later stops createShareOrder from sending a
        // request.
        noteId = getIntent().getIntExtra("NOTE_ID", -1);
        noteTitle = getIntent().getStringExtra("NOTE_TITLE");
        position = getIntent().getIntExtra("POSITION", -1);
        // The watcher is set to two decimal digits, which matches the %.2f formatting of the
        // per-envelope amount.
        amountWatcher = new DecimalInputWatcher(mEtTotalFee);
        amountWatcher.setDecimalDigits(2);
        mEtTotalFee.addTextChangedListener(amountWatcher);
    }

    /**
     * redpack comes from the cached singleRedpackAmount, while redpack_number and share_total are
     * read fresh from the fields. On code 8 the returned order number goes straight to payment:
     * through the password dialog for balance, and with an empty password otherwise.
     */
    private void createShareOrder() {
        if (noteId == -1) {
            return;
        }
        HttpParams mApiParams = new HttpParams();
        mApiParams.put("token", token);
        mApiParams.put("note_id", String.valueOf(noteId));
        mApiParams.put("notetitle", noteTitle);
        mApiParams.put("redpack", singleRedpackAmount);
        mApiParams.put("redpack_number", ViewHelper.getTrimmedText(mEtNumber));
        mApiParams.put("share_total", ViewHelper.getTrimmedText(mEtTotalFee));
        mApiParams.put("pay_type", String.valueOf(payType));

        ApiRequest.dispose(createOrderCall);
        loadingDialog.showLoading("订单创建中");

        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean isSuccess) {
                loadingDialog.dismiss();
                if (isSuccess) {
                    CreateShareOrederEntity orderEntity = CommonUtils.fromJsonClass(response, CreateShareOrederEntity.class);
                    if (orderEntity != null) {
                        if (orderEntity.getCode() == 8) {
                            if (payType == 1) {
                                showPayPasswordDialog(orderEntity.getData().getRedpack_order_sn());
                            } else {
                                submitRedEnvelopePay(orderEntity.getData().getRedpack_order_sn(), "");
                            }
                        } else {
                            showToast(orderEntity.getClientMessage());
                        }
                    }
                } else {
                    showToast(response);
                }
            }
        });
        createOrderCall = request.request(mApiParams, "user_made_redpack");

    }

    /**
     * Builds a new dialog on each call, replacing the previous reference, and shows it; confirming
     * opens SetPayPasswordActivity with FLAG 1001, and cancelling only closes it.
     */
    private void showSetPayPasswordPrompt() {
        noPwdPromptDialog = null;
        noPwdPromptDialog = new RxDialogSureCancel(activityRef);
        noPwdPromptDialog.setTitle("提示");
        noPwdPromptDialog.setContent("您还没设置支付密码，确认前去设置密码吗？");
        noPwdPromptDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noPwdPromptDialog.dismiss();

                Bundle bundle = new Bundle();

                bundle.putInt("FLAG", 1001);
                RxActivityTool.skipActivity(activityRef, SetPayPasswordActivity.class, bundle);

            }
        });
        noPwdPromptDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noPwdPromptDialog.dismiss();
            }
        });
        noPwdPromptDialog.show();
    }

    /**
     * Recomputes the per-envelope amount when the count changes. If either field is empty it shows
     * 0, and a total of a lone "." counts as 0. Example: a total of 10 with a count of 3 gives
     * 3.333…, which is formatted with Locale.US as 3.33, so the separator stays a dot on any
     * device locale.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.etNumber)
    public void onNumberEditeTextCharged(CharSequence text, int start, int before, int count) {
        if (TextUtils.isEmpty(text.toString().trim()) || TextUtils.isEmpty(ViewHelper.getTrimmedText(mEtTotalFee))) {
            singleRedpackAmount = "0";
            mTvSingleFee.setText("单个红包金额:" + "0" + "元");
        } else {
            int singleNumber = Integer.parseInt(text.toString());
            double totalFee = TextUtils.equals(ViewHelper.getTrimmedText(mEtTotalFee), ".") ?
                    0 : Double.parseDouble(ViewHelper.getTrimmedText(mEtTotalFee));

            String singleFee;

            // A count of 0 changes the label and resets singleRedpackAmount to "0".
            if (singleNumber == 0) {
                singleRedpackAmount = "0";
                singleFee = "输入有误,请检查";
            } else {
                singleRedpackAmount = String.format(Locale.US, "%.2f", totalFee / singleNumber);
                singleFee = "单个红包金额:" + singleRedpackAmount + "元";
            }
            mTvSingleFee.setText(singleFee);
        }
    }

    /**
     * Delivered on the main thread while the WeChat pay result screen is on top: that screen is
     * closed first, then this one hands back like a successful balance payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(OrderRefreshBuyerEvent event) {
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        RxActivityTool.finishActivity();
        RxActivityTool.finishActivity(this.activityRef, bundle, RESULT_OK);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.etTotalFee)
    public void onTotalFeeEditTextCharged(CharSequence text, int start, int before, int count) {
        if (TextUtils.isEmpty(text.toString().trim()) || TextUtils.isEmpty(ViewHelper.getTrimmedText(mEtNumber))) {
            singleRedpackAmount = "0";
            mTvSingleFee.setText("单个红包金额:" + "0" + "元");
        } else {
            double totalFee = TextUtils.equals(text.toString().trim(), ".") ? 0 : Double.parseDouble(text.toString());
            int singleNumber = Integer.parseInt(ViewHelper.getTrimmedText(mEtNumber));
            String singleFee;
            if (singleNumber == 0) {
                singleFee = "输入有误,请检查";
            } else {
                singleRedpackAmount = String.format(Locale.US, "%.2f", totalFee / singleNumber);
                singleFee = "单个红包金额:" + singleRedpackAmount + "元";
            }
            mTvSingleFee.setText(singleFee);
        }
    }

    @OnClick({R.id.toolbar_ivBack, R.id.btnShareRedEnvelopes, R.id.llPayWaysRoot})
    public void onViewClicked(View view) {
        RxKeyboardTool.hideSoftInput(activityRef);
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                RxActivityTool.finishActivity(this);
                break;
            case R.id.btnShareRedEnvelopes:
                if (!RxSPTool.getBoolean(activityRef, "set_payment_pwd")) {
                    showSetPayPasswordPrompt();
                    return;
                }
                String totalFee = ViewHelper.getTrimmedText(mEtTotalFee);
                if (CommonUtils.isEmptyWithMessage(totalFee, "请输入红包总金额")) {
                    return;
                }

                // A total of a lone "." is treated as zero here, because Double.parseDouble would
                // reject it.
                boolean isTotalFeeZero = TextUtils.equals(totalFee, ".") || Double.parseDouble(totalFee) <= 0;
                CommonUtils.showToastIfTrue(isTotalFeeZero, "红包总金额不能为0");
                if (isTotalFeeZero) {
                    return;
                }

                String shareNumber = ViewHelper.getTrimmedText(mEtNumber);
                if (CommonUtils.isEmptyWithMessage(shareNumber, "请输入红包个数")) {
                    return;
                }

                // Example: a total of 0.01 split into 3 formats as 0.00, which is below 0.01 and
                // is rejected.
                boolean isSingleFeeSmall = Double.parseDouble(singleRedpackAmount) < 0.01;
                CommonUtils.showToastIfTrue(isSingleFeeSmall, "单个红包金额不能小于0.01");

                if (isSingleFeeSmall) {
                    return;
                }

                boolean isPayTypeEmpty = payType == -1;
                CommonUtils.showToastIfTrue(isPayTypeEmpty, "请选择支付方式");
                if (isPayTypeEmpty) {
                    return;
                }
                if (payType == 1 && !RxSPTool.getBoolean(activityRef, "set_payment_pwd")) {
                    setPwdPromptDialog.show();
                } else {
                    createShareOrder();
                }
                break;
            case R.id.llPayWaysRoot:
                payWaysPicker.show();
                break;
        }
    }
}
