/*
 * Checks a real name and an 18-character ID number, derives sex and birthday from the ID, and
 * posts them as the second identification step. onClick handles both the back arrow and the submit
 * button. The request callback closes the loading dialog and reports failures with a toast. On
 * code 8 it stores the new verify value and replaces this screen with ApplyHintActivity. onDestroy
 * disposes the pending call and dismisses the dialog.
 */
package com.quavimex.minejshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ViewHelper;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

/**
 * 实名认证 for personal users (user_type 1), opened by VerifyDialog while verify is 0 or 3;
 * enterprises go through InterpriseRegisterStep01-03 instead. The real name and ID number are sent
 * as the identity step of user_enterprise_identification (step 2), with sex and birthday read from
 * the 18-digit ID number. On success verify becomes 2 (under review) and ApplyHintActivity says so,
 * as after the enterprise steps.
 */
public class UserAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtRealName, mEtIdNumber;
    private PaymentDialog loadingDialog;
    private Disposable submitCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_authentication);
        loadingDialog = new PaymentDialog(activityRef);
        ((TextView) findViewById(R.id.toolbar_tvTitle)).setText("实名认证");
        mEtRealName = findViewById(R.id.etRealName);
        mEtIdNumber = findViewById(R.id.etIdNumber);
        findViewById(R.id.toolbar_ivBack).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiRequest.dispose(submitCall);
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_ivBack) {
            finish();
            return;
        }
        String name = ViewHelper.getTrimmedText(mEtRealName);
        // The ID is uppercased so that a lowercase check letter x still matches the pattern below.
        String idNumber = ViewHelper.getTrimmedText(mEtIdNumber).toUpperCase();
        if (CommonUtils.isEmptyWithMessage(name, "请输入真实姓名")) return;
        // The pattern accepts exactly 17 digits followed by a digit or X. Seventeen or nineteen
        // characters, or an X anywhere else, show the toast.
        if (CommonUtils.showToastIfTrue(!idNumber.matches("\\d{17}[\\dX]"), "请输入正确的身份证号")) return;
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("step", "2");
        params.put("name", name);
        params.put("identification", idNumber);
        // The 17th digit is odd for men (1) and even for women (2); digits 7-14 are the birthday.
        params.put("sex", String.valueOf((idNumber.charAt(16) - '0') % 2 == 1 ? 1 : 2));
        // substring(6, 14) takes indices 6 through 13, which is eight characters. For example,
        // "19900101" in those places is sent as the birthday.
        params.put("birthday", idNumber.substring(6, 14));
        loadingDialog.showLoading("提交中...");
        // Any earlier submit is disposed before a new one starts, so repeated taps leave one
        // request in flight.
        ApiRequest.dispose(submitCall);
        ApiRequest request = getRequestManager();
        request.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean isSuccess) {
                loadingDialog.dismiss();
                if (!isSuccess) {
                    showToast(response);
                    return;
                }
                BaseEntity result = CommonUtils.fromJsonClass(response, BaseEntity.class);
                if (result == null) return;
                // A code other than 8 shows the server's message and leaves the form filled so it
                // can be corrected.
                if (result.getCode() != 8) {
                    showToast(result.getClientMessage());
                    return;
                }
                // The under-review state is cached in shared preferences as verify 2 before
                // leaving this screen.
                RxSPTool.putInt(activityRef, "verify", 2);
                Bundle bundle = new Bundle();
                bundle.putInt("FLAG", 1);
                // USER_TYPE 1 matches the personal user type this screen serves.
                bundle.putInt("USER_TYPE", 1);
                // The hint screen replaces this one, so pressing back does not return to the
                // submitted form.
                RxActivityTool.skipActivityAndFinish(activityRef, ApplyHintActivity.class, bundle);
            }
        });
        submitCall = request.request(params, "user_enterprise_identification");
    }
}
