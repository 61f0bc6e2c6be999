/*
 * Runs the second step of enterprise verification. The user photographs both sides of an ID card
 * through the OCR camera screen, confirms each recognized result in a dialog, and then presses
 * next to upload both images one after the other and submit the front-side data together with the
 * typed name. Control passes from onViewClicked to the camera, then to onActivityResult,
 * recognizeIdCard and showResultDialog; next then calls uploadIdCardImage, whose uploader callback
 * starts the back upload and finally submitRegistration. The flags frontSide, frontReady,
 * backReady and uploadStep are shared across these callbacks. loadingDialog is set to null in
 * onDestroy, and the OCR and upload callbacks return early when they find it null.
 */
package com.quavimex.minejshop.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.sdk.model.WordSimple;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.listener.OnResultListener2;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.DebugLog2;
import com.quavimex.minejshop.util.ImageUtils2;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.OssUploader;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.PermissionChecker;
import com.quavimex.minejshop.util.TextFilters;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.update.UrlConfig;
import com.quavimex.minejshop.entity.event.NormalEvent;
import com.quavimex.minejshop.entity.request.EnterpriseRegistEntity;
import com.quavimex.minejshop.view.dialog.DialogUploadIdcardNecessary;
import com.quavimex.minejshop.widget.MyStepView;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 认证（第二步，两张图片上传对比显示
 */
public class InterpriseRegisterStep02Activity extends BaseActivity {

    /**
     * Both images live at fixed names in the app's private files directory, so a new photo of the
     * same side overwrites the old one and no stale copy is left behind.
     */
    private static String frontImageName = "/idcard_front.jpg";
    private static String backImageName = "/idcard_back.jpg";
    /**
     * Full paths built in onCreate from getFilesDir plus the fixed names; they serve as the
     * camera's output target and are read back for the preview, OCR and upload.
     */
    private String frontImagePath;
    private String backImagePath;


    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.stepview)
    MyStepView mStepView;
    @BindView(R.id.tvIDcard_Face)
    TextView mTvIDcardFace;
    @BindView(R.id.ivIDcard_Face)
    ImageView mIvIDcardFace;
    @BindView(R.id.tvIDcard_Reverse)
    TextView mTvIDcardReverse;
    @BindView(R.id.ivIDcard_Reverse)
    ImageView mIvIDcardReverse;
    @BindView(R.id.etRealName)
    EditText mEtRealName;
    @BindView(R.id.ivClearRealName)
    ImageView mIvClearRealName;
    @BindView(R.id.btnNext)
    Button mBtnNext;

    private OssUploader uploader; //上传图片的工具类

    /**
     * Remote keys, set just before each upload and later prefixed with UrlConfig.baseUrl in
     * submitRegistration.
     */
    private String frontImageUploadPath;
    private String backImageUploadPath;

    /**
     * Read once in onCreate from shared preferences; it becomes the leading folder of both upload
     * keys.
     */
    private String account;

    /**
     * Set before each camera launch and read by onActivityResult, recognizeIdCard and the result
     * dialog to know which side the latest photo shows, so it has to keep its value from launch
     * until the result arrives.
     */
    private boolean frontSide = true; //是否是正面
    private boolean frontReady = false; //正面已经准备
    private boolean backReady = false; //反面已经准备

    /**
     * Filled only from front-side OCR results. submitRegistration refuses to submit while
     * idNumber, gender, birthday or address is empty; name is only shown in the dialog, and the
     * submitted name comes from the text field.
     */
    private String name = null;
    private String gender = null;
    private String birthday = null;
    private String address = null;
    private String idNumber = null;

    private PaymentDialog loadingDialog = null;
    /**
     * Starts at 1 and is raised to 2 by the upload callback; it is set back only when a new front
     * photo is taken, so pressing next again after one successful front upload resumes with the back.
     */
    private int uploadStep = 1; //上传的步骤 1、正面  2、反面
    /**
     * Handle of the latest submit request, disposed before a new one starts and in onDestroy.
     */
    private io.reactivex.disposables.Disposable requestCall;
    private Unbinder unbinder;


    // 动态权限申请
    private final String[] cameraPermissions = {Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interprise_register_step02);
        unbinder = ButterKnife.bind(this);
        frontImagePath = getFilesDir().getAbsolutePath() + frontImageName;
        backImagePath = getFilesDir().getAbsolutePath() + backImageName;
        loadingDialog = new PaymentDialog(this);
        account = RxSPTool.getString(activityRef, "account");
        // Needed for onFinishEvent; undone in onDestroy.
        registerEventBus();

        // Creates uploader, which uploadIdCardImage needs before next can do anything.
        initServices();
        initView();
        initEvent();
    }

    private void initEvent() {

        // The last filter caps the real name at 20 characters.
        mEtRealName.setFilters(new InputFilter[]{TextFilters.createSymbolFilter(),
                TextFilters.specialCharFilter,
                new TextFilters.LengthLimitFilter(20)
        });
        mEtRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon and enables next only when text appears while the icon is
                // hidden and both photos are ready. If the name is typed before both photos exist,
                // next stays disabled here and is enabled later by onActivityResult.
                if (!TextUtils.isEmpty(s) &&
                        mIvClearRealName.getVisibility() == View.GONE &&
                        frontReady && backReady) {
                    mIvClearRealName.setVisibility(View.VISIBLE);
                    mBtnNext.setEnabled(true);
                } else if (TextUtils.isEmpty(s)) {
                    mIvClearRealName.setVisibility(View.GONE);
                    mBtnNext.setEnabled(false);
                }
            }
        });
    }

    private void initView() {
        mTvTitle.setText("企业认证");
        mStepView.setSecondStep(true);
    }

    /**
     * Probes the camera by opening it and releasing it at once; any exception, for example when
     * the camera is busy or not permitted, gives false.
     */
    public boolean isCameraAvailable() {
        try {
            Camera camera = Camera.open();
            camera.release();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设置权限申请的时候执行结果回调到的方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the camera permission request from onViewClicked and does nothing
        // here, so the user has to tap the photo area again after granting; any other code shows a
        // failure toast. grantResults is not examined.
        switch (requestCode) {
            case 0:
                break;
            default:
                showToast("权限获取失败!");
                break;
        }
    }


    @OnClick({R.id.tvIDcard_Face,
            R.id.ivIDcard_Face, R.id.tvIDcard_Reverse, R.id.ivIDcard_Reverse,
            R.id.btnNext, R.id.ivClearRealName, R.id.toolbar_ivBack, R.id.tvUploadNecessary})
    public void onViewClicked(View view) {

        Intent intent;
        switch (view.getId()) {
            case R.id.ivIDcard_Face:
            case R.id.tvIDcard_Face:

                PermissionChecker permissionChecker = new PermissionChecker(this.getApplication());
                // Only the front-side case asks for the permission; the back-side case goes
                // straight to the camera probe.
                if (permissionChecker.anyPermissionDenied(cameraPermissions)) {
                    ActivityCompat.requestPermissions(this, cameraPermissions, 0);
                    return;
                }
                boolean b = !isCameraAvailable();
                CommonUtils.showToastIfTrue(b, "相机权限获取失败");
                if (b) return;

                // The camera result carries no side of its own that onActivityResult uses, so the
                // side is recorded here before launching.
                frontSide = true;
                intent = new Intent(InterpriseRegisterStep02Activity.this, CameraActivity.class);
                intent.putExtra("contentType", "IDCardFront");
                intent.putExtra("outputFilePath", frontImagePath);
                intent.putExtra("nativeToken", OCR.getInstance().getLicense());
                // Both sides use request code 4008; onActivityResult tells them apart by
                // frontSide, not by the code.
                startActivityForResult(intent, 4008);
                break;
            case R.id.ivIDcard_Reverse:
            case R.id.tvIDcard_Reverse:

                boolean b1 = !isCameraAvailable();
                CommonUtils.showToastIfTrue(b1, "相机权限获取失败");
                if (b1) return;

                frontSide = false;
                intent = new Intent(InterpriseRegisterStep02Activity.this, CameraActivity.class);
                intent.putExtra("contentType", "IDCardBack");
                intent.putExtra("outputFilePath", backImagePath);
                intent.putExtra("nativeToken", OCR.getInstance().getLicense());
                startActivityForResult(intent, 4008);
                break;
            case R.id.btnNext:
                RxKeyboardTool.hideSoftInput(InterpriseRegisterStep02Activity.this);
                loadingDialog.showLoading("正在上传");
                // Starts uploading at the current uploadStep. On a first press, step 1 uploads the
                // front, and the callback raises the step to 2 and uploads the back. If the back
                // then fails, the dialog closes, and the next press starts directly with the back.
                uploadIdCardImage(uploadStep);

                break;
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.ivClearRealName:
                // Clearing fires afterTextChanged, which hides this icon and disables next.
                mEtRealName.setText("");
                break;
            case R.id.tvUploadNecessary:
                DialogUploadIdcardNecessary uploadNecessary = new DialogUploadIdcardNecessary(this);
                uploadNecessary.setFullScreenWidth();
                uploadNecessary.getWindow().setWindowAnimations(R.style.Dialog_Style);
                uploadNecessary.show();
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadIdCardImage(int uploadStep) {
        DebugLog2.logWithTag("testa", uploadStep + "<-->" + frontImagePath + "<--->" + backImagePath);
        if (uploadStep == 1) {
            // For account "u1" the key is "u1/mine/idcard_front.jpg", so every upload for an
            // account reuses the same remote key for each side.
            frontImageUploadPath = account + "/mine" +
                    frontImageName;
            // The toast shows "true" or "false" depending on whether the local front file exists.
            showToast("" + new File(frontImagePath).exists());
            uploader.upload(frontImagePath, frontImageUploadPath, loadingDialog);
        } else if (uploadStep == 2) {
            backImageUploadPath = account + "/mine" +
                    backImageName;
            uploader.upload(backImagePath, backImageUploadPath, loadingDialog);
        }


    }

    //拍照完后 识别和显示到界面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Previews and ready flags are updated whenever data is non-null, before the request and
        // result codes are checked; OCR runs only for code 4008 with RESULT_OK.
        if (data != null) {
            String contentType = data.getStringExtra("contentType");

            String imageName = "";
            if (frontSide) {
                imageName = frontImagePath;

                Bitmap bitmap = ImageUtils2.compressBitmap(imageName, 200, 200);
                mTvIDcardFace.setVisibility(View.GONE);
                mIvIDcardFace.setVisibility(View.VISIBLE);
                mIvIDcardFace.setImageBitmap(bitmap);

                frontReady = true;
                // A new front photo resets the step so that the next press uploads the front again
                // before the back; a new back photo leaves uploadStep unchanged.
                uploadStep = 1;

            } else {
                imageName = backImagePath;

                Bitmap bitmap = ImageUtils2.compressBitmap(imageName, 200, 200);
                mTvIDcardReverse.setVisibility(View.GONE);
                mIvIDcardReverse.setVisibility(View.VISIBLE);
                mIvIDcardReverse.setImageBitmap(bitmap);

                backReady = true;
            }

            // Covers the case where the name was typed first: next needs a non-empty trimmed name
            // and both photos.
            if (!TextUtils.isEmpty(ViewHelper.getTrimmedText(mEtRealName))
                    && frontReady
                    && backReady) {
                mBtnNext.setEnabled(true);
            } else {
                mBtnNext.setEnabled(false);
            }

            if (requestCode == 4008 && resultCode == Activity.RESULT_OK) {
                if ("IDCardFront".equals(contentType)
                        || "IDCardBack".equals(contentType)) {

                    loadingDialog.showLoading("身份识别中");
                    // Both branches give the path already chosen above for the current side.
                    recognizeIdCard(frontSide ? imageName : backImagePath);
                }
            }
        }
    }

    /**
     * 身份证识别
     */
    private void recognizeIdCard(String filePath) {
        IDCardParams param = new IDCardParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(frontSide ? "front" : "back");

        // 调用身份证识别服务
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                DebugLog2.logWithTag("KAY", "onResult: " + result.toString());
                // After onDestroy the dialog is null, so a late result is dropped instead of
                // touching a finished screen.
                if (loadingDialog == null) return;
                loadingDialog.dismiss();
                // A null result just leaves the dialog closed, with no message.
                if (result != null) {
                    String message;
                    if (frontSide) {

                        // Each field is overwritten only when present, so a partial read keeps
                        // values from an earlier front recognition.
                        if (result.getAddress() != null) {
                            address = result.getAddress().getWords();
                        }
                        if (result.getIdNumber() != null) {
                            idNumber = result.getIdNumber().getWords();
                        }
                        if (result.getBirthday() != null) {
                            birthday = result.getBirthday().getWords();
                        }
                        if (result.getName() != null) {
                            name = result.getName().getWords();
                        }
                        if (result.getGender() != null) {
                            gender = result.getGender().getWords();
                        }

                        // ethnic, signDate, expiryDate and the issue authority are joined through
                        // string concatenation, so any missing one appears as "null" in the
                        // message.
                        Word ethnic = result.getEthnic();

                        message = "姓名 " + name + "\n" +
                                "性别 " + gender + "   民族 " + ethnic + "\n" +
                                "出生 " + birthday + "\n" +
                                "住址 " + address + "\n" +
                                "公民身份证号码 " + idNumber;
                    } else {

                        // Back-side values are only shown, never stored; the submission uses
                        // front-side fields only.
                        Word signDate = result.getSignDate();
                        Word expiryDate = result.getExpiryDate();
                        message = "签发机关 " + result.getIssueAuthority() + "\n" +
                                "有效期限 " + signDate + " - " + expiryDate;
                    }
                    showResultDialog(message, result);
                }

            }

            @Override
            public void onError(OCRError error) {
                // The photo and its ready flag stay set after a failure, so next can still be
                // pressed; submitRegistration then rejects the missing fields unless an earlier
                // front recognition filled them.
                if (loadingDialog == null) return;
                loadingDialog.dismiss();
                showToast("身份证识别错误");
            }
        });
    }

    /**
     * 身份识别对话框
     */
    private void showResultDialog(String msg, IDCardResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(InterpriseRegisterStep02Activity.this);
        builder.setTitle("信息确认");
        builder.setMessage(msg);
        // Confirming copies the recognized name into the field for the front side only; that fires
        // afterTextChanged and may enable next.
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (result == null) {
                    return;
                }
                if (frontSide) {
                    WordSimple nameSimple = result.getName();
                    if (nameSimple != null) {
                        mEtRealName.setText(nameSimple.getWords());
                        mEtRealName.setSelection(mEtRealName.getText().length());
                    }
                }
                dialog.dismiss();
            }
        });
        // Retake reuses the same output path and request code, so the new photo overwrites the
        // file and comes back through onActivityResult. frontSide is untouched, so the same side
        // is retaken.
        builder.setNegativeButton("重拍", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 跳转到相机界面重新识别
                Intent intent = new Intent(activityRef, CameraActivity.class);
                String imgPath;
                if (frontSide) {
                    intent.putExtra("contentType", "IDCardFront");
                    imgPath = frontImagePath;
                } else {
                    intent.putExtra("contentType", "IDCardBack");
                    imgPath = backImagePath;
                }
                // 重拍覆盖原文件
                intent.putExtra("outputFilePath", imgPath);
                intent.putExtra("nativeToken", OCR.getInstance().getLicense());
                InterpriseRegisterStep02Activity.this.startActivityForResult(intent, 4008);
            }
        });
        Dialog dialog = builder.create();
        // A touch outside the dialog does not close it, so the user chooses confirm or retake.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void initServices() {
        // 访问令牌
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {

            }

            @Override
            public void onError(OCRError error) {

            }
        }, getApplicationContext());

        // Drives the two-stage upload. Success at step 1 raises uploadStep and starts the back
        // upload from inside the callback. Success at step 2 moves to the UI thread to submit. A
        // failure only closes the dialog and leaves uploadStep where it stopped.
        uploader = new OssUploader(activityRef, new OnResultListener2() {
            @Override
            public void onResult(boolean success, String ossImagePath) {
                DebugLog2.logWithTag("testa", "onPostImage" + success + ossImagePath);
                if (loadingDialog == null) return;
                if (success) {
                    if (uploadStep < 2) {
                        //规定第二次上传
                        uploadStep++;
                        uploadIdCardImage(uploadStep);
                    } else {//图片上传成功
                        // submitRegistration touches views and dialogs, so it is posted to the UI
                        // thread; the null check is repeated because the screen may be destroyed
                        // in between.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog == null) return;
                                submitRegistration();
                            }
                        });
                    }
                } else {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 提交认证相关
     */
    private void submitRegistration() {
        // Rejects the submission if any front-side OCR field it sends is empty, and closes the
        // loading dialog so that next can be pressed again.
        boolean b = TextUtils.isEmpty(idNumber) ||
                TextUtils.isEmpty(gender) ||
                TextUtils.isEmpty(birthday) ||
                TextUtils.isEmpty(address);
        CommonUtils.showToastIfTrue(b, "身份识别错误");
        if (b) {
            loadingDialog.dismiss();
            return;
        }

        // The name the user may have edited is sent, not the OCR name.
        String realName = mEtRealName.getText().toString().trim();

        HttpParams httpParams = new HttpParams();
        httpParams.put("token",
                RxSPTool.getString(InterpriseRegisterStep02Activity.this,
                        "token"));
        httpParams.put("step", String.valueOf(2));
        httpParams.put("name", realName);
        httpParams.put("identification", idNumber);
        // Maps the recognized gender text to 1 or 2; any other text, such as a misread character,
        // is sent as -1.
        int sex = -1;//1 男 2 女
        if (TextUtils.equals(gender, "男")) {
            sex = 1;
        } else if (TextUtils.equals(gender, "女")) {
            sex = 2;
        }
        httpParams.put("sex", String.valueOf(sex));
        httpParams.put("birthday", birthday);
        httpParams.put("address", address);
        // With the key from uploadIdCardImage this gives baseUrl + "u1/mine/idcard_front.jpg" for
        // account "u1".
        httpParams.put("identification_photo",
                UrlConfig.baseUrl + frontImageUploadPath);
        httpParams.put("verify_back_img",
                UrlConfig.baseUrl + backImageUploadPath);

        loadingDialog.showLoading("提交中...");

        // Disposes any earlier submit still in flight, so only the latest response is handled.
        ApiRequest.dispose(requestCall);
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String response, boolean b) {

                loadingDialog.dismiss();

                // When b is true, a parsed code of 8 opens step three and any other code shows the
                // server's message; a null parse result shows nothing. When b is false, the
                // response text itself is shown.
                if (b) {
                    EnterpriseRegistEntity enterpriseRegistEntity=
                            CommonUtils.fromJsonClass(response, EnterpriseRegistEntity.class);
                    if (enterpriseRegistEntity!=null){
                        int code = enterpriseRegistEntity.getCode();
                        if (code==8){
                            IntentUtils.startActivity(activityRef,InterpriseRegisterStep03Activity.class);
                        }else {
                            showToast(enterpriseRegistEntity.getClientMessage());
                        }
                    }


                } else {
                    showToast(response);
                }
            }
        });
        requestCall = apiRequest.request(httpParams, "user_enterprise_identification");
    }



    @Override
    protected void onDestroy() {
        //  清理下目录吧
        ImageUtils2.deleteFile(frontImagePath);
        ImageUtils2.deleteFile(backImagePath);

        super.onDestroy();
        unregisterEventBus();

        // Cancels a pending submit so that its callback does not run after destroy.
        ApiRequest.dispose(requestCall);

        // The OCR and upload callbacks treat a null dialog as the signal to stop.
        loadingDialog = null;

        unbinder.unbind();
    }

    /**
     * Any NormalEvent on the bus closes this screen whatever its content, and it is delivered on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(NormalEvent normalEventEntity) {
        finish();
    }
}
