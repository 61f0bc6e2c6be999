/*
 * Collects a feedback title and body, checks that neither is empty and that the network is
 * available, then posts them with device details under the user's token. A commit click goes
 * through onViewClicked to submitFeedback. Its callback closes the loading dialog, and on success
 * it shows the server message and finishes the screen.
 */
package com.quavimex.minejshop.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.vondear.rxtools.RxAppTool;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxNetTool;
import com.zhouyou.http.model.HttpParams;
import io.reactivex.disposables.Disposable;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.toolbar_ivBack)
    LinearLayout toolbarIvBack;
    @BindView(R.id.toolbar_tvTitle)
    TextView toolbarTvTitle;

    @BindView(R.id.editTitle)
    EditText editTitle;
    @BindView(R.id.editTextContent)
    EditText editTextContent;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    /**
     * Shown during a submit and dismissed on both later exits: the no-network return and the
     * request callback.
     */
    private PaymentDialog loadingDialog;
    private Disposable submitCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        ButterKnife.bind(this);
        loadingDialog = new PaymentDialog(this);
        toolbarTvTitle.setText("意见反馈");
    }

    @OnClick({R.id.toolbar_ivBack, R.id.btnCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();//返回
                break;
            case R.id.btnCommit:
                submitFeedback();
                break;
        }
    }


    /**
     * 提交意见反馈
     */
    private void submitFeedback() {
        // Both inputs are trimmed, so a field of only spaces counts as empty.
        String title = editTitle.getText().toString().trim();
        String content = editTextContent.getText().toString().trim();
        // Each empty check returns before showLoading, so a failed check leaves no dialog open.
        if (CommonUtils.isEmptyWithMessage(title, "请填写标题")){
            return;
        }
        if (CommonUtils.isEmptyWithMessage(content, "请填写反馈内容")){
            return;
        }
        loadingDialog.showLoading("正在提交");

        ApiRequest.dispose(submitCall);
        // The network check runs after showLoading, so this branch has to dismiss the dialog
        // itself.
        boolean invailable = !RxNetTool.isAvailable(this);
        CommonUtils.showToastIfTrue(invailable, getString(R.string.net_invailable));
        if (invailable) {
            loadingDialog.dismiss();
            return;
        }

        HttpParams params = new HttpParams();

        params.put("token", token);
        params.put("title", title);
        params.put("content", content);
        // devinfo is a comma-separated list of key:value pairs: app version name, brand, brand
        // model, app version code and Android release.
        params.put("devinfo", ("app_version:"+RxAppTool.getAppVersionName(this)+","+"brand:"+RxDeviceTool.getBuildBrand()+","+"brandmodel:"+ RxDeviceTool.getBuildBrandModel()+
                ",app_version_code:"+RxDeviceTool.getAppVersionNo(this) + ",android_version:"+ Build.VERSION.RELEASE));

        ApiRequest requestManager = getRequestManager();
        requestManager.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean request) {
                // Dismissed first, so the dialog closes whatever the result.
                loadingDialog.dismiss();
                if (request) {
                    BaseEntity baseEntity = CommonUtils.fromJsonClass(response, BaseEntity.class);
                    if (baseEntity != null) {
                        // Only code 8 closes the screen; any other code shows the message and
                        // keeps the inputs for another try.
                        if (baseEntity.getCode() == 8) {
                            //意见反馈提交成功
                            showToast(baseEntity.getClientMessage());
                            finish();
                        } else {
                            showToast(baseEntity.getClientMessage());
                        }
                    }
                } else {
                    showToast(response);
                }
            }
        });
        submitCall = requestManager.request(params, "user_suggest");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands any pending submit to dispose when the screen is destroyed.
        ApiRequest.dispose(submitCall);
    }

}
