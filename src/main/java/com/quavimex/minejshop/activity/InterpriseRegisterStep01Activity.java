/*
 * Runs the first step of enterprise certification: the user enters a company full name and an
 * email and must tick the agreement checkbox before submitting. Text watchers on both fields
 * toggle the Next button. Clicking Next validates the email and posts token, company, step and
 * email through ApiRequest under "user_enterprise_identification"; on response code 8 it opens
 * InterpriseRegisterStep02Activity. The activity also listens on EventBus and finishes on any
 * NormalEvent. In onDestroy it unregisters, passes the pending request to ApiRequest.dispose,
 * unbinds and drops the dialog.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.TextFilters;
import com.quavimex.minejshop.view.input.ClearButtonFocusListener;
import com.quavimex.minejshop.entity.event.NormalEvent;
import com.quavimex.minejshop.entity.request.EnterpriseRegistEntity;
import com.quavimex.minejshop.widget.MyStepView;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxRegTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业认证
 */
public class InterpriseRegisterStep01Activity extends BaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.stepview)
    MyStepView mStepView;
    @BindView(R.id.etInterpiseFullName)
    EditText mEtInterpriseFullName;
    @BindView(R.id.ivClearInterpiseFullName)
    ImageView mIvClearInterpriseFullName;
    @BindView(R.id.etMailbox)
    EditText mEtMailbox;
    @BindView(R.id.ivClearMailbox)
    ImageView mIvClearMailbox;
    @BindView(R.id.btnNext)
    Button mBtnNext;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    /**
     * Holds the latest submission; submitStep01 passes the previous one to ApiRequest.dispose
     * before replacing it.
     */
    private io.reactivex.disposables.Disposable requestDisposable;
    /**
     * Created in onCreate after binding, shown while a request runs, and dismissed first thing in
     * the callback.
     */
    private PaymentDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interprise_register_step01);
        unbinder = ButterKnife.bind(this);
        // Paired with unregisterEventBus in onDestroy; without registration onFinishEvent would
        // never be called.
        registerEventBus();
        loadingDialog = new PaymentDialog(activityRef);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        ApiRequest.dispose(requestDisposable);
        if (unbinder != null) {
            unbinder.unbind();
        }
        loadingDialog = null;
    }

    /**
     * Any NormalEvent closes this screen, whatever it carries, and it is delivered on the main
     * thread, so finish() runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onFinishEvent(NormalEvent event) {
        finish();
    }

    @OnClick({R.id.toolbar_ivBack, R.id.btnNext,
            R.id.tvRegistProtocol, R.id.ivClearInterpiseFullName, R.id.ivClearMailbox})
    public void onViewClicked(View view) {
        Bundle protocolBundle;
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.btnNext:
                // The soft keyboard is hidden first, even when the checkbox check below then stops
                // the submission.
                RxKeyboardTool.hideSoftInput(this);
                // flag is true when the agreement is unticked; it both shows the toast and stops
                // the submission.
                boolean flag = !checkBox.isChecked();
                CommonUtils.showToastIfTrue(flag, "请查阅并同意用户协议");
                if (flag) return;
                submitStep01();
                break;
            case R.id.tvRegistProtocol:
                protocolBundle = new Bundle();
                protocolBundle.putInt("FLAG", WebActivity.modeFirst);
                IntentUtils.startActivityWithExtras(activityRef, WebActivity.class,
                        protocolBundle);
                break;
        }
    }

    private void initView() {
        mTvTitle.setText("企业认证");
        mStepView.setFirstStep(true);
    }

    private void initEvent() {
        mEtInterpriseFullName.setOnFocusChangeListener(new ClearButtonFocusListener(mIvClearInterpriseFullName));
        // Android applies these filters in array order, each to the output of the previous one, so
        // the length limit sees text already passed through the special-character filter.
        mEtInterpriseFullName.setFilters(new InputFilter[]{
                TextFilters.specialCharFilter,
                new TextFilters.LengthLimitFilter(25),
                TextFilters.createSymbolFilter()
        });
        mEtInterpriseFullName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The mailbox is trimmed but the name s is tested untrimmed, so a name of only
                // spaces still counts as non-empty here.
                String mailbox = mEtMailbox.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    // If the name has text but the mailbox is empty, the button is left as it was
                    // rather than disabled.
                    if (TextUtils.isEmpty(mailbox)) return;
                    mBtnNext.setEnabled(true);
                    mBtnNext.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mBtnNext.setEnabled(false);
                    mBtnNext.setTextColor(getResources().getColor(R.color.color_000000));
                }
            }
        });
        mEtMailbox.setOnFocusChangeListener(new ClearButtonFocusListener(mIvClearMailbox));
        mEtMailbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the name watcher with the roles swapped. Example: with the name "Acme",
                // typing "a" into the mailbox enables Next, and clearing the mailbox disables it
                // again.
                if (!TextUtils.isEmpty(s)) {
                    String interpriseFullName = mEtInterpriseFullName.getText().toString().trim();
                    if (TextUtils.isEmpty(interpriseFullName)) return;
                    mBtnNext.setEnabled(true);
                    mBtnNext.setTextColor(getResources().getColor(R.color.white));
                } else if (TextUtils.isEmpty(s)) {
                    mBtnNext.setEnabled(false);
                    mBtnNext.setTextColor(getResources().getColor(R.color.color_000000));
                }
            }
        });
    }

    /**
     * The posted values go through this trim, unlike the raw Editable that each watcher tests.
     */
    private String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void submitStep01() {
        String mailbox = getTrimmedText(mEtMailbox);
        // Email format is checked only on submit, since the watchers test only for emptiness; a
        // failing address shows mailbox_error and sends nothing.
        boolean flag = !RxRegTool.isEmail(mailbox);
        CommonUtils.showToastIfTrue(flag,
                getString(R.string.mailbox_error));
        if (flag) return;
        // Any earlier submission is passed to ApiRequest.dispose before a new one is started and
        // stored in requestDisposable.
        ApiRequest.dispose(requestDisposable);
        HttpParams params = new HttpParams();
        // The token is read from shared preferences under "token" at submit time.
        params.put("token", RxSPTool.getString(activityRef,
                "token"));
        params.put("company", getTrimmedText(mEtInterpriseFullName));
        // step is sent as the string "1" for this first step.
        params.put("step", String.valueOf(1));
        params.put("email", mailbox);
        loadingDialog.showLoading("正在提交");
        ApiRequest requestManager = getRequestManager();
        // When flag is true, result is parsed as JSON; when it is false, result itself becomes the
        // toast text.
        requestManager.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String result, boolean flag) {
                loadingDialog.dismiss();
                if (flag) {
                    EnterpriseRegistEntity enterpriseRegistEntity = CommonUtils.
                            fromJsonClass(result,
                                    EnterpriseRegistEntity.class);
                    // If fromJsonClass returns null, the dialog is already closed and nothing is
                    // shown.
                    if (enterpriseRegistEntity != null) {
                        // Only code 8 moves on to step 2; this screen is not finished here, and
                        // onFinishEvent is what closes it.
                        if (enterpriseRegistEntity.getCode() == 8) {
                            IntentUtils.startActivity(activityRef,
                                    InterpriseRegisterStep02Activity.class);
                        } else {
                            showToast(enterpriseRegistEntity.getClientMessage());
                        }
                    }
                } else {
                    showToast(result);
                }
            }
        });
        // The returned Disposable replaces the previous one, which was passed to
        // ApiRequest.dispose above.
        requestDisposable = requestManager.request(params, "user_enterprise_identification");
    }
}
