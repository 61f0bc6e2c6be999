/*
 * Drives one screen that either recharges or withdraws balance, chosen by the "FLAG" int extra
 * (6001 recharge, 6002 withdraw) read into mode. A recharge first creates an order through
 * "user_made_recharge", then asks "tool_pay_recharge_order" to pay it with the picked pay type,
 * and for WeChat passes the returned order to the WeChat SDK. An OrderRefreshBuyerEvent on the
 * event bus then closes the screen. A withdrawal checks the amount, account and name locally, asks
 * for the payment password in a dialog, and posts everything to "user_made_withdraw". Each
 * request's Disposable is kept in a field so that a new call or onDestroy can dispose it.
 */
package com.quavimex.minejshop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.view.OptionsPickerView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.AppConfig;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.TextFilters;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.util.WeChatPayUtils;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.OrderRefreshBuyerEvent;
import com.quavimex.minejshop.entity.request.RechargeEntity;
import com.quavimex.minejshop.entity.request.WeChatUnifiedOrderEntity;
import com.quavimex.minejshop.view.DecimalInputWatcher;
import com.quavimex.minejshop.widget.PayPasswordDialog;
import com.quavimex.minejshop.widget.PwdEditText;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/*
 * 充值和提现
 */

public class CashActivity extends BaseActivity {

    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;       // 标题
    @BindView(R.id.tvType)
    TextView mTvType;       // 支付方式
    @BindView(R.id.btnWithdraw)
    Button mBtnConfirm;     // 确认按钮
    @BindView(R.id.tvHint01)
    TextView mTvHint01;     // 第一个提示语
    @BindView(R.id.tvHint02)
    TextView mTvHint02;     // 第二个提示语
    @BindView(R.id.etMoney)
    EditText mEtMoney;
    @BindView(R.id.arrow)
    View arrow;             // 箭头
    @BindView(R.id.llTypeRoot)
    LinearLayout mLlTypeRoot;   // 支付方式
    @BindView(R.id.layout_tips_max_money)
    View maxMnyLayout;
    @BindView(R.id.wechat_layout)
    View wechatLayout;      // 提现账号
    @BindView(R.id.wechat_no)
    EditText accountEt;
    @BindView(R.id.name_layout)
    View nameLayout;
    @BindView(R.id.real_name_et)
    EditText realNameEt;

    @BindView(R.id.max_money)
    TextView maxMoneyTv;
    @BindView(R.id.line)
    View line;

    private Unbinder unbinder;

    private OptionsPickerView pickerView;

    private RxDialogSureCancel sureCancelDialog;
    private PayPasswordDialog pwdDialog;
    /**
     * Screen mode from the "FLAG" extra. It stays -1 until initView runs, and on confirm any value
     * other than 6001 takes the withdraw branch.
     */
    private int mode = -1;

    private IWXAPI wxApi;

    private Disposable rechargeCall;
    private Disposable payCall;
    private Disposable withdrawCall;

    /**
     * An index into this array is the picker option. payType stores index + 2, so 支付宝 maps to 2
     * and 微信 maps to 3.
     */
    private String[] payTypeNames = {"支付宝", "微信"};
    /**
     * -1 means no recharge method has been chosen yet, and submitRecharge stops while it is still
     * -1.
     */
    private int payType = -1;

    private PaymentDialog loadingDialog = null;
    /**
     * Available balance from the "money" extra, defaulting to 0. It is the withdraw ceiling and is
     * shown in the max-money label.
     */
    private double balance = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        fixKeyboardLayout();
        // Binding must happen before initView, which touches the bound views. The returned
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        registerEventBus();

        loadingDialog = new PaymentDialog(activityRef);
        wxApi = WXAPIFactory.createWXAPI(activityRef, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Read before initView, because initView prints it into maxMoneyTv in withdraw mode.
        balance = getIntent().getDoubleExtra("money", 0);
        initView();
        // The picker is built in both modes, but onViewClicked only shows it when mode is 6001.
        initPayTypePicker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The three request handles are disposed here, along with detaching the WeChat API and
        // unbinding views, undoing what onCreate and the submit methods set up.
        ApiRequest.dispose(rechargeCall);
        ApiRequest.dispose(payCall);
        ApiRequest.dispose(withdrawCall);

        wxApi.detach();
        pickerView = null;

        loadingDialog = null;

        if (null != unbinder) {
            unbinder.unbind();
        }

        unregisterEventBus();
    }

    // 支付通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(OrderRefreshBuyerEvent event) {
        // Any OrderRefreshBuyerEvent, delivered on the main thread, ends this screen whatever the
        // mode.
        finish();
    }

    @OnClick({R.id.toolbar_ivBack, R.id.llTypeRoot, R.id.get_all_tv, R.id.btnWithdraw})
    public void onViewClicked(View view) {
        // The keyboard is hidden first for every handled click, including back.
        RxKeyboardTool.hideSoftInput(activityRef);
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.llTypeRoot:
                // The pay method can only be picked in recharge mode. In withdraw mode the row
                // just shows the fixed text 仅支持支付宝.
                if (mode == 6001) {
                    pickerView.show();
                }
                break;
            case R.id.get_all_tv:
                // Fills the field with the balance through double-to-string, so for example 50.0
                // becomes "50.0". The field's watcher and length filter still apply to this text.
                mEtMoney.setText(balance + "");
                break;
            case R.id.btnWithdraw:
                if (mode == 6001) {
                    submitRecharge();
                } else {
                    // 提现
                    String account = accountEt.getText().toString().trim();
                    String realName = realNameEt.getText().toString().trim();
                    String money = mEtMoney.getText().toString().trim();
                    // 先输入金额，再来进行选择
                    if (CommonUtils.isEmptyWithMessage(money, "请输入金额")) return;
                    // 1元最低提现
                    boolean isTooLow = Float.valueOf(money) < 1;
                    // An amount under 1 stops here with a toast; for example, "0.5" makes isTooLow
                    // true. This check runs before the account and name are looked at.
                    CommonUtils.showToastIfTrue(isTooLow, "最低提现金额为1元，请重新输入");
                    if (isTooLow) return;

                    if (CommonUtils.isEmptyWithMessage(account, "支付宝账号不能为空")) {
                        return;
                    }
                    if (CommonUtils.isEmptyWithMessage(realName, "请填写匹配的支付宝账号")) {
                        return;
                    }
                    // The amount is compared with the balance extra. For example, with balance
                    // 20.0 an entry of "25" is rejected with 余额不足.
                    boolean isGtBalance = Double.valueOf(money) > balance;
                    CommonUtils.showToastIfTrue(isGtBalance, "余额不足");
                    if (isGtBalance) return;

                    // 提现前先检测是否设置支付密码
                    if (RxSPTool.getBoolean(activityRef, "set_payment_pwd")) {
                        // The "set_payment_pwd" flag in shared preferences decides the path. If it
                        // is true, the password is asked for. Otherwise the user is offered the
                        // password setup screen and nothing is sent.
                        askPwdThenWithdraw(account, realName, money);
                    } else {
                        // 未设置支付密码，提示用户前往设置
                        showSetPwdDialog();
                    }
                }
                break;
        }
    }

    /**
     * 初始化控件状态
     */
    private void initView() {
        // The mode must be read here, before the layout branches. Values other than 6001 and 6002
        // leave the layout as inflated.
        mode = getIntent().getIntExtra("FLAG", -1);

        // In both modes the money field gets a watcher set to 2 decimal digits and a length filter
        // built with 7.
        DecimalInputWatcher moneyWatcher = new DecimalInputWatcher(mEtMoney);
        moneyWatcher.setDecimalDigits(2);
        mEtMoney.addTextChangedListener(moneyWatcher);
        mEtMoney.setFilters(new InputFilter[]{new TextFilters.LengthLimitFilter(7)});

        if (mode == 6001) {
            mTvTitle.setText("充值");
            mTvHint01.setText("充值金额");
            mTvHint02.setText("充值方式");
            arrow.setVisibility(View.VISIBLE);
            mTvType.setText("请选择");
            wechatLayout.setVisibility(View.GONE);
            mBtnConfirm.setText("确认充值");
            maxMnyLayout.setVisibility(View.GONE);
            nameLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else if (mode == 6002) {
            mTvTitle.setText("提现");
            mTvHint01.setText("提现金额");
            wechatLayout.setVisibility(View.VISIBLE);
            mTvHint02.setText("提现到");
            mBtnConfirm.setText("确认提现");
            mTvType.setTextColor(Color.BLACK);
            mTvType.setText("仅支持支付宝");
            maxMoneyTv.setText(balance + "");
            mLlTypeRoot.setEnabled(true);
            nameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置充值方式
     */
    private void initPayTypePicker() {
        pickerView = null;
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(activityRef, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Maps the option index to the server pay type: option 0 gives 2 and option 1
                // gives 3, matching the checks in requestRechargePay.
                payType = options1 + 2;
                mTvType.setText(payTypeNames[options1]);
            }
        });
        pickerBuilder.setSubmitColor(getResources().getColor(R.color.black_121213));
        pickerBuilder.setCancelColor(getResources().getColor(R.color._9));
        pickerBuilder.setContentTextSize(15);
        pickerView = pickerBuilder.build();
        pickerView.setPicker(Arrays.asList(payTypeNames));
    }

    /**
     * 提交充值参数
     */
    private void submitRecharge() {
        final String money = ViewHelper.getTrimmedText(mEtMoney);
        // The message text depends on the mode, though this method is only reached from the 6001
        // branch.
        if (CommonUtils.isEmptyWithMessage(money, mode == 6001 ? "请输入充值金额" : "请输入提现金额"))
            return;
        // True when the amount is zero or negative; for example, "0" parses to 0.0 and stops here.
        boolean isMoneyValid = Double.parseDouble(money) <= 0;
        CommonUtils.showToastIfTrue(isMoneyValid, mode == 6001 ? "充值金额不能小于0" : "提现金额不能小于0");
        if (isMoneyValid) return;

        boolean isPayTypeValid = payType == -1;
        CommonUtils.showToastIfTrue(isPayTypeValid, mode == 6001 ? "请选择充值方式" : "请选择提现方式");
        if (isPayTypeValid) return;

        // The loading dialog shown here is dismissed at the start of the callback, on success and
        // on failure alike.
        loadingDialog.showLoading("加载中");

        // 1. request recharge order
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("recharge_price", money);

        // The previous recharge handle is disposed before a new request replaces it in
        // rechargeCall.
        ApiRequest.dispose(rechargeCall);
        ApiRequest requestManager = getRequestManager();
        requestManager.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String result, boolean isOk) {
                loadingDialog.dismiss();
                if (isOk) {
                    // A null parse result ends without a message. If data is present, an order was
                    // created and its order_sn is paid next; otherwise the server's client message
                    // is shown.
                    RechargeEntity entity = CommonUtils.fromJsonClass(result, RechargeEntity.class);
                    if (entity == null) return;
                    if (entity.getData() != null) {
                        requestRechargePay(entity.getData().getOrder_sn());
                    } else {
                        showToast(entity.getClientMessage());
                    }
                } else {
                    showToast(result);
                }
            }
        });
        rechargeCall = requestManager.request(params, "user_made_recharge");
    }

    /**
     * 根据订单支付
     *
     * @param orderNo 订单号
     */
    private void requestRechargePay(String orderNo) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        // payType is read from the field at request time, so it is the value that passed the check
        // in submitRecharge.
        params.put("pay_type", String.valueOf(this.payType));
        params.put("order_no", String.valueOf(orderNo));

        ApiRequest.dispose(payCall);
        ApiRequest requestManager = getRequestManager();
        requestManager.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String result, boolean isOk) {
                // A success with a payType other than 2 or 3 does nothing further.
                if (isOk) {
                    if (payType == 2) {     // Alipay
                        startAlipayPay(result);
                    } else if (payType == 3) {     // WeChat
                        startWeChatPay(result);
                    }
                } else {
                    showToast(result);
                }
            }
        });
        payCall = requestManager.request(params, "tool_pay_recharge_order");
    }

    private void startAlipayPay(String result) {
    }

    // 微信充值
    private void startWeChatPay(String result) {
        WeChatUnifiedOrderEntity weChatPayEntity = CommonUtils.fromJsonClass(result, WeChatUnifiedOrderEntity.class);
        if (weChatPayEntity == null) return;
        // Code 8 with data counts as a created WeChat order, the same success code that
        // submitWithdraw checks.
        if (weChatPayEntity.getCode() == 8 && weChatPayEntity.getData() != null) {
            if (WeChatPayUtils.isPaySupported(wxApi)) {
                // Sets the shared AppConfig type to "CASH" before the WeChat app is opened.
                AppConfig.getInstance().setType("CASH");
                WeChatPayUtils.sendWeChatPay(wxApi, weChatPayEntity.getData());
            } else {
                showLongToast("未安装微信客户端");
            }
        } else {
            showToast(weChatPayEntity.getClientMessage());
        }
    }

    /**
     * 提示前往设置支付密码
     */
    private void showSetPwdDialog() {
        // A new dialog is built on every call and kept in the field so the click listeners can
        // dismiss it.
        sureCancelDialog = null;
        sureCancelDialog = new RxDialogSureCancel(this);
        sureCancelDialog.setTitle("提示");
        sureCancelDialog.setContent("您还没设置支付密码，确认前去设置密码吗？");
        sureCancelDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureCancelDialog.dismiss();
                // open the set payment password screen
                Bundle bundle = new Bundle();
                // FLAG 1001 is passed to SetPayPasswordActivity.
                bundle.putInt("FLAG", 1001);
                RxActivityTool.skipActivity(activityRef, SetPayPasswordActivity.class, bundle);
            }
        });
        sureCancelDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureCancelDialog.dismiss();
            }
        });
        sureCancelDialog.show();
    }

    /**
     * ask password and withdraw money
     *
     * @param account  alipay account
     * @param realName account owner name
     * @param money    withdraw money
     */
    private void askPwdThenWithdraw(final String account, final String realName, final String money) {
        // show payment password dialog
        if (pwdDialog == null)
            pwdDialog = new PayPasswordDialog();
        // The dialog is created once and reused. Each show installs a new completion listener that
        // holds this call's account, name and amount.
        pwdDialog.showWithListener(getSupportFragmentManager(), PayPasswordDialog.class.getName(), new PwdEditText.OnInputCompleteListener() {
            @Override
            public void onComplete(final String pass) {
                // The dialog closes first, then the entered password goes straight into the
                // withdraw request.
                pwdDialog.dismiss();
                submitWithdraw(account, realName, pass, money);
            }
        });
    }

    private void submitWithdraw(final String account, String realName, String pass, String money) {
        // build parameters
        HttpParams params = new HttpParams();
        // withdraw_name is always "1", and withdraw_card carries the entered account.
        params.put("withdraw_name", "1");
        params.put("withdraw_card", account);
        params.put("token", token);
        params.put("money", money);
        params.put("pwd", pass);
        params.put("realname", realName);

        ApiRequest.dispose(withdrawCall);
        loadingDialog.showLoading("加载中");
        // set the listener and send request
        ApiRequest requestManager = getRequestManager();
        requestManager.setCallback(new OnToggleListener() {

            @Override
            public void onToggle(String result, boolean isOk) {
                loadingDialog.dismiss();
                if (isOk) {
                    BaseEntity entity = CommonUtils.fromJsonClass(result, BaseEntity.class);
                    if (entity == null) return;
                    // Code 8 means the withdrawal was accepted: the hint screen opens with FLAG 3
                    // and this screen finishes. Other codes show the server message and keep the
                    // form.
                    if (entity.getCode() == 8) {
                        // 跳转到提示界面
                        Bundle bundle = new Bundle();
                        bundle.putInt("FLAG", 3);
                        IntentUtils.startActivityWithExtras(activityRef, ApplyHintActivity.class, bundle);
                        finish(); // 退出此界面
                    } else {
                        showToast(entity.getClientMessage());
                    }
                } else {
                    showToast(result);
                }
            }
        });
        withdrawCall = requestManager.request(params, "user_made_withdraw");
    }

}
