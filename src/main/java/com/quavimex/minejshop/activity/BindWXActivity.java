/*
 * Links a phone number to a third-party login identified by the OPEN_ID and UNION_ID extras. Two
 * text watchers enable the bind button only when the phone field holds 11 characters and the
 * trimmed code holds 6. Get-code checks the network and the number, locks the phone field, starts
 * a 60-second countdown and requests a code; a response code other than 8 ends the countdown
 * early. Bind requires the agreement box and sends the account, code, both ids and the stored push
 * token. On code 8 it saves the user info, posts a sticky event and closes. onDestroy disposes
 * both requests and stops the timer.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.NormalEvent;
import com.quavimex.minejshop.entity.request.BindWxBean;
import com.google.gson.Gson;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxNetTool;
import com.vondear.rxtools.RxRegTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;
import io.reactivex.disposables.Disposable;

public class BindWXActivity extends BaseActivity
{
    private Unbinder unbinder = null;
    private Disposable verifyCodeRequest = null;
    private Disposable bindRequest = null;
    /**
     * These defaults are overwritten in onCreate by getStringExtra, which gives null when an extra
     * is absent.
     */
    private String openId = "", unionId = "";
    /**
     * The remaining seconds as last written by onTick.
     */
    private long countdownSeconds = 0;
    /**
     * Shown while binding, and dismissed in both the success and the logMessage callbacks.
     */
    private PaymentDialog loadingDialog = null;

    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvGetCode)
    TextView mTvCode;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.btnBind)
    Button mBtnBind;
    @BindView(R.id.checkbox)
    CheckBox agreeProtol;
    @BindView(R.id.ivClearPhone)
    ImageView mIvClearPhone;
    @BindView(R.id.ivClearCode)
    ImageView mIvClearCode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wx);
        unbinder = ButterKnife.bind(this);
        openId = getIntent().getStringExtra("OPEN_ID");
        unionId = getIntent().getStringExtra("UNION_ID");
        loadingDialog = new PaymentDialog(this);
        initView();
        initEvent();
    }

    private void initView()
    {
        mTvTitle.setText("手机号绑定");
    }

    private void initEvent()
    {
        mEtPhone.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }


            @Override
            public void afterTextChanged(Editable s)
            {
                if (!TextUtils.isEmpty(s))
                {
                    mIvClearPhone.setVisibility(View.VISIBLE);
                    // Each watcher checks both fields, so typing into either one can enable the
                    // button. For example, code "123456" already entered and the phone reaching 11
                    // characters enables it.
                    if (getTrimmedText(mEtCode).length() == 6 && s.length() == 11)
                    {
                        mBtnBind.setEnabled(true);
                        // The white text colour is set only on this path. Disabling the button
                        // does not reset it.
                        mBtnBind.setTextColor(getResources().getColor(R.color.white));
                    }
                    else
                    {
                        mBtnBind.setEnabled(false);
                    }
                }
                else
                {
                    mIvClearPhone.setVisibility(View.GONE);
                    mBtnBind.setEnabled(false);
                }

            }
        });

        mEtCode.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (!TextUtils.isEmpty(s))
                {
                    mIvClearCode.setVisibility(View.VISIBLE);
                    // The same rule as the phone watcher, checked from the code side: trimmed
                    // phone length 11 and code length 6.
                    mBtnBind.setEnabled(getTrimmedText(mEtPhone).length() == 11 && s.length() == 6);
                }
                else
                {
                    mIvClearCode.setVisibility(View.GONE);
                    mBtnBind.setEnabled(false);
                }
            }
        });
    }

    private void requestVerifyCode()
    {
        boolean isNetWorkNotAvailable = !RxNetTool.isAvailable(this);
        // Each check shows its toast and then returns on the same condition, so at most one
        // message appears per tap.
        CommonUtils.showToastIfTrue(isNetWorkNotAvailable, getString(R.string.net_invailable));
        if (isNetWorkNotAvailable)
            return;
        if (CommonUtils.isEmptyWithMessage(getTrimmedText(mEtPhone), "手机号为空"))
            return;
        boolean isPhoneInValid = !RxRegTool.isMobile(getTrimmedText(mEtPhone));
        CommonUtils.showToastIfTrue(isPhoneInValid, getString(R.string.phone_error));
        if (isPhoneInValid)
            return;
        // The phone field stays locked while the countdown runs. onFinish unlocks it and shows the
        // clear icon again.
        mTvCode.setEnabled(false);
        mEtPhone.setEnabled(false);
        mIvClearPhone.setVisibility(View.GONE);
        // The countdown starts before any response comes back. A failing result code stops it
        // early, but a transport failure lets it run to the end.
        countDownTimer.start();
        ApiRequest.dispose(verifyCodeRequest);
        HttpParams params = new HttpParams();
        params.put("phone", getTrimmedText(mEtPhone));
        params.put("type", String.valueOf(4));
        ApiRequest incineratorRequest = new ApiRequest(new OnToggleListener()
        {
            @Override
            public void onToggle(String str, boolean isSuccess)
            {
                if (isSuccess)
                {
                    Gson gson = new Gson();
                    BaseEntity baseEntity = gson.fromJson(str, BaseEntity.class);
                    // onFinish is called directly to restore the controls at once, and cancel then
                    // stops the remaining ticks. The server message is shown in both cases.
                    if (baseEntity.getCode() != 8)
                    {
                        countDownTimer.onFinish();
                        countDownTimer.cancel();
                    }
                    showToast(baseEntity.getClientMessage());
                }
                else
                {
                    showToast(str);
                }
            }
        });
        verifyCodeRequest = incineratorRequest.request(params, "tool_get_verify_code");
    }


    /**
     * 60 s in 1 s ticks. For example, a tick with 59,500 ms left shows "59秒". Being a field
     * initializer, the timer exists before onCreate runs.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000)
    {
        @Override
        public void onTick(long millisUnTilFinished)
        {
            countdownSeconds = millisUnTilFinished / 1000;
            mTvCode.setText(countdownSeconds + "秒");
        }

        @Override
        public void onFinish()
        {
            mTvCode.setText("重新获取");
            mTvCode.setEnabled(true);
            mEtPhone.setEnabled(true);
            mIvClearPhone.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onDestroy()
    {
        ApiRequest.dispose(bindRequest);
        ApiRequest.dispose(verifyCodeRequest);

        if (countDownTimer != null)
        {
            // onFinish resets the button and the phone field. It has to run before unbind below,
            // while the views are still bound.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.tvGetCode, R.id.tvRegistProtocol, R.id.btnBind, R.id.toolbar_ivBack, R.id.ivClearPhone, R.id.ivClearCode})
    public void onViewClicked(View view)
    {
        EditText editText;
        switch (view.getId())
        {
            case R.id.tvRegistProtocol:
                Bundle bundle = new Bundle();
                bundle.putInt("FLAG", WebActivity.modeFirst);
                IntentUtils.startActivityWithExtras(activityRef, WebActivity.class, bundle);
                break;
            case R.id.tvGetCode:
                RxKeyboardTool.hideSoftInput(activityRef);
                requestVerifyCode();
                break;
            case R.id.btnBind:
                RxKeyboardTool.hideSoftInput(activityRef);
                // canBind is true when the agreement box is unchecked. In that case a toast is
                // shown and binding is skipped.
                boolean canBind = !agreeProtol.isChecked();
                CommonUtils.showToastIfTrue(canBind, "请查阅并同意用户协议");
                if (canBind)
                    return;
                bindPhone();
                break;
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.ivClearPhone:
                editText = mEtPhone;
                // Clearing the text fires the phone watcher, which hides the clear icon and
                // disables the bind button.
                editText.setText("");
                break;
            case R.id.ivClearCode:
                editText = mEtCode;
                editText.setText("");
                break;
        }
    }

    private void bindPhone()
    {
        // The phone is checked again here. The code's length is already enforced by the bind
        // button being enabled only at 6 characters.
        boolean isPhoneInValid = !RxRegTool.isMobile(getTrimmedText(mEtPhone));
        CommonUtils.showToastIfTrue(isPhoneInValid, "手机号码错误");
        if (isPhoneInValid)
            return;
        loadingDialog.showLoading("绑定中");
        HttpParams params = new HttpParams();
        params.put("account", getTrimmedText(mEtPhone));
        params.put("code", getTrimmedText(mEtCode));
        params.put("openid", openId);
        params.put("unionid", unionId);
        // The push token is read from shared preferences under "push_token" and sent with the bind
        // request.
        params.put("xingetoken", RxSPTool.getString(activityRef, "push_token"));

        ApiRequest.dispose(bindRequest);

        bindRequest = ApiRequest.enqueueWithParams(bindRequest, new JsonCallback<BindWxBean>("user_third_bind_account")
        {
            @Override
            public void logMessage(int code, String errorMessage)
            {
                // The loading dialog is dismissed here in addition to the base class's handling,
                // so it does not stay on screen after this callback.
                super.logMessage(code, errorMessage);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BindWxBean bindWxBean)
            {
                loadingDialog.dismiss();
                showToast(bindWxBean.getClientMessage());

                // The toast is shown for every response. Only code 8 saves the user info, posts
                // the sticky NormalEvent and closes this page.
                if (bindWxBean.getCode() == 8)
                {
                    CommonUtils.saveUserInfo(bindWxBean.getData().getUser_info(), activityRef);
                    postStickyEvent(new NormalEvent());
                    finish();
                }
            }
        }, params);
    }

    private String getTrimmedText(EditText editText)
    {
        // Trimmed text is used for the length checks, the phone validation and the request
        // parameters.
        return editText.getText().toString().trim();
    }
}
