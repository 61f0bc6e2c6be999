/*
 * Lets a signed-in user change the login password from three text fields: original, new and
 * confirmation. ButterKnife binds the views in onCreate, and every text change reruns a handler
 * that toggles that field's clear icon and the finish button. Tapping finish compares the trimmed
 * new and confirmation values, then submitPassword posts the token, original and new passwords
 * under "user_modify_pwd" while a loading dialog shows. requestHandle holds the pending call; it
 * is disposed before each new submit and in onDestroy, before the view bindings are released.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.zhouyou.http.model.HttpParams;
import io.reactivex.disposables.Disposable;

public class ModifyLoginPasswordActivity extends BaseActivity {


    /**
     * Returned by ButterKnife.bind; onDestroy calls unbind on it to release the view fields and
     * their listeners.
     */
    private Unbinder unbinder;
    /**
     * Handle of the in-flight password request; null until the first submit.
     */
    private Disposable requestHandle;
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etOriginalPassword)
    EditText mEtOriginalPassword;
    @BindView(R.id.etPassword)
    EditText mEtNewPassowrd;
    @BindView(R.id.etConfirmPassword)
    EditText mEtConfimPassword;
    @BindView(R.id.ivClearOriginalPassword)
    ImageView mIvClearOriginalPassord;
    @BindView(R.id.ivClearPassword)
    ImageView mIvClearPassword;
    @BindView(R.id.ivClearConfirmPassword)
    ImageView mIvClearConfirmPassword;
    @BindView(R.id.activity_forget_btnFinish)
    Button mBtnFinish;

    /**
     * Built in onCreate with activityRef and shown while a submit is pending; onDestroy sets it
     * back to null.
     */
    private PaymentDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_password);
        unbinder = ButterKnife.bind(this);
        loadingDialog = new PaymentDialog(activityRef);
        initView();
    }

    private void initView() {
        mTvTitle.setText("修改密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiRequest.dispose(requestHandle);
        loadingDialog = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.toolbar_ivBack, R.id.ivClearOriginalPassword, R.id.ivClearPassword, R.id.ivClearConfirmPassword, R.id.activity_forget_btnFinish})
    public void onViewClicked(View view) {
        // The keyboard is hidden on every bound click, including back and the three clear icons.
        RxKeyboardTool.hideSoftInput(activityRef);
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                RxActivityTool.finishActivity(activityRef);
                break;
            case R.id.ivClearOriginalPassword:
                mEtOriginalPassword.setText("");
                break;
            case R.id.ivClearPassword:
                mEtNewPassowrd.setText("");
                break;
            case R.id.ivClearConfirmPassword:
                mEtConfimPassword.setText("");
                break;
            case R.id.activity_forget_btnFinish:
                // Trimmed values are compared, so " abc123 " and "abc123" count as matching, and
                // the trimmed form is what gets sent.
                String etPassword = ViewHelper.getTrimmedText(mEtNewPassowrd);
                boolean mismatch = !TextUtils.equals(etPassword, ViewHelper.getTrimmedText(mEtConfimPassword));
                // The toast and the early return share the same flag, so a mismatch shows the
                // message and no request is made.
                CommonUtils.showToastIfTrue(mismatch, "确认密码不一致");
                if (mismatch) {
                    return;
                }
                submitPassword(etPassword);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from the current token and the trimmed original password; newPassword
     * arrives already trimmed from onViewClicked.
     */
    private void submitPassword(final String newPassword) {
        final HttpParams httpParams = new HttpParams();
        httpParams.put("token", token);
        httpParams.put("old_password", ViewHelper.getTrimmedText(mEtOriginalPassword));
        httpParams.put("new_pwd", newPassword);
        // Any earlier request is disposed first, so a repeated submit leaves one pending request.
        ApiRequest.dispose(requestHandle);
        loadingDialog.showLoading("正在提交");
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String s, boolean success) {
                // The dialog is dismissed on both outcomes, before the reply is examined.
                loadingDialog.dismiss();
                if (success) {
                    BaseEntity baseEntity = CommonUtils.fromJsonClass(s, BaseEntity.class);
                    // A reply that does not parse into BaseEntity ends here with no toast.
                    if (baseEntity == null) {
                        return;
                    }
                    // The server message is shown for any parsed reply, but the screen closes only
                    // when code is 8.
                    showToast(baseEntity.getClientMessage());
                    if (baseEntity.getCode() == 8) {
                        finish();
                    }
                } else {
                    // On failure the callback string itself is shown as the toast text.
                    showToast(s);
                }
            }
        });
        requestHandle = apiRequest.request(httpParams, "user_modify_pwd");
    }

    /**
     * Shows the clear icon while the field has text. The button is enabled when this field has
     * more than 5 characters and the other two, trimmed, also have more than 5; e.g. new "abcdef"
     * (6) with original "123456" and confirm "abcdef" enables it, while "abcde" (5) disables it.
     * Empty text always disables it.
     */
    @OnTextChanged(value = R.id.etPassword, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onNewPasswordEditTextCharged(CharSequence charSequence, int start, int before, int count) {
        if (TextUtils.isEmpty(charSequence)) {
            mIvClearPassword.setVisibility(View.GONE);
        } else {
            mIvClearPassword.setVisibility(View.VISIBLE);
            if (charSequence.length() > 5 && ViewHelper.getTrimmedText(mEtOriginalPassword).length() > 5 && ViewHelper.getTrimmedText(mEtConfimPassword).length() > 5) {
                mBtnFinish.setEnabled(true);
                return;
            }
        }
        mBtnFinish.setEnabled(false);
    }

    /**
     * Same rule as the new-password handler, with the original field as the one just edited.
     */
    @OnTextChanged(value = R.id.etOriginalPassword, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onOriginalPasswordEditTextCharged(CharSequence charSequence, int start, int before, int count) {
        if (TextUtils.isEmpty(charSequence)) {
            mIvClearOriginalPassord.setVisibility(View.GONE);
        } else {
            mIvClearOriginalPassord.setVisibility(View.VISIBLE);
            if (charSequence.length() > 5 && ViewHelper.getTrimmedText(mEtNewPassowrd).length() > 5 && ViewHelper.getTrimmedText(mEtConfimPassword).length() > 5) {
                mBtnFinish.setEnabled(true);
                return;
            }
        }
        mBtnFinish.setEnabled(false);
    }

    /**
     * Same rule for the confirmation field; the edited field's length is taken untrimmed while the
     * other two are trimmed.
     */
    @OnTextChanged(value = R.id.etConfirmPassword, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onConfirmNewPasswordEditTextCharged(CharSequence charSequence, int start, int before, int count) {
        if (TextUtils.isEmpty(charSequence)) {
            mIvClearConfirmPassword.setVisibility(View.GONE);
        } else {
            mIvClearConfirmPassword.setVisibility(View.VISIBLE);
            if (charSequence.length() > 5 && ViewHelper.getTrimmedText(mEtOriginalPassword).length() > 5 && ViewHelper.getTrimmedText(mEtNewPassowrd).length() > 5) {
                mBtnFinish.setEnabled(true);
                return;
            }
        }
        mBtnFinish.setEnabled(false);
    }


}
