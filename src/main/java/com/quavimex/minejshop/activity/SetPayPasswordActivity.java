/*
 * Screen that either sets a first payment password or changes an existing one, chosen by the
 * integer "FLAG" intent extra that initView reads. The text callbacks of the three password fields
 * enable the submit button only while each relevant field holds exactly six characters. On submit,
 * the click handler checks that the new and confirm entries match, then calls setPassword or
 * modifyPassword. Each of these posts the token and passwords through the request manager, shows
 * loadingDialog until its callback runs, and keeps the returned Disposable so a repeat submit or
 * onDestroy can cancel it. onCreate must create loadingDialog before any submit, since both
 * requests use it.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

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
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

/**
 * 修改或设置支付密码
 */

public class SetPayPasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.btnSet)
    Button mBtnSet;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.etConfirmPassword)
    EditText mEtConfirmPassword;
    @BindView(R.id.llOriginalPasswordRoot)
    LinearLayout mLlOriginalPasswordRoot;
    @BindView(R.id.etOriginalPassword)
    EditText mEtOriginalPassord;
    /**
     * Pending request handles; each is disposed before a new request of the same kind is sent, and
     * both are disposed again in onDestroy.
     */
    private io.reactivex.disposables.Disposable setPasswordRequest;
    private io.reactivex.disposables.Disposable modifyPasswordRequest;
    // 1001 表示首次设置支付密码，其它值表示修改支付密码
    private int flag = -1;
    /**
     * Created in onCreate and set to null in onDestroy; the request methods and their callbacks
     * expect it to be non-null.
     */
    private PaymentDialog loadingDialog = null;

    /**
     * Sends the original and new password under the "user_modify_payword" action. The callback
     * always dismisses the dialog first. On failure it shows the raw result text; if the JSON
     * doesn't parse it stays silent; otherwise it shows the client message and closes the screen
     * only when the code is 8.
     */
    private void modifyPassword(String original, String password) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("old_password", original);
        params.put("new_pwd", password);
        ApiRequest.dispose(modifyPasswordRequest);
        loadingDialog.showLoading("修改中");
        ApiRequest requestManager = getRequestManager();
        requestManager.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String httpResult, boolean success) {
                loadingDialog.dismiss();
                if (!success) {
                    showToast(httpResult);
                    return;
                }

                BaseEntity baseEntity = CommonUtils.fromJsonClass(httpResult, BaseEntity.class);
                if (baseEntity == null) {
                    return;
                }

                showToast(baseEntity.getClientMessage());
                if (baseEntity.getCode() == 8) {
                    finish();
                }
            }
        });
        modifyPasswordRequest = requestManager.request(params, "user_modify_payword");
    }

    /**
     * Same flow as modifyPassword with the "user_set_payword" action. On code 8 it also stores the
     * "set_payment_pwd" boolean as true through RxSPTool and finishes with RESULT_OK, so a caller
     * that started this screen for a result can see that a password now exists.
     */
    private void setPassword(String password) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("pwd", password);
        ApiRequest.dispose(setPasswordRequest);
        loadingDialog.showLoading("提交中");
        ApiRequest requestManager = getRequestManager();
        requestManager.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String httpResult, boolean success) {
                loadingDialog.dismiss();
                if (!success) {
                    showToast(httpResult);
                    return;
                }

                BaseEntity baseEntity = CommonUtils.fromJsonClass(httpResult, BaseEntity.class);
                if (baseEntity == null) {
                    return;
                }

                showToast(baseEntity.getClientMessage());
                if (baseEntity.getCode() == 8) {
                    RxSPTool.putBoolean(activityRef, "set_payment_pwd", true);
                    RxActivityTool.finishActivity(activityRef, RESULT_OK);
                }
            }
        });
        setPasswordRequest = requestManager.request(params, "user_set_payword");
    }

    /**
     * FLAG is read once, and a missing extra yields -1, which falls into modify mode. Only set
     * mode hides the original-password row, which also turns off the original-field text callback.
     */
    private void initView() {
        flag = getIntent().getIntExtra("FLAG", -1);
        if (flag == 1001) {
            mTvTitle.setText("设置支付密码");
            mBtnSet.setText("确认设置");
            mLlOriginalPasswordRoot.setVisibility(View.GONE);
        } else {
            mTvTitle.setText("修改支付密码");
            mBtnSet.setText("确认修改");
        }
    }

    @OnTextChanged(value = R.id.etConfirmPassword, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onConfirmPasswordEditTextCharged(CharSequence s, int start, int before, int count) {
        // The typed text s is checked untrimmed while the other field is trimmed. For example,
        // confirm "123456" with new "12345" keeps the button disabled.
        mBtnSet.setEnabled(s.length() == 6 && ViewHelper.getTrimmedText(mEtPassword).length() == 6);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_password);
        ButterKnife.bind(this);
        loadingDialog = new PaymentDialog(activityRef);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiRequest.dispose(setPasswordRequest);
        ApiRequest.dispose(modifyPasswordRequest);
        loadingDialog = null;
    }

    @OnTextChanged(value = R.id.etPassword, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onNewPasswordEditTextCharged(CharSequence s, int start, int before, int count) {
        // Same rule as the confirm-field callback with the roles swapped, so whichever field
        // changes last decides the button state.
        mBtnSet.setEnabled(s.length() == 6 && ViewHelper.getTrimmedText(mEtConfirmPassword).length() == 6);
    }

    @OnTextChanged(value = R.id.etOriginalPassword, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onOriginalPasswordEditTextChareged(CharSequence s, int start, int before, int count) {
        // In set mode the row is GONE, so this callback must not override the state set by the
        // other two callbacks.
        if (mLlOriginalPasswordRoot.getVisibility() != View.VISIBLE) {
            return;
        }

        // All three fields must hold six characters; for example, original "000000" with new and
        // confirm "123456" enables the button.
        mBtnSet.setEnabled(s.length() == 6
                && ViewHelper.getTrimmedText(mEtPassword).length() == 6
                && ViewHelper.getTrimmedText(mEtConfirmPassword).length() == 6);
    }

    @OnClick({R.id.btnSet, R.id.toolbar_ivBack})
    public void onViewClicked(View view) {
        // Hides the keyboard for both the submit and the back button before acting.
        RxKeyboardTool.hideSoftInput(activityRef);
        switch (view.getId()) {
            case R.id.btnSet:
                if (flag == 1001) {
                    String newPassword = ViewHelper.getTrimmedText(mEtPassword);
                    // Both sides are trimmed, so " 123456" and "123456" count as equal; a mismatch
                    // shows a toast and sends nothing.
                    boolean mismatch = !TextUtils.equals(newPassword, ViewHelper.getTrimmedText(mEtConfirmPassword));
                    CommonUtils.showToastIfTrue(mismatch, "确认密码不一致");
                    if (mismatch) return;
                    setPassword(newPassword);
                } else {
                    String password = ViewHelper.getTrimmedText(mEtPassword);
                    boolean b = !TextUtils.equals(password, ViewHelper.getTrimmedText(mEtConfirmPassword));
                    CommonUtils.showToastIfTrue(b, "确认密码不一致");
                    if (b) return;
                    modifyPassword(ViewHelper.getTrimmedText(mEtOriginalPassord), password);
                }
                break;
            case R.id.toolbar_ivBack:
                RxActivityTool.finishActivity(activityRef);
                break;
        }
    }
}
