/*
 * Collects a share ratio for the chosen personal user and posts it as a signing offer, showing a
 * loading dialog while the request runs. onCreate reads the target id and sends the back and
 * confirm clicks to onClick. onClick validates the ratio, builds the params and sends them through
 * the request manager, whose callback reports the result and closes the screen on success.
 * onDestroy disposes the pending call and dismisses the dialog.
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
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

/**
 * 邀约签约: an enterprise offers a personal user a signing contract with a share ratio. Opened from
 * the user's home page ("签约") and from SignAdapter rows with the user's "id" and "nick_name".
 * The offer is the signing record that user_save_signed carries (client_user_id, company_user_id,
 * ratio) with type 0, the undecided status; the user then agrees (1) or refuses (2) from
 * NoticeActivity.
 */
public class SignDetailsActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtRatio;
    private PaymentDialog loadingDialog;
    private Disposable signCall;
    private int personId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_details);
        loadingDialog = new PaymentDialog(activityRef);
        // When the extra is missing this is -1, and that value is sent as client_user_id
        // unchanged.
        personId = getIntent().getIntExtra("id", -1);
        ((TextView) findViewById(R.id.toolbar_tvTitle)).setText("邀约签约");
        ((TextView) findViewById(R.id.tvName)).setText("签约艺术家：" + getIntent().getStringExtra("nick_name"));
        mEtRatio = findViewById(R.id.etRatio);
        findViewById(R.id.toolbar_ivBack).setOnClickListener(this);
        findViewById(R.id.btnConfirm).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // signCall stays null until confirm has been pressed once.
        ApiRequest.dispose(signCall);
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow and the confirm button use this listener, so any other id is handled
        // as confirm.
        if (view.getId() == R.id.toolbar_ivBack) {
            finish();
            return;
        }
        String ratio = ViewHelper.getTrimmedText(mEtRatio);
        if (CommonUtils.isEmptyWithMessage(ratio, "请输入分成比例")) return;
        // The ratio is read as a whole percent with 100 as the upper bound. "150" is rejected with
        // a toast, while "30" goes on to be sent.
        if (CommonUtils.showToastIfTrue(Integer.parseInt(ratio) > 100, "分成比例不能超过100%")) return;
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("client_user_id", String.valueOf(personId));
        // The enterprise side of the contract is the logged-in user's uid, read from shared
        // preferences.
        params.put("company_user_id", String.valueOf(RxSPTool.getInt(activityRef, "uid")));
        params.put("ratio", ratio);
        params.put("type", "0");
        loadingDialog.showLoading("提交中");
        // Any earlier request is disposed before a new one starts, so a repeated tap leaves only
        // the latest submit in flight.
        ApiRequest.dispose(signCall);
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
                // If the reply cannot be parsed, the method returns without a toast; the dialog is
                // already closed.
                if (result == null) return;
                // Code 8 counts as success: a fixed message is shown and the screen closes. Any
                // other code shows the server's clientMessage and keeps the form open so the ratio
                // can be changed.
                showToast(result.getCode() == 8 ? "签约邀请已发送" : result.getClientMessage());
                if (result.getCode() == 8) finish();
            }
        });
        signCall = request.request(params, "user_save_signed");
    }
}
