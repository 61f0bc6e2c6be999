/*
 * Lets the user pick a business-license photo from the gallery, compresses it, uploads it to
 * remote storage, and then submits its address as the third enterprise-verification step. Control
 * runs from the Next button through uploadLicense (Luban compression), the OssUploader built in
 * setupUploader, its result callback switched onto the UI thread, and finally the API request in
 * submitRegistration. Shared fields link the stages: hasLicense and licensePath are set by the
 * gallery result, remotePath is set before upload and reused when submitting, and loadingDialog
 * stays shown across both phases. Any NormalEvent on the event bus closes the screen.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.NormalEvent;
import com.quavimex.minejshop.listener.OnResultListener2;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.update.UrlConfig;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageUtils2;
import com.quavimex.minejshop.util.OssUploader;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.PictureSelectConfig;
import com.quavimex.minejshop.widget.MyStepView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业认证第三步
 */
public class InterpriseRegisterStep03Activity extends BaseActivity {

    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.stepview)
    MyStepView mStepView;
    @BindView(R.id.ivLicense)
    ImageView mIvLicense;
    @BindView(R.id.btnNext)
    Button mBtnNext;

    /**
     * Nulled in onDestroy; the upload callbacks check it to tell whether the screen is still
     * alive.
     */
    private PaymentDialog loadingDialog = null;
    /**
     * Set only after a gallery result; the Next button stops with a toast while this is false.
     */
    private boolean hasLicense = false;//是否已选取营业执照
    private Unbinder unbinder;
    private OssUploader uploader = null;//图片上传器
    /**
     * Account value plus a fixed suffix, e.g. account "user01" gives "user01/mine/license.jpg";
     * prefixed with UrlConfig.baseUrl when submitting.
     */
    private String remotePath;//上传后的远程路径
    /**
     * The in-flight submit request, disposed on destroy and before a new submit replaces it.
     */
    private io.reactivex.disposables.Disposable request;

    /**
     * Starts as a fixed file under external storage, is replaced by the picked image's path, and
     * is deleted after a successful submit.
     */
    private String licensePath = "";//营业执照本地地址

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data, such as a cancelled pick, are ignored; only the gallery request
        // code is handled.
        if (data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图库选择营业执照
                    handleImageResult(data);
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interprise_register_step03);
        unbinder = ButterKnife.bind(this);
        registerEventBus();

        // Created before setupUploader because the upload callbacks and uploadLicense use it.
        loadingDialog = new PaymentDialog(activityRef);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        licensePath = path + "/acmeshop_license.jpg";
        initView();
        // Must run before any Next click, since uploadLicense hands the file to this uploader.
        setupUploader();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request handle goes to ApiRequest.dispose, and the dialog is nulled so upload
        // callbacks arriving later skip their work.
        ApiRequest.dispose(request);
        loadingDialog = null;
        unregisterEventBus();
        unbinder.unbind();
    }

    private void handleImageResult(Intent data) {
        // Only the first selected item is used; the preview is a bitmap bounded to 800x800, while
        // licensePath keeps the full file for compression on upload.
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        licensePath = result.get(0).getPath();//获取图片地址
        Bitmap bitmap = ImageUtils2.compressBitmap(licensePath, 800, 800);//压缩图片
        mIvLicense.setImageBitmap(bitmap);
        hasLicense = true;
        PictureFileUtils.deleteCacheDirFile(this);
    }

    /**
     * 上传营业执照，下一步
     */
    private void uploadLicense(String originPath) {
        // The dialog shown here stays up through compression and upload; it is dismissed on a
        // failure or after the submit response.
        loadingDialog.showLoading("正在上传");
        // Set before upload so submitRegistration can build the same address afterwards.
        remotePath = RxSPTool.getString(activityRef, "account") + "/mine/license.jpg";
        Luban.Builder builder = Luban.with(this);
        builder.load(originPath);//设置压缩的原图
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // The compressed file and the dialog go to the uploader; the outcome arrives
                // through the listener set in setupUploader.
                uploader.upload(file.getAbsolutePath(), remotePath, loadingDialog);
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
        builder.launch();
    }

    /**
     * 初始化uploader，上传监听
     */
    private void setupUploader() {
        // Success is moved onto the UI thread before submitting, because submitRegistration
        // touches the dialog and starts activities.
        uploader = new OssUploader(activityRef, new OnResultListener2() {
            @Override
            public void onResult(boolean result, String result2) {
                if (result) {//上传成功
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null dialog means onDestroy has run, so nothing is submitted.
                            if (loadingDialog == null) return;
                            submitRegistration();
                        }
                    });
                } else if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 提交认证信息
     */
    private void submitRegistration() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        // Step is fixed at 3 for this screen, and the license is sent as a full address, baseUrl
        // followed by remotePath.
        params.put("step", String.valueOf(3));
        params.put("business_license_photo", UrlConfig.baseUrl + remotePath);
        // Any earlier request is disposed before the field is replaced below.
        ApiRequest.dispose(request);
        loadingDialog.showLoading("提交中...");
        ApiRequest requestManager = getRequestManager();
        requestManager.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String jsonString, boolean succeed) {
                // Dismissed on every outcome, success or failure.
                loadingDialog.dismiss();
                if (succeed) {
                    BaseEntity entity = CommonUtils.fromJsonClass(jsonString, BaseEntity.class);
                    if (entity != null) {
                        // Only code 8 leads on: the local image is deleted, verify is stored as 2
                        // and ApplyHintActivity starts with FLAG 1 and USER_TYPE 2; any other code
                        // shows the server's client message, and an unparsable body shows nothing.
                        if (entity.getCode() == 8) {
                            ImageUtils2.deleteFile(licensePath);//提交成功后删除本地图片
                            Bundle bundle = new Bundle();
                            bundle.putInt("FLAG", 1);
                            bundle.putInt("USER_TYPE", 2);
                            RxSPTool.putInt(activityRef, "verify", 2);
                            RxActivityTool.skipActivity(activityRef, ApplyHintActivity.class, bundle);
                        } else {
                            showToast(entity.getClientMessage());
                        }
                    }
                } else {
                    // On failure the callback's string is shown as the message.
                    showToast(jsonString);
                }
            }
        });
        request = requestManager.request(params, "user_enterprise_identification");
    }

    private void initView() {
        mTvTitle.setText("企业认证");
        mStepView.setThridStep(true);
        // The button is enabled from the start; the check for a picked license happens in the
        // click handler instead.
        mBtnNext.setEnabled(true);
        mBtnNext.setTextColor(Color.WHITE);
    }

    /**
     * Delivered on the main thread; every NormalEvent closes this screen whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(NormalEvent event) {
        finish();
    }

    @OnClick({R.id.toolbar_ivBack, R.id.ivLicense, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.ivLicense:
                // Opens the gallery without cropping; the pick is expected back in
                // onActivityResult under CHOOSE_REQUEST.
                PictureSelectConfig config = new PictureSelectConfig();
                config.setEnableCrop(false);
                config.openGallery(this);
                break;
            case R.id.btnNext:
                boolean flag;
                // flag is true when no license was picked: the toast shows and the upload is
                // skipped.
                flag = !hasLicense;
                CommonUtils.showToastIfTrue(flag, "请选取营业执照");
                if (flag) return;
                uploadLicense(licensePath);
                break;
        }
    }
}
