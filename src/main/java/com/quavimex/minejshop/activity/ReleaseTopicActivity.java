/*
 * Lets a user publish a topic made of a title, a short description and a cover image. Picking a
 * cover opens the picture selector. The result handled in onActivityResult fills coverPath, shows
 * a preview and prepares an upload entity with a per-account object key. Tapping the publish
 * button checks the three inputs and uploads the cover through OssUploader. Only when that upload
 * reports success is the topic form, with the cover's URL, sent to the discover_made_topic
 * endpoint, and one loading dialog covers both steps.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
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
import com.quavimex.minejshop.listener.OnResultListener2;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.update.UrlConfig;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageUtils2;
import com.quavimex.minejshop.util.OssUploader;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.PictureSelectConfig;
import com.quavimex.minejshop.util.TextFilters;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.others.UpImageEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.vondear.rxtools.RxSPTool;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 话题发布
 */
public class ReleaseTopicActivity extends BaseActivity {

    @BindView(R.id.activity_release_topic_iv)
    ImageView mIvImage;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.toolbar_rightTitle)
    TextView rightTitle;
    @BindView(R.id.toolbar_tvTitle)
    TextView titleTv;
    @BindView(R.id.tvTitleNumber)
    TextView tvTitleNumber;
    @BindView(R.id.tvContentNumber)
    TextView tvContentNumber;

    /**
     * Shared by the upload and submit steps. It is created in initView, so it exists before the
     * uploader callback or any click can use it.
     */
    PaymentDialog loadingDialog;

    String coverPath = "";
    /**
     * The submit request currently in flight; it is disposed before a new submit starts and again
     * in onDestroy.
     */
    private Disposable request;
    private OssUploader imageUploader = null;
    private UpImageEntity coverEntity = null;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_topic);
        // Binding must follow setContentView because the views are looked up in the layout just
        // set. initView then creates the dialog that the later steps use.
        unbinder = ButterKnife.bind(this);

        initView();
        initUploader();
        initEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The selector result is handled whenever data is present and the request code matches;
        // resultCode is not checked.
        if (data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                loadSelectedImage(data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择了图片——后
     */
    private void loadSelectedImage(Intent data) {
        // Only the first selected item is used. Its compressed file becomes the upload source,
        // while the preview bitmap is decoded from the original path.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        coverPath = selectList.get(0).getCompressPath();
        Bitmap bitmap = ImageUtils2.loadBitmap(selectList.get(0).getPath());

        mIvImage.setImageBitmap(bitmap);
        coverEntity = new UpImageEntity();
        coverEntity.setFilePath(coverPath);
        // The key joins the stored account, a note folder and the current milliseconds directly to
        // the file name, so account u1 at time 1234 gives u1/note/1234topic_cover.jpg.
        coverEntity.setObjectKey(RxSPTool.getString(activityRef, "account") + "/note/" + System.currentTimeMillis() + "topic_cover.jpg");
    }

    /**
     * 图片上传
     */
    private void uploadImage(UpImageEntity images) {
        // The dialog is also handed to the uploader. The outcome arrives in the listener built by
        // initUploader, not here.
        loadingDialog.showLoading("正在上传");
        imageUploader.upload(images.getFilePath(), images.getObjectKey(), loadingDialog);
    }

    /**
     * 初始化图片上传器
     */
    private void initUploader() {
        imageUploader = new OssUploader(activityRef, new OnResultListener2() {
            @Override
            public void onResult(boolean isSuccess, String message) {
                loadingDialog.dismiss();

                if (isSuccess) {
                    // submitTopic reads the text fields and shows the dialog, so it is posted to
                    // the main thread whatever thread the uploader reports from.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            submitTopic();
                        }
                    });
                } else {
                    // On failure nothing is submitted. A later tap on publish uploads the same
                    // coverEntity again under the same object key.
                    showToast(message);
                }
            }
        });

    }

    /**
     * 提交发布
     */
    private void submitTopic() {
        loadingDialog.showLoading("发布中");

        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("topic_title", etTitle.getText().toString().trim());
        params.put("topic_content", etContent.getText().toString().trim());
        // The cover field uses the same object key that was passed to the upload, prefixed with
        // UrlConfig.baseUrl.
        params.put("cover", UrlConfig.baseUrl + coverEntity.getObjectKey());

        // Any earlier submit is disposed first, so request tracks at most one call.
        ApiRequest.dispose(request);
        OnToggleListener callback = new OnToggleListener() {
            @Override
            public void onToggle(String result, boolean isSuccess) {
                loadingDialog.dismiss();
                if (isSuccess) {
                    BaseEntity entity = CommonUtils.fromJsonClass(result, BaseEntity.class);
                    if (entity != null) {
                        showToast(entity.getClientMessage());
                        // The screen closes only when the parsed code equals 8. Any other code
                        // shows the server message and leaves the form filled, and a null parse
                        // result shows nothing.
                        if (entity.getCode() == 8) finish();
                    }
                } else {
                    showToast(result);
                }
            }
        };
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(callback);
        request = apiRequest.request(params, "discover_made_topic");
    }

    private void initEvent() {
        // Content is capped at 50 and the title at 20, matching the totals shown by the counters.
        // setFilters replaces any filters already set on each field.
        InputFilter lengthLimitFilter = new TextFilters.LengthLimitFilter(50);
        InputFilter[] contentFilters = {TextFilters.specialCharFilter, lengthLimitFilter};
        etContent.setFilters(contentFilters);

        lengthLimitFilter = new TextFilters.LengthLimitFilter(20);
        InputFilter[] titleFilters = {TextFilters.specialCharFilter, lengthLimitFilter};
        etTitle.setFilters(titleFilters);
    }

    private void initView() {
        titleTv.setText("发布话题");
        rightTitle.setText("发布");
        loadingDialog = new PaymentDialog(activityRef);
    }


    @OnClick({R.id.toolbar_ivBack, R.id.toolbar_rightTitle, R.id.activity_release_topic_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_release_topic_iv:
                PictureSelectConfig selectConfig = new PictureSelectConfig();
                // Opens the gallery with a compression limit of 100; the compressed path of the
                // chosen file is what loadSelectedImage later queues for upload.
                selectConfig.setCompressMaxKB(100);
                selectConfig.openGallery(this);
                break;
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.toolbar_rightTitle:
                validateAndUpload();
                break;
        }
    }

    private void validateAndUpload() {
        // The checks run in the order title, description, cover, and the first empty one shows its
        // message and stops. coverPath is only set in loadSelectedImage, which also builds
        // coverEntity for the upload.
        if (CommonUtils.isEmptyWithMessage(etTitle.getText().toString(), "请添加话题")) return;
        if (CommonUtils.isEmptyWithMessage(etContent.getText().toString(), "请添加话题简介")) return;
        if (CommonUtils.isEmptyWithMessage(coverPath, "请添加话题封面")) return;
        uploadImage(coverEntity);
    }

    @OnTextChanged(value = R.id.etContent, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onContentEditTextCharged(CharSequence s, int start, int before, int count) {
        // The counter shows the current String length over the limit set in initEvent; for
        // example, three characters give 3/50.
        String content = s.toString();
        int length = content.length();
        tvContentNumber.setText(length + "/50");
    }

    @OnTextChanged(value = R.id.etTitle, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTitleEditTextCharged(CharSequence s, int start, int before, int count) {
        String content = s.toString();
        int length = content.length();
        tvTitleNumber.setText(length + "/20");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending submit is disposed, picker cache files are removed and the bindings
        // released. unbinder is null-checked because it is only set once onCreate reaches the bind
        // call.
        ApiRequest.dispose(request);
        PictureFileUtils.deleteCacheDirFile(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
