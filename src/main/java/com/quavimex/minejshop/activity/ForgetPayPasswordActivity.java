/*
 * Lets a user reset the payment password for the account whose phone number is stored under the
 * "account" preference. The phone field must equal that stored value before a code is requested or
 * a change is submitted. Clicks go through onViewClicked, which calls requestVerifyCode or
 * modifyPassword. requestVerifyCode starts a 60-second countdown on the get-code label and sends
 * "tool_get_verify_code". modifyPassword sends "user_forget_payword" behind a loading dialog. Four
 * text-change handlers keep the modify button enabled only while every field has its fixed length.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxNetTool;
import com.vondear.rxtools.RxRegTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

public class ForgetPayPasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.btnModify)
    Button mBtnModify;
    @BindView(R.id.tvGetCode)
    TextView mTvGetCode;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.etConfirmPassword)
    EditText mEtConfirmPassword;

    /**
     * Returned by ButterKnife.bind in onCreate and released first thing in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Built in onCreate and set back to null at the end of onDestroy, so it exists only between
     * those two calls.
     */
    private PaymentDialog loadingDialog = null;
    /**
     * Kept so that a repeated request of the same kind, or onDestroy, can dispose the one still in
     * flight.
     */
    private io.reactivex.disposables.Disposable getCodeRequest;
    private io.reactivex.disposables.Disposable modifyRequest;
    private long secondsLeft = 0;
    /**
     * Runs for 60,000 ms with 1,000 ms ticks, and integer division shows whole seconds: 59,400 ms
     * left shows "59秒". onFinish re-enables the label that requestVerifyCode disabled.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            secondsLeft = millisUntilFinished / 1000;
            mTvGetCode.setText(secondsLeft + "秒");
        }

        @Override
        public void onFinish() {
            mTvGetCode.setText("重新获取");
            mTvGetCode.setEnabled(true);
        }
    };
    /**
     * Loaded in onCreate and compared with equals in both request paths, so both depend on it
     * having been read first.
     */
    private String account;

    /**
     * Disposes any earlier modify request, then shows the loading dialog, which the callback
     * dismisses before it does anything else. A parsed response with code 8 closes the screen. Any
     * other code shows the server's client message. An unparsable body returns silently. A failed
     * request shows its data as a toast.
     */
    private void modifyPassword(String phone, String newPassword, String code) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("new_pwd", newPassword);
        params.put("code", String.valueOf(code));
        ApiRequest.dispose(modifyRequest);
        loadingDialog.showLoading("正在提交");
        ApiRequest moneyRequest = getRequestManager();
        moneyRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String data, boolean isSuccess) {
                loadingDialog.dismiss();
                if (isSuccess) {
                    final BaseEntity entity = CommonUtils.fromJsonClass(data, BaseEntity.class);
                    if (entity != null) {
                        // Only code 8 finishes the activity; every other parsed code leaves the
                        // form open for another try.
                        if (entity.getCode() == 8) {
                            finish();
                        }else {
                            showToast(entity.getClientMessage());
                        }
                    }
                    return;
                }
                showToast(data);
            }
        });
        modifyRequest = moneyRequest.request(params, "user_forget_payword");
    }

    /**
     * Checks run in this order: network, non-empty phone, mobile format, then match with the bound
     * account. Each check shows its own toast and returns before the label is disabled, so a
     * rejected tap leaves it clickable.
     */
    private void requestVerifyCode() {
        boolean netInvalid = !RxNetTool.isAvailable(this);
        CommonUtils.showToastIfTrue(netInvalid, getString(R.string.net_invailable));
        if (netInvalid) {
            return;
        }
        String phone = ViewHelper.getTrimmedText(mEtPhone);
        boolean phoneEmpty = CommonUtils.isEmptyWithMessage(phone, "请输入手机号码");
        if (phoneEmpty) {
            return;
        }
        boolean phoneInvalid = !RxRegTool.isMobile(phone);
        CommonUtils.showToastIfTrue(phoneInvalid, "手机号码错误");
        if (phoneInvalid) {
            return;
        }
        boolean phoneNotBound = !account.equals(phone);
        CommonUtils.showToastIfTrue(phoneNotBound, "请输入绑定的手机号");
        if (phoneNotBound) {
            return;
        }
        // The countdown starts before the request is sent and does not depend on its outcome. The
        // label becomes clickable again only when onFinish runs, even if the request fails.
        mTvGetCode.setEnabled(false);
        countDownTimer.start();
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("type", String.valueOf(5));
        ApiRequest.dispose(getCodeRequest);
        ApiRequest moneyRequest = getRequestManager();
        moneyRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String data, boolean isSuccess) {
                // On success the server's message is shown whatever its code is. No code is
                // treated here as a failure.
                if (isSuccess) {
                    final BaseEntity entity = CommonUtils.fromJsonClass(data, BaseEntity.class);
                    if (entity != null) {
                        showToast(entity.getClientMessage());
                    }
                    return;
                }
                showToast(data);
            }
        });
        getCodeRequest = moneyRequest.request(params, "tool_get_verify_code");
    }

    private void initView() {
        mTvTitle.setText("忘记支付密码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pay_password);
        unbinder = ButterKnife.bind(this);
        // Read after binding and before any click can reach the account comparisons.
        account = RxSPTool.getString(this, "account");
        loadingDialog = new PaymentDialog(activityRef);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks that would write to mTvGetCode, which unbind has just
        // set to null. Disposing the requests drops callbacks that would touch the dialog or the
        // views.
        unbinder.unbind();
        ApiRequest.dispose(getCodeRequest);
        ApiRequest.dispose(modifyRequest);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        loadingDialog = null;
    }

    /**
     * Each of the four handlers takes its own field's length from the incoming text and reads the
     * other three trimmed. The button is enabled only for phone 11 and code, password and
     * confirmation 6 each. With a 5-character confirmation the button stays disabled.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.etPhone)
    public void onPhoneEditTextCharged(CharSequence text, int start, int count, int after) {
        mBtnModify.setEnabled(text.length() == 11 && ViewHelper.getTrimmedText(mEtCode).length() == 6
                && ViewHelper.getTrimmedText(mEtPassword).length() == 6 && ViewHelper.getTrimmedText(mEtConfirmPassword).length() == 6);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.etCode)
    public void onCodeEditTextCharged(CharSequence text, int start, int count, int after) {
        mBtnModify.setEnabled(text.length() == 6 && ViewHelper.getTrimmedText(mEtPhone).length() == 11
                && ViewHelper.getTrimmedText(mEtPassword).length() == 6 && ViewHelper.getTrimmedText(mEtConfirmPassword).length() == 6);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.etPassword)
    public void onPasswordEditTextCharged(CharSequence text, int start, int count, int after) {
        mBtnModify.setEnabled(text.length() == 6 && ViewHelper.getTrimmedText(mEtPhone).length() == 11
                && ViewHelper.getTrimmedText(mEtCode).length() == 6 && ViewHelper.getTrimmedText(mEtConfirmPassword).length() == 6);
    }

    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.etConfirmPassword)
    public void onConfirmPasswordEditTextCharged(CharSequence text, int start, int count, int after) {
        mBtnModify.setEnabled(text.length() == 6 && ViewHelper.getTrimmedText(mEtPhone).length() == 11
                && ViewHelper.getTrimmedText(mEtCode).length() == 6 && ViewHelper.getTrimmedText(mEtPassword).length() == 6);
    }

    /**
     * The keyboard is hidden for any of the three clicks before the view id chooses the action.
     */
    @OnClick({R.id.toolbar_ivBack, R.id.tvGetCode, R.id.btnModify})
    public void onViewClicked(View view) {
        RxKeyboardTool.hideSoftInput(activityRef);
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.tvGetCode:
                requestVerifyCode();
                break;
            // Field lengths are left to the enabled state of the button. This branch repeats the
            // format and account checks, then requires matching passwords before anything is sent.
            case R.id.btnModify:
                String phoneNo = ViewHelper.getTrimmedText(mEtPhone);
                boolean phoneInvalid = !RxRegTool.isMobile(phoneNo);
                CommonUtils.showToastIfTrue(phoneInvalid, "手机号码错误");
                if (phoneInvalid) {
                    return;
                }
                boolean phoneNotBound = !account.equals(phoneNo);
                CommonUtils.showToastIfTrue(phoneNotBound, "请输入绑定的手机号");
                if (phoneNotBound) {
                    return;
                }
                String newPassword = ViewHelper.getTrimmedText(mEtPassword);
                // TextUtils.equals compares the trimmed texts, so "123456 " and "123456" count as
                // matching.
                boolean confirmPasswordTrue = TextUtils.equals(newPassword, ViewHelper.getTrimmedText(mEtConfirmPassword));
                CommonUtils.showToastIfTrue(!confirmPasswordTrue, "确认密码不一致");
                if (!confirmPasswordTrue) {
                    return;
                }
                modifyPassword(phoneNo, newPassword, ViewHelper.getTrimmedText(mEtCode));
                break;
        }
    }
}
