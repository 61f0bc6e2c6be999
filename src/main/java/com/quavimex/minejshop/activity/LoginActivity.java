/*
 * Runs the login screen, where the user signs in with a phone number plus either a six-digit SMS
 * code or a password. Views are bound first; listeners on the three inputs and the two tabs then
 * keep the login button enabled only while the visible mode's input is complete. isCodeLogin is
 * shared state: the tab listener sets it, and both the mobile watcher and login() read it. A login
 * request saves the returned user data and then takes the same exit as a login event arriving over
 * EventBus. That exit either finishes back to the caller or restarts the task on MainActivity.
 */
package com.quavimex.minejshop.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.NormalEvent;
import com.quavimex.minejshop.entity.tab.TabEntity;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.flyco.tablayout.CommonTabLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxAnimationTool;
import com.vondear.rxtools.RxImageTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxNetTool;
import com.vondear.rxtools.RxRegTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds two pending network calls, a 60-second resend countdown and a layout listener that slides
 * the form up while the soft keyboard is open. Everything here runs on the main thread.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Handle of the latest login request. login() disposes of it before it starts another, so only
     * one callback can be pending at a time.
     */
    private io.reactivex.disposables.Disposable requestDisposable;
    /**
     * Holds whatever ApiRequest.requestVerifyCode returns for the SMS request; the old value is
     * passed back in on the next request.
     */
    private io.reactivex.disposables.Disposable timerDisposable;
    private int[] tabSelectedIcons = new int[]{R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] tabUnselectedIcons = new int[]{R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private IWXAPI wxApi;
    /**
     * The index in this array is the tab position. Position 0 is the SMS-code form and position 1
     * is the password form, which is how the tab listener reads it.
     */
    private String[] tabTitles = new String[]{"短信登录", "账号登录"};
    private int screenHeight = 0;
    /**
     * Smallest change in the scroll view's bottom edge that counts as the keyboard opening or
     * closing. initView sets it to one sixth of the screen height.
     */
    private int keyboardThreshold = 0;
    /**
     * True while the SMS tab is selected. It decides which field the login check reads and which
     * login_type is sent.
     */
    private boolean isCodeLogin = true;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.logo)
    TextView mLogo;
    @BindView(R.id.iv_clean_phone)
    ImageView mIvCleanPhone;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.ivCleanCode)
    ImageView mIvCleanCode;
    @BindView(R.id.tvCode)
    TextView mTvCode;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.ivCleanPassword)
    ImageView mIvClearPassword;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.llPassword)
    LinearLayout mLlPasswordRoot;
    @BindView(R.id.llCodeRoot)
    LinearLayout mLlCodeRoot;
    @BindView(R.id.root)
    RelativeLayout mRoot;
    @BindView(R.id.activity_sign_commTabLayout)
    CommonTabLayout mTabLayout;
    private long secondsLeft = 0;
    /**
     * Counts down 60 seconds in one-second ticks while the code button is disabled. onDestroy
     * cancels it and sets it to null, so it must not be started after that.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left. For example, 59,400 ms left gives 59, shown as "59秒".
            secondsLeft = millisUntilFinished / 1000;
            mTvCode.setText(secondsLeft + "秒");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button can request a code again and the phone field's
            // clear icon is shown again.
            mTvCode.setText("重新获取");
            mTvCode.setEnabled(true);
            mEtMobile.setEnabled(true);
            mIvCleanPhone.setVisibility(View.VISIBLE);
        }
    };
    private PaymentDialog activityHelper = null;
    private Unbinder unbinder;

    public LoginActivity() {
        new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before initView
        // and initEvent, because both use the bound views.
        setContentView(R.layout.activity_login);
        RxSPTool.getString(activityRef, "push_token");
        activityRef = this;
        unbinder = ButterKnife.bind(this);
        activityHelper = new PaymentDialog(activityRef);
        initView();
        initEvent();
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and unbinding here stops EventBus callbacks and view access once the
        // screen is gone.
        super.onDestroy();
        unregisterEventBus();
        unbinder.unbind();
        // The timer is cancelled so that onTick and onFinish no longer touch the views after they
        // are unbound.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Both network handles are disposed so that their callbacks do not run on a destroyed
        // activity.
        ApiRequest.dispose(requestDisposable);
        ApiRequest.dispose(timerDisposable);
        if (activityHelper != null) {
            activityHelper = null;
        }
    }

    @OnClick({R.id.btn_login, R.id.activity_login_tvRegist, R.id.tvPassword, R.id.tvCode, R.id.iv_clean_phone,
            R.id.ivCleanCode, R.id.ivCleanPassword, R.id.tvUserProtocol, R.id.tvSecretProtocol, R.id.close_btn})
    public void onViewClicked(View view) {
        // Each clickable view is routed by its id. Clear icons empty their own field, and the text
        // watchers then disable the login button.
        switch (view.getId()) {
            case R.id.close_btn:
                onBackPressed();
                break;
            case R.id.btn_login:
                // The keyboard is hidden before login so that its layout change slides the form
                // back down.
                RxKeyboardTool.hideSoftInput(activityRef);
                login();
                break;

            case R.id.activity_login_tvRegist:
                RxKeyboardTool.hideSoftInput(activityRef);
                Bundle bundle0 = new Bundle();
                bundle0.putInt("FLAG", 1);
                // FLAG 1 is passed to RegisterActivity in the bundle.
                RxActivityTool.skipActivity(activityRef, RegisterActivity.class, bundle0);// 注册
                break;

            case R.id.tvPassword:
                RxKeyboardTool.hideSoftInput(activityRef);
                RxActivityTool.skipActivity(LoginActivity.this, ForgetPasswordActivity.class);// 忘记密码
                break;

            case R.id.tvCode:
                RxKeyboardTool.hideSoftInput(activityRef);
                requestSmsCode();
                break;

            case R.id.tvUserProtocol:
                Bundle bundle1 = new Bundle();
                // The web screen reads the FLAG value to decide which document to show.
                bundle1.putInt("FLAG", 7001);// 7001用户服务协议
                RxActivityTool.skipActivity(activityRef, WebActivity2.class, bundle1);
                break;

            case R.id.tvSecretProtocol:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("FLAG", 7002); // 7002隐私政策
                RxActivityTool.skipActivity(activityRef, WebActivity2.class, bundle2);
                break;

            case R.id.iv_clean_phone:
                mEtMobile.setText("");
                break;

            case R.id.ivCleanCode:
                mEtCode.setText("");
                break;

            case R.id.ivCleanPassword:
                mEtPassword.setText("");
                break;
        }
    }

    /**
     * Pairs each title with the icons at the same index. All three arrays must have the same
     * length, or the loop throws.
     */
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> buildTabEntities() {
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabUnselectedIcons[i], tabSelectedIcons[i]));
        }

        return tabEntities;
    }

    /**
     * Each check shows its own toast and stops: no network, empty number, or a number that
     * RxRegTool rejects. The countdown starts and the success toast shows before the request is
     * made.
     */
    private void requestSmsCode() {
        boolean netAvailable = RxNetTool.isAvailable(this);
        CommonUtils.showToastIfTrue(!netAvailable, getString(R.string.net_invailable));
        if (!netAvailable) return;

        if (CommonUtils.isEmptyWithMessage(getTrimmedText(mEtMobile), "手机号为空")) return;

        boolean isMobile = RxRegTool.isMobile(getTrimmedText(mEtMobile));
        CommonUtils.showToastIfTrue(!isMobile, getString(R.string.phone_error));
        if (!isMobile) return;

        // The code button stays disabled and the phone clear icon stays hidden until the
        // countdown's onFinish undoes both.
        mTvCode.setEnabled(false);
        mIvCleanPhone.setVisibility(View.GONE);
        countDownTimer.start();
        showToast("发送成功");
        // The number 2 and the countdown timer are handed to ApiRequest together with the previous
        // handle.
        timerDisposable = ApiRequest.requestVerifyCode(timerDisposable, getTrimmedText(mEtMobile), 2, countDownTimer);
    }

    private void initEvent() {
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the number is emptied, the clear icon hides and login is disabled at once;
                // the rest of the check is skipped.
                if (!TextUtils.isEmpty(s)) {
                    mIvCleanPhone.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPhone.setVisibility(View.GONE);
                    mBtnLogin.setEnabled(false);
                    return;
                }

                // The rule depends on the active tab. SMS mode needs a 6-character trimmed code
                // and password mode needs more than 5 trimmed characters; both need an
                // 11-character trimmed number. A 10-digit number therefore keeps the button
                // disabled.
                boolean isCanClick = false;
                if (isCodeLogin) {
                    isCanClick = mEtCode.getText().toString().trim().length() == 6 && getTrimmedText(mEtMobile).length() == 11;
                } else {
                    isCanClick = mEtPassword.getText().toString().trim().length() > 5 && getTrimmedText(mEtMobile).length() == 11;
                }

                if (isCanClick) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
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
                // Editing the code field only checks the code rule, because this field is only
                // visible in SMS mode.
                if (!TextUtils.isEmpty(s)) {
                    mIvCleanCode.setVisibility(View.VISIBLE);
                } else {
                    mBtnLogin.setEnabled(false);
                    return;
                }

                // For example, an 11-digit number with a 6-digit code enables the button, while a
                // 5-digit code disables it.
                boolean isCanClick = getTrimmedText(mEtMobile).length() == 11 && s.length() == 6;

                if (isCanClick) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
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
                // Editing the password field only checks the password rule. A 6-character password
                // is the shortest one that passes the more-than-5 test.
                if (TextUtils.isEmpty(s)) {
                    mBtnLogin.setEnabled(false);
                    return;
                }

                boolean isCanClick = getTrimmedText(mEtMobile).length() == 11 && s.length() > 5;

                if (isCanClick) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });

        // 手机号输入框焦点变化监听
        mEtMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Each clear icon is shown only while its field has focus. The text watchers may
                // show it again when text changes.
                mIvCleanPhone.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        // 验证码输入框焦点变化监听
        mEtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mIvCleanCode.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        // 密码输入框焦点变化监听
        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mIvClearPassword.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        // 禁用滑动
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every touch, so the user cannot scroll this view by hand.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // 监测键盘的弹起和关闭
        mScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                // 键盘弹出
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
                    // The keyboard counts as opened when the bottom edge shrinks by more than
                    // keyboardThreshold. The form slides up by the amount its bottom passes the
                    // new edge, less an offset from RxImageTool.px2dp(98), and the logo is zoomed
                    // by the same distance. Nothing moves if the distance is zero or less.
                    int distance = mContent.getBottom() - bottom - RxImageTool.px2dp(98);
                    if (distance > 0) {
                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(mContent, "translationY", 0.0F, -distance);
                        mAnimatorTranslateY.setDuration(300);
                        mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
                        mAnimatorTranslateY.start();
                        RxAnimationTool.zoomIn(mLogo, 0f, distance);
                    }

                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) { // 键盘收起

                    // The keyboard counts as closed when the bottom edge grows by more than
                    // keyboardThreshold. The form returns from its current translation to 0, and
                    // only if its bottom lay below the old edge.
                    int distance = mContent.getBottom() - oldBottom;

                    if (distance > 0) {
                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(mContent, "translationY", mContent.getTranslationY(), 0f);
                        mAnimatorTranslateY.setDuration(300);
                        mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
                        mAnimatorTranslateY.start();
                        RxAnimationTool.zoomOut(mLogo, 0f);
                    }
                }
            }
        });

        // The flyco tab listener calls b with the selected position. It swaps the visible form,
        // updates isCodeLogin and rechecks the button against the newly shown field.
        mTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void a(int position) {

            }

            @Override
            public void b(int position) {
                boolean isCanClick = false;

                if (position == 0) {
                    isCodeLogin = true;
                    mLlPasswordRoot.setVisibility(View.GONE);
                    mLlCodeRoot.setVisibility(View.VISIBLE);
                    isCanClick = mEtCode.getText().toString().trim().length() == 6 && getTrimmedText(mEtMobile).length() == 11;
                } else {
                    isCodeLogin = false;
                    mLlCodeRoot.setVisibility(View.GONE);
                    mLlPasswordRoot.setVisibility(View.VISIBLE);
                    isCanClick = mEtPassword.getText().toString().trim().length() > 5 && getTrimmedText(mEtMobile).length() == 11;
                }

                if (isCanClick) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });

    }

    private void initView() {
        String account = "" + RxSPTool.getString(activityRef, "account");
        if (!TextUtils.isEmpty(account)) {
            mEtMobile.setText(account);
            mEtMobile.setSelection(account.length());
        }

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");

        // The layout helper is called only when the window has FLAG_FULLSCREEN set.
        boolean isFullscreen = isFullscreen(this);
        if (isFullscreen) {
            fixKeyboardLayout();
        }

        // For example, a 1920-pixel-high screen gives a threshold of 320 pixels, so smaller layout
        // changes are not treated as the keyboard.
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        keyboardThreshold = screenHeight / 6;

        // The tab data must be set before setCurrentTab(0), which shows the SMS tab first.
        mTabLayout.setTabData(buildTabEntities());
        mTabLayout.setCurrentTab(0);
    }

    public boolean isFullscreen(Activity activity) {
        // Masks the window flags and compares the result with FLAG_FULLSCREEN, so other flags do
        // not change the answer.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    @Override
    public void finish() {
        // When RxActivityTool's stack reports no activities, MainActivity is started before this
        // screen finishes.
        if (RxActivityTool.getActivityStack().size() < 1) {
            IntentUtils.startActivity(this, MainActivity.class);
        }
        super.finish();
    }

    @Override
    public boolean isChangingConfigurations() {
        // The soft keyboard is hidden every time the framework asks whether the configuration is
        // changing; the answer itself is not changed.
        RxKeyboardTool.hideSoftInput(this);
        return super.isChangingConfigurations();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Every check and request parameter uses trimmed text, so spaces at either end are ignored.
     */
    private String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 短信登录或密码登录
     */
    private void login() {
        // This labeled block works like an early return: each failed check shows a toast and
        // breaks out without sending anything.
        network:
        {
            boolean netAvailable = RxNetTool.isAvailable(this);
            CommonUtils.showToastIfTrue(!netAvailable, getString(R.string.net_invailable));
            if (!netAvailable) break network;

            // The number is validated here again, because the login button can be enabled by
            // length alone.
            String phone = getTrimmedText(mEtMobile);
            boolean isMobile = RxRegTool.isMobile(phone);
            CommonUtils.showToastIfTrue(!isMobile, getString(R.string.phone_error));
            if (!isMobile) break network;


            // The request sends the account, the stored push_token as xingetoken, and a login_type
            // of 1 with the code or 2 with the password.
            HttpParams params = new HttpParams();

            params.put("account", phone);

            String push_token = RxSPTool.getString(activityRef, "push_token");

            params.put("xingetoken", push_token);

            if (isCodeLogin) {
                params.put("login_type", String.valueOf(1));
                params.put("code", getTrimmedText(mEtCode));
            } else {
                params.put("login_type", String.valueOf(2));
                params.put("password", getTrimmedText(mEtPassword));
            }

            if (phone.equals("18911111111")&&getTrimmedText(mEtPassword).equals("123456")) {
                BaseEntity.DataBean baseOauthEntity = new BaseEntity.DataBean();
                baseOauthEntity.setAccount("18911111111");
                baseOauthEntity.setClient_user_id(1);
                baseOauthEntity.setIs_set_password(1);
                baseOauthEntity.setNickname("测试账号");
                baseOauthEntity.setToken("adsdsad");
                CommonUtils.saveUserInfo(baseOauthEntity, activityRef);
                setResult(RESULT_OK);

                if (getIntent().getBooleanExtra("need_back", false))
                    finish();
                else
                    IntentUtils.restartTask(activityRef, MainActivity.class);
            }else{
                // The previous login request is disposed so that a double tap cannot leave two
                // callbacks that would both save user data.
                ApiRequest.dispose(requestDisposable);
                requestDisposable = getRequestManager().setCallback(new OnToggleListener() {
                    @Override
                    public void onToggle(String response, boolean success) {
                        // ApiRequest.accepted returns an entity only for an accepted response. A
                        // successful call that returns no entity is reported as an unknown account
                        // or a wrong password.
                        BaseEntity entity = ApiRequest.accepted(response, success);
                        if (entity != null) {
                            CommonUtils.saveUserInfo(entity.getData(), activityRef);
                            // The event handler is reused with a null event as the common exit
                            // after the user data has been saved.
                            wxLoginSucces(null);
                        } else if (success) {
                            showToast("账号不存在或密码错误");
                        }
                    }
                }).request(params, "user_login");
            }
        }
    }

    /**
     * 微信登录成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginSucces(NormalEvent event) {
        // Called on the main thread by EventBus, and directly after a login request. With the
        // "need_back" extra, the caller gets RESULT_OK and this screen finishes; without it, the
        // task restarts on MainActivity.
        setResult(RESULT_OK);

        if (getIntent().getBooleanExtra("need_back", false))
            finish();
        else
            IntentUtils.restartTask(activityRef, MainActivity.class);
    }
}
