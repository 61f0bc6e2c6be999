/*
 * Runs the sign-up screen: the user enters a phone number, an SMS code and a password twice, ticks
 * the agreement, and the form is checked and posted as a "user_register" request. The user type
 * comes from the "FLAG" intent extra, and province, city and district come from LocationHelper
 * callbacks. LocationHelper only starts after the location permission is granted from the prompt
 * dialog. Tapping the get-code label starts a 60-second countdown that keeps the label disabled
 * until it finishes. A NormalEvent on the event bus, a successful registration, the back button or
 * the login link all close the screen. onDestroy cancels the timer, stops location, disposes
 * requests and unbinds views, in that order.
 */
package com.quavimex.minejshop.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.NormalEvent;
import com.quavimex.minejshop.listener.OnLocationPickedListener;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.LocationHelper;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.PermissionChecker;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxNetTool;
import com.vondear.rxtools.RxRegTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.tvGetCode)
    TextView mTvGetCode;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.etConfirmPassword)
    EditText mEtConfirmPassword;
    @BindView(R.id.checkbox)
    CheckBox mCbAgree;
    @BindView(R.id.btnNext)
    Button mBtnNext;
    @BindView(R.id.llLogin)
    LinearLayout mLlLogin;
    @BindView(R.id.ivClearPhone)
    ImageView mIvClearPhone;
    @BindView(R.id.ivClearCode)
    ImageView mIvClearCode;
    @BindView(R.id.ivClearPassword)
    ImageView mIvClearPassword;
    @BindView(R.id.ivClearConfirmPassword)
    ImageView mIvClearConfirmPassword;

    private Unbinder unbinder;
    /**
     * Static, so every instance shares it and the last onCreate to run sets it; -1 means the
     * "FLAG" extra was absent, and submitRegister refuses to send while it stays -1.
     */
    private static int userType = -1;
    private Disposable codeSubscription;
    /**
     * sendCodeSubscription is handed to ApiRequest.requestVerifyCode and replaced by what it
     * returns; registerSubscription is disposed before each new register request.
     */
    private Disposable sendCodeSubscription, registerSubscription;

    /**
     * Null until the first location callback arrives; submitRegister sends a fixed fallback text
     * for any that are still null.
     */
    private String province, city, district;
    /**
     * Whole seconds left on the countdown, taken from the timer's remaining milliseconds on each
     * tick.
     */
    private long countdownSeconds = 0;
    /**
     * Counts down 60 000 ms with a tick every 1 000 ms. sendVerificationCode starts it and also
     * passes it to the code request.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division truncates, so 42 500 ms left gives 42 and 999 ms gives 0.
            countdownSeconds = millisUntilFinished / 1000;
            mTvGetCode.setText(countdownSeconds + "秒");

        }

        @Override
        public void onFinish() {
            // The label is disabled when a code is sent; this re-enables it so another code can be
            // requested.
            mTvGetCode.setText("重新获取");
            mTvGetCode.setEnabled(true);
        }
    };

    private LocationHelper presenter;
    private RxDialogSureCancel sureDialog;
    /**
     * Passed with the permission request and matched again in onRequestPermissionsResult to
     * recognise this screen's request.
     */
    private int permissionRequestCode = 110;

    /**
     * Checked together in onCreate and requested as one batch from the dialog; the result handler
     * reads only index 0, so the coarse-location entry must stay first.
     */
    protected String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        PermissionChecker checker = new PermissionChecker(getApplication());
        // Must run before initView and initEvent, because both read the bound view fields.
        unbinder = ButterKnife.bind(this);
        new PaymentDialog(this);
        // Falls back to -1 when the extra is missing, which submitRegister then rejects.
        userType = getIntent().getIntExtra("FLAG", -1);
        initData();
        // Paired with unregisterEventBus in onDestroy; onFinishEvent receives events only between
        // the two calls.
        registerEventBus();
        initView();
        initEvent();
        // Started once the location permission is granted; each fix fills the place sent with
        // the registration.
        presenter = new LocationHelper(this);
        // The coordinates and the first flag are ignored. Each callback overwrites all three
        // fields, so the most recent fix is what gets sent.
        presenter.setOnLocationPickedListener(new OnLocationPickedListener() {
            @Override
            public void onLocationPicked(String province, String city, String district, double latitude, double longitude, boolean first) {
                RegisterActivity.this.province = province;
                RegisterActivity.this.city = city;
                RegisterActivity.this.district = district;
            }
        });
        // The dialog appears only when at least one listed permission is not yet granted.
        if (checker.anyPermissionDenied(permissions))
            showPermissionDialog();


    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The field is nulled after cancelling, so the check guards against a second cancel.
        if (countDownTimer != null) {
            // The timer has to be cancelled before unbinder.unbind() below, because onTick and
            // onFinish write to mTvGetCode, which unbind sets to null.
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (presenter != null) {
            presenter.stop();
        }

        // All three request subscriptions are disposed here: the code request, the register
        // request, and sendCodeSubscription further down.
        ApiRequest.dispose(codeSubscription);
        ApiRequest.dispose(registerSubscription);
        unregisterEventBus();
        ApiRequest.dispose(sendCodeSubscription);
        unbinder.unbind();
    }

    /**
     * Each field's watcher shows its clear icon while the field has text and hides it once the
     * field is empty.
     */
    private void initEvent() {

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                if (TextUtils.isEmpty(s)) {
                    mIvClearPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // afterTextChanged sees the final text, so a field cleared by its clear icon's
                // setText("") also hides the icon here.
                if (!TextUtils.isEmpty(s)) {
                    mIvClearPhone.setVisibility(View.VISIBLE);
                    return;
                }

                if (TextUtils.isEmpty(s)) {
                    mIvClearPhone.setVisibility(View.GONE);
                }
            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                if (!TextUtils.isEmpty(s)) {
                    mIvClearCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s)) {
                    mIvClearCode.setVisibility(View.VISIBLE);
                    return;
                }

                if (TextUtils.isEmpty(s)) {
                    mIvClearCode.setVisibility(View.GONE);
                }
            }
        });

        mEtConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s)) {

                    mIvClearConfirmPassword.setVisibility(View.VISIBLE);

                    if (getConfirmPassword().length() < 8) {
                        return;
                    }

                    if (getPhone().length() == 11 && getCode().length() == 6 && getPassword().length() > 7 && mCbAgree.isChecked()) {
                        return;
                    }

                }


                if (TextUtils.isEmpty(s)) {
                    mIvClearConfirmPassword.setVisibility(View.GONE);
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

                if (!TextUtils.isEmpty(s)) {
                    mIvClearPassword.setVisibility(View.VISIBLE);
                    return;
                }

                if (TextUtils.isEmpty(s)) {
                    mIvClearPassword.setVisibility(View.GONE);
                }

            }
        });


        mCbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!isChecked) {
                    return;
                }


                if (getPhone().length() != 11) {
                    return;
                }

                if (getCode().length() != 6) {
                    return;
                }

                if (getPassword().length() < 8) {
                    return;
                }

                if (getConfirmPassword().length() < 8) {
                    return;
                }

            }
        });


    }

    private void initView() {

        mTvTitle.setText("个人用户注册");
        // When a phone number is passed in, it is filled in and locked, so the user cannot edit
        // it.
        String phone = getIntent().getStringExtra("PHONE");
        if (!TextUtils.isEmpty(phone)) {
            mEtPhone.setText(phone);
            mEtPhone.setEnabled(false);
        }

    }

    private void initData() {

    }

    /**
     * All four getters trim, so surrounding spaces never count toward the length checks; "
     * 12345678 " counts as 8 characters.
     */
    private String getPhone() {

        return mEtPhone.getText().toString().trim();
    }

    private String getCode() {

        return mEtCode.getText().toString().trim();
    }

    private String getPassword() {

        return mEtPassword.getText().toString().trim();
    }

    private String getConfirmPassword() {

        return mEtConfirmPassword.getText().toString().trim();
    }

    /**
     * The checks run in order (network, empty phone, phone format) and the first failure shows its
     * own message and stops. On success the label is disabled and the countdown starts before the
     * request is sent.
     */
    private void sendVerificationCode() {

        boolean netInvailable = !RxNetTool.isAvailable(this);
        CommonUtils.showToastIfTrue(netInvailable, getString(R.string.net_invailable));

        if (netInvailable) {
            return;
        }

        boolean phoneEmpty = CommonUtils.isEmptyWithMessage(getPhone(), "手机号为空");
        if (phoneEmpty) {
            return;
        }

        boolean phoneError = !RxRegTool.isMobile(getPhone());
        CommonUtils.showToastIfTrue(phoneError, "手机号错误");

        if (phoneError) {
            return;
        }

        mTvGetCode.setEnabled(false);
        countDownTimer.start();
        showToast("发送成功");
        // The previous subscription goes in and the returned one replaces it; the timer is handed
        // over together with the phone number.
        sendCodeSubscription = ApiRequest.requestVerifyCode(sendCodeSubscription, getPhone(), 1, countDownTimer);
    }

    /**
     * Validates in a fixed order and stops at the first failure, each with its own toast. Only
     * when every check passes does it build the parameters and send the request.
     */
    private void submitRegister() {

        boolean netInvailable = !RxNetTool.isAvailable(this);
        CommonUtils.showToastIfTrue(netInvailable, getString(R.string.net_invailable));
        if (netInvailable) {
            return;
        }

        String phone = getPhone();
        boolean phoneIsEmpty = CommonUtils.isEmptyWithMessage(phone, "请输入手机号");
        if (phoneIsEmpty) {
            return;
        }

        boolean codeEmpty = CommonUtils.isEmptyWithMessage(getCode(), "请输入验证码");
        if (codeEmpty) {
            return;
        }

        // Codes shorter than 6 characters are rejected; longer ones pass this check.
        boolean codeInsufficent = getCode().length() < 6;
        CommonUtils.showToastIfTrue(codeInsufficent, "请输入6位验证码");
        if (codeInsufficent) {
            return;
        }

        boolean passWordisEmpty = CommonUtils.isEmptyWithMessage(getPassword(), "请输入密码");
        if (passWordisEmpty) {
            return;
        }

        boolean confirmPasswordEmpty = CommonUtils.isEmptyWithMessage(getConfirmPassword(), "请输入确认密码");
        if (confirmPasswordEmpty) {
            return;
        }

        // Together with the next check, this accepts 8 to 16 trimmed characters: "abc1234" (7)
        // fails here, and a 17-character password fails the next check.
        boolean passwordInsufficinet = getPassword().length() < 8 || getConfirmPassword().length() < 8;
        CommonUtils.showToastIfTrue(passwordInsufficinet, "请输入不少于8位的密码");

        if (passwordInsufficinet) {
            return;
        }

        boolean passwordExceeded = getPassword().length() > 16 || getConfirmPassword().length() > 16;
        CommonUtils.showToastIfTrue(passwordExceeded, "请输入不超过16位的密码");
        if (passwordExceeded) {
            return;
        }

        boolean phoneError = !RxRegTool.isMobile(phone);
        CommonUtils.showToastIfTrue(phoneError, "手机号码不正确");

        if (phoneError) {
            return;
        }

        boolean codeError = getCode().length() == 0;
        CommonUtils.showToastIfTrue(codeError, "验证码不正确");

        if (codeError) {
            return;
        }

        // Compares the trimmed values, so "pass12345" and "pass12345 " count as the same.
        boolean passwordNotSame = !TextUtils.equals(getPassword(), getConfirmPassword());
        CommonUtils.showToastIfTrue(passwordNotSame, "确认密码不一致");
        if (passwordNotSame) {
            return;
        }

        boolean agreementUnchecked = !mCbAgree.isChecked();
        CommonUtils.showToastIfTrue(agreementUnchecked, "请查阅并同意用户协议");
        if (agreementUnchecked) {
            return;
        }

        boolean userTypeInvalid = userType == -1;
        CommonUtils.showToastIfTrue(userTypeInvalid, "未知错误");
        if (userTypeInvalid) {
            return;
        }

        HttpParams params = new HttpParams();

        params.put("account", phone);
        params.put("user_type", String.valueOf(userType));
        // These fallbacks are used when no location callback has arrived, for example when
        // permission was declined.
        params.put("province", province != null ? province : "未知");
        params.put("city", city != null ? city : "未知");
        params.put("district", district != null ? district : "未知");
        // Device brand and model joined to the Android release with an underscore.
        params.put("phone_model", RxDeviceTool.getBuildBrandModel() + "_" + Build.VERSION.RELEASE);
        params.put("code", getCode());
        params.put("password", getPassword());

        // Any earlier register request is disposed before the new one takes its place in the
        // field.
        ApiRequest.dispose(registerSubscription);
        registerSubscription = getRequestManager().setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean success) {
                // The response is parsed only when the call succeeded. Only an entity with code 8
                // counts as registered. A failed call toasts the raw response, and a parsed entity
                // with any other code toasts its client message.
                BaseEntity entity = success ? CommonUtils.fromJsonClass(response, BaseEntity.class) : null;
                if (entity == null || entity.getCode() != 8) {
                    showToast(entity == null ? response : entity.getClientMessage());
                    return;
                }
                showToast("注册成功");
                finish();
            }
        }).request(params, "user_register");
    }

    @OnClick({R.id.btnNext, R.id.tvGetCode, R.id.llLogin, R.id.toolbar_ivBack, R.id.ivClearPassword,
            R.id.ivClearCode, R.id.ivClearPhone, R.id.tvRegistProtocol, R.id.ivClearConfirmPassword})
    public void onViewClicked(View view) {

        // Every bound clickable view routes through here; the binding class wraps each listener in
        // a debouncer.
        switch (view.getId()) {
            case R.id.btnNext:
                // Hides the keyboard first so the validation toasts are not covered.
                RxKeyboardTool.hideSoftInput(this);
                submitRegister();
                break;

            case R.id.tvGetCode:
                sendVerificationCode();
                break;

            case R.id.llLogin:
            case R.id.toolbar_ivBack:
                finish();
                break;

            // Setting empty text fires that field's watcher, which hides the clear icon that was
            // just tapped.
            case R.id.ivClearPassword:
                mEtPassword.setText("");
                break;

            case R.id.ivClearCode:
                mEtCode.setText("");
                break;

            case R.id.ivClearPhone:
                mEtPhone.setText("");
                break;

            case R.id.ivClearConfirmPassword:
                mEtConfirmPassword.setText("");
                break;

            case R.id.tvRegistProtocol:
                Bundle bundle = new Bundle();
                bundle.putInt("FLAG", 7001);
                // Opens WebActivity2, passing the FLAG value set above in a bundle.
                RxActivityTool.skipActivity(activityRef, WebActivity2.class, bundle);
                break;
            default:
        }

    }


    /**
     * Runs on the main thread, and any NormalEvent posted while this screen is registered closes
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(NormalEvent event) {
        finish();
    }

    /**
     * Created on first use and reused later; the title, content and button listeners are set again
     * on each call.
     */
    private void showPermissionDialog() {

        if (sureDialog == null) {
            sureDialog = new RxDialogSureCancel(this);
        }

        sureDialog.setTitle("提示");
        sureDialog.setCanceledOnTouchOutside(false);
        sureDialog.setContent("为了更好的为您提供服务，请提供相关定位权限服务，是否继续?");

        sureDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDialog.dismiss();
                // Requests all five permissions at once under permissionRequestCode; tapping
                // cancel only closes the dialog.
                ActivityCompat.requestPermissions(activityRef, permissions, permissionRequestCode);
            }
        });

        sureDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDialog.dismiss();
            }
        });

        sureDialog.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == permissionRequestCode) {

            // Index 0 matches the first entry of the requested array, so only the coarse-location
            // result decides whether location starts.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (presenter != null) {
                    presenter.start();
                }
            }

        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stopped on stop, and again in onDestroy.
        if (presenter != null) {
            presenter.stop();
        }
    }
}
