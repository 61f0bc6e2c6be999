/*
 * Lets the user reset a password by phone, or set one when started with type 1: the user enters a
 * phone number, requests an SMS code, then submits the code with a new password. Clicks arrive
 * through onViewClick. For type 1 it first checks the phone against the stored account, then calls
 * sendSmsCode or verifyAndSubmit. Each of those checks the network and the phone format before
 * calling ApiRequest. Four text watchers enable the commit button only while the phone, code and
 * both passwords have valid lengths. The countdown timer and two Disposables are shared by the
 * send and submit paths and are released in onDestroy.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.view.input.ClearButtonFocusListener;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxNetTool;
import com.vondear.rxtools.RxRegTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;
import io.reactivex.disposables.Disposable;

public class ForgetPasswordActivity extends BaseActivity {
    /**
     * Whole seconds left on the resend countdown, rewritten on each tick.
     */
    private long secondsLeft = 0;
    /**
     * Launch mode read from the "type" intent extra: 1 selects set-password behaviour, and any
     * other value (default 0) selects forget-password.
     */
    private int pageType;
    /**
     * Phone read from preferences in onCreate only when pageType is 1, so it is dereferenced only
     * behind that check.
     */
    private String account;

    private Unbinder unbinder;

    /**
     * Counts 60 seconds, one tick per second, while the get-code label stays locked. Integer
     * division truncates, so 59,400 ms left shows 59.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            secondsLeft = millisUntilFinished / 1000;
            mTvCode.setText(secondsLeft + "秒");
        }

        @Override
        public void onFinish() {
            mTvCode.setText("重新获取");
            mTvCode.setEnabled(true);
            mEtPhone.setEnabled(true);
            // Restores the clear icon that sendSmsCode hid and makes the phone field editable
            // again.
            mIvClearPhone.setVisibility(View.VISIBLE);
        }
    };

    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.activity_forget_etPhone)
    EditText mEtPhone;
    @BindView(R.id.activity_forget_etCode)
    EditText mEtCode;
    @BindView(R.id.activity_forget_ivClearPhone)
    ImageView mIvClearPhone;
    @BindView(R.id.activity_forget_ivClearCode)
    ImageView mIvClearCode;
    @BindView(R.id.activity_forget_btnCommit)
    Button mBtnCommit;
    @BindView(R.id.activity_forget_tvGetCode)
    TextView mTvCode;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.etConfirmPassword)
    EditText mEtConfrimPassword;
    @BindView(R.id.ivClearPassword)
    ImageView mIvClearPassword;
    @BindView(R.id.ivClearConfirmPassword)
    ImageView mIvClearConfirmPassword;

    /**
     * Kept so a repeat submit can dispose the earlier one and onDestroy can cancel any that is
     * pending.
     */
    private Disposable submitDisposable;
    /**
     * Replaced by each requestVerifyCode call, which receives the previous value.
     */
    private Disposable codeDisposable;

    /**
     * Trimming keeps leading and trailing spaces out of the length checks and the request
     * parameters.
     */
    private String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Checks run in order: network, non-empty phone, then mobile format. Each failure shows its
     * own toast and returns before anything else changes.
     */
    private void sendSmsCode() {
        boolean isNetOk = RxNetTool.isAvailable(this);
        CommonUtils.showToastIfTrue(!isNetOk, getString(R.string.net_invailable));
        if (!isNetOk) return;

        if (CommonUtils.isEmptyWithMessage(getTrimmedText(mEtPhone), "手机号为空"))
            return;

        boolean isPhoneOk = RxRegTool.isMobile(getTrimmedText(mEtPhone));
        CommonUtils.showToastIfTrue(!isPhoneOk, getString(R.string.phone_error));
        if (!isPhoneOk) return;

        // The label is disabled and the countdown started before the request goes out, so a second
        // tap cannot send again until onFinish re-enables it.
        mTvCode.setEnabled(false);
        mIvClearPhone.setVisibility(View.GONE);
        countDownTimer.start();
        showToast("发送成功");
        // The timer is passed along with the phone, so the request code can act on the countdown.
        codeDisposable = ApiRequest.requestVerifyCode(codeDisposable, getTrimmedText(mEtPhone), 3, countDownTimer);
    }

    private void initView() {
        // Type 1 gets the set-password title, and every other type gets the forget-password title.
        mTvTitle.setText(pageType == 1 ? "设置密码" : "忘记密码");
    }

    private void verifyAndSubmit() {
        // The keyboard is hidden before validation so the toasts are not covered.
        RxKeyboardTool.hideSoftInput(activityRef);

        boolean isNetOk = RxNetTool.isAvailable(this);
        CommonUtils.showToastIfTrue(!isNetOk, getString(R.string.net_invailable));
        if (!isNetOk) return;

        boolean isPhoneOk = RxRegTool.isMobile(getTrimmedText(mEtPhone));
        CommonUtils.showToastIfTrue(!isPhoneOk, getString(R.string.phone_error));
        if (!isPhoneOk) return;

        // Both passwords are compared after trimming, so values that differ only by surrounding
        // spaces count as equal.
        boolean isPasswordDisagree = !TextUtils.equals(getTrimmedText(mEtPassword), getTrimmedText(mEtConfrimPassword));
        CommonUtils.showToastIfTrue(isPasswordDisagree, getString(R.string.password_disagree));
        if (isPasswordDisagree) return;

        HttpParams params = new HttpParams();
        params.put("phone", getTrimmedText(mEtPhone));
        params.put("code", getTrimmedText(mEtCode));
        params.put("new_pwd", getTrimmedText(mEtPassword));
        // The previous submit is disposed first so only one request is in flight.
        ApiRequest.dispose(submitDisposable);
        submitDisposable = getRequestManager().setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                // A non-null entity means the server accepted the reset. A null entity with
                // success true means a response arrived but was rejected, which is reported as a
                // wrong code. When success is false, nothing is shown here.
                BaseEntity entity = ApiRequest.accepted(response, success);
                if (entity != null) {
                    showToast(entity.getClientMessage());
                    // AccountSafeActivity reads this when it shows again, to offer a change.
                    if (pageType == 1) RxSPTool.putInt(activityRef, "is_set_password", 1);
                    finish();
                } else if (success) {
                    showToast("验证码不正确");
                }
            }
        }).request(params, "user_forget_pwd");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        unbinder = ButterKnife.bind(this);

        // Defaults to 0 when the extra is absent, which selects forget-password mode.
        pageType = getIntent().getIntExtra("type", 0);

        if (pageType == 1) {
            account = RxSPTool.getString(this, "account");
        }

        initView();

        // Listeners are attached only after ButterKnife.bind, because the view fields are null
        // until then.
        setupTextWatchers();
    }

    @Override
    protected void onDestroy() {
        // Both requests are disposed before teardown so their callbacks do not touch the activity
        // after it is destroyed.
        ApiRequest.dispose(submitDisposable);
        ApiRequest.dispose(codeDisposable);

        super.onDestroy();
        // Cancelling stops further ticks, which would otherwise write to mTvCode after unbind
        // nulls it. The field is nulled afterwards, hence the check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        unbinder.unbind();
    }

    @OnClick({R.id.toolbar_ivBack, R.id.activity_forget_tvGetCode, R.id.activity_forget_btnCommit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;

            case R.id.activity_forget_btnCommit:
                RxKeyboardTool.hideSoftInput(this);
                // In set-password mode the typed phone must equal the stored account, compared
                // after trimming, before anything is submitted.
                if (pageType == 1) {
                    boolean phoneRight = account.equals(mEtPhone.getText().toString().trim());
                    CommonUtils.showToastIfTrue(!phoneRight, "请输入已绑定的手机号");
                    if (!phoneRight) break;
                }
                verifyAndSubmit();
                break;

            case R.id.activity_forget_tvGetCode:
                // The same account check gates code requests, so no SMS goes to a number other
                // than the stored one.
                if (pageType == 1) {
                    boolean phoneRight = account.equals(mEtPhone.getText().toString().trim());
                    CommonUtils.showToastIfTrue(!phoneRight, "请输入已绑定的手机号");
                    if (!phoneRight) break;
                }
                sendSmsCode();
                break;
        }
    }

    /**
     * Focus listeners show and hide each field's clear icon. Each of the four watchers repeats one
     * rule, reading its own Editable untrimmed and the other fields trimmed. For example, phone 11
     * characters, code 6 and both passwords 6 enables the button, while a 5-character password
     * disables it.
     */
    private void setupTextWatchers() {
        mEtPhone.setOnFocusChangeListener(new ClearButtonFocusListener(mIvClearPhone));
        mEtPassword.setOnFocusChangeListener(new ClearButtonFocusListener(mIvClearPassword));
        mEtConfrimPassword.setOnFocusChangeListener(new ClearButtonFocusListener(mIvClearConfirmPassword));
        mEtCode.setOnFocusChangeListener(new ClearButtonFocusListener(mIvClearCode));

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only this watcher also sets the button text colour to white.
                if (!TextUtils.isEmpty(s) && getTrimmedText(mEtCode).length() == 6
                        && s.length() == 11
                        && getTrimmedText(mEtPassword).length() > 5
                        && getTrimmedText(mEtConfrimPassword).length() > 5) {
                    mBtnCommit.setEnabled(true);
                    mBtnCommit.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mBtnCommit.setEnabled(false);
                }
            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && getTrimmedText(mEtPhone).length() == 11
                        && s.length() == 6
                        && getTrimmedText(mEtPassword).length() > 5
                        && getTrimmedText(mEtConfrimPassword).length() > 5) {
                    mBtnCommit.setEnabled(true);
                } else {
                    mBtnCommit.setEnabled(false);
                }
            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && getTrimmedText(mEtPhone).length() == 11
                        && getTrimmedText(mEtCode).length() == 6
                        && s.length() > 5
                        && getTrimmedText(mEtConfrimPassword).length() > 5) {
                    mBtnCommit.setEnabled(true);
                } else {
                    mBtnCommit.setEnabled(false);
                }
            }
        });

        mEtConfrimPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && getTrimmedText(mEtPhone).length() == 11
                        && getTrimmedText(mEtCode).length() == 6
                        && getTrimmedText(mEtPassword).length() > 5
                        && s.length() > 5) {
                    mBtnCommit.setEnabled(true);
                } else {
                    mBtnCommit.setEnabled(false);
                }
            }
        });
    }
}
