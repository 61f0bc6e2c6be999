/*
 * Second step of linking an NFC tag: the user picks two photos that show where the tag sits on the
 * item, then taps "complete". Each photo is compressed with Luban and sent through OssUploader
 * under the key account/goods/timestamp_nfc01.jpg or _nfc02.jpg. After both uploads,
 * submitNfcBinding posts the goods id, the two image URLs and the tag UUID as "store_nfc_upload".
 * The chain is driven by uploadCount, which the click handler and the uploader callback share.
 * onCreate must create loadingDialog, pictureHelper and uploader before any click. A reply with
 * code 8 posts NFCBindEvent and closes the screen.
 */
package com.quavimex.minejshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.NFCBindEvent;
import com.quavimex.minejshop.entity.others.UpImageEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.RxTextTool;
import com.zhouyou.http.model.HttpParams;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.List;

public class RelationNFCStep02Activity extends BaseActivity {
    @BindView(R.id.toolbar_tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.iv_nfc_image01)
    ImageView mIvNfcImage01;
    @BindView(R.id.iv_nfc_image02)
    ImageView mIvNfcImage02;

    private Unbinder unbinder;
    private int screenWidth;  // 屏幕宽度
    private int screenHeight; // 屏幕高度
    private int goodsId = -1;// 商品id
    private PaymentDialog loadingDialog = null;
    private OssUploader uploader = null;
    private UpImageEntity nfcImage01Entity = null;//nfc照片01
    private UpImageEntity nfcImage02Entity = null;//nfc照片02
    /**
     * Click handler sets it to 1, uploads image 1, then sets it to 2. The callback for image 1
     * sees 2, uploads image 2 and sets it to 3. The callback for image 2 sees 3 and submits.
     */
    private int uploadCount = 1;
    private String account = "";//账号
    /**
     * Set once in onCreate, so both object keys share it. Picking a photo again reuses the same
     * key for that slot.
     */
    private String timestamp = "";//时间戳
    private String uuid;//NFC UUID
    private io.reactivex.disposables.Disposable uploadDisposable;
    private PictureSelectConfig pictureHelper = null;

    /**
     * 上传图片
     *
     * @param imgEntity 图片实体
     */
    private void uploadImage(final UpImageEntity imgEntity) {
        // The compressed file replaces the entity's path. A second tap on "complete" therefore
        // compresses the already-compressed file.
        Luban.Builder builder = Luban.with(this);
        builder.load(imgEntity.getFilePath());
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                imgEntity.setFilePath(file.getAbsolutePath());
                uploader.upload(imgEntity.getFilePath(), imgEntity.getObjectKey(),
                        loadingDialog);
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure only closes the dialog. The upload chain stops with no
                // message and no uploader callback.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
        builder.launch();
    }

    /**
     * Requires both image entities to be set; onViewClicked checks this before starting the chain.
     */
    private void submitNfcBinding(String uuid) {
        if (goodsId == -1) {
            return;
        }

        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("goods_id", String.valueOf(goodsId));
        // Joins the two public URLs with a comma. For example, with account "a" and timestamp
        // "123", the value is baseUrl+"a/goods/123_nfc01.jpg" + "," +
        // baseUrl+"a/goods/123_nfc02.jpg".
        params.put("nfc_img", UrlConfig.baseUrl + nfcImage01Entity.getObjectKey()
                + "," + UrlConfig.baseUrl + nfcImage02Entity.getObjectKey());
        params.put("nfc_uuid", uuid.trim());

        // Hands any earlier request's Disposable to ApiRequest.dispose before a new one is stored
        // below.
        ApiRequest.dispose(uploadDisposable);
        ApiRequest apiRequest = getRequestManager();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String json, boolean success) {
                // The dialog is closed on every reply, before the result is checked.
                loadingDialog.dismiss();
                if (success) {
                    BaseEntity baseEntity = CommonUtils.fromJsonClass(json, BaseEntity.class);
                    if (baseEntity != null) {
                        // Only code 8 counts as a successful binding. Any other code just shows
                        // the server's client message and keeps the screen open. An unparsable
                        // body shows nothing.
                        if (baseEntity.getCode() == 8) {
                            showToast(baseEntity.getClientMessage());

                            postEvent(new NFCBindEvent(goodsId));
                            finish();
                        } else {
                            showToast(baseEntity.getClientMessage());
                        }
                    }
                } else {
                    // On a failed request, the callback's text is shown as the toast.
                    showToast(json);
                }
            }
        });
        uploadDisposable = apiRequest.request(params, "store_nfc_upload");
    }

    /**
     * 初始化图片上传类
     */
    private void initUploader() {
        uploader = new OssUploader(activityRef, new OnResultListener2() {
            @Override
            public void onResult(boolean success, String status) {
                if (success) {
                    // Per the uploadCount trace, this branch runs after image 1's upload and
                    // starts image 2.
                    if (uploadCount <= 2) {
                        uploadImage(nfcImage02Entity);
                        uploadCount++;
                    } else {
                        // The submit step runs on the UI thread because it changes the dialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.showLoading("正在提交");
                                // 提交NFC绑定请求
                                submitNfcBinding(uuid);
                            }
                        });
                    }
                } else {
                    // Any failed upload ends the chain and shows the status text the uploader
                    // reported.
                    loadingDialog.dismiss();
                    showToast(status);
                }
            }
        });
    }

    private void initView() {
        mTvTitle.setText("关联NFC");
        // These bounds are later passed to ImageUtils2.compressBitmap for the preview bitmaps.
        screenWidth = ScreenUtils.getRealScreenSize(this).x;
        screenHeight = ScreenUtils.getRealScreenSize(this).y;

        Intent intent = getIntent();
        if (intent != null) {
            goodsId = intent.getIntExtra("GOODS_ID", -1);
            uuid = intent.getStringExtra("UUID");
        }
        RxTextTool.getBuilder("此处照片会在稀缺品详情中展示出来，用于告知藏家标签位于实物何处。")
                .into(mTvIntroduce);
    }

    @OnClick({R.id.toolbar_ivBack, R.id.iv_nfc_image01, R.id.iv_nfc_image02, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.iv_nfc_image01:
                // Request codes 2001 and 2002 tell onActivityResult which slot the picked photo
                // fills.
                pictureHelper.setRequestCode(2001);
                pictureHelper.setSelectionMode(PictureConfig.SINGLE);
                pictureHelper.openGallery(activityRef);
                break;
            case R.id.iv_nfc_image02:
                pictureHelper.setRequestCode(2002);
                pictureHelper.setSelectionMode(PictureConfig.SINGLE);
                pictureHelper.openGallery(activityRef);
                break;
            case R.id.btn_complete:
                // Both photos are required. Otherwise the tap only shows a toast and uploadCount
                // stays unchanged.
                if (nfcImage01Entity == null || nfcImage02Entity == null) {
                    showToast("请按照示例图上传图片");
                } else {
                    uploadCount = 1;
                    loadingDialog.showLoading("上传图片" + uploadCount);
                    uploadImage(nfcImage01Entity);
                    uploadCount++;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that carries data is parsed, but only the first selected item is used.
        if (data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            Bitmap bitmap = null;
            if (selectList != null && selectList.size() > 0) {
                bitmap = ImageUtils2.compressBitmap(selectList.get(0).getPath(),
                        screenWidth, screenHeight);
            }

            // ***************** 获取图片 ***************** //
            if (requestCode == 2001 &&
                    resultCode == Activity.RESULT_OK) {
                // If the picked file could not be decoded, the earlier entity and preview are
                // kept.
                if (bitmap == null) {
                    return;
                }

                nfcImage01Entity = null;
                nfcImage01Entity = new UpImageEntity();
                nfcImage01Entity.setBitmap(bitmap);
                nfcImage01Entity.setFilePath(selectList.get(0).getPath());
                // The key depends only on account, timestamp and slot, so re-picking overwrites
                // the same remote object.
                nfcImage01Entity.setObjectKey(account + "/goods/" + timestamp + "_nfc01.jpg");
                mIvNfcImage01.setImageBitmap(bitmap);
            } else if (requestCode == 2002 &&
                    resultCode == Activity.RESULT_OK) {
                if (bitmap == null) {
                    return;
                }

                nfcImage02Entity = null;
                nfcImage02Entity = new UpImageEntity();
                nfcImage02Entity.setBitmap(bitmap);
                nfcImage02Entity.setFilePath(selectList.get(0).getPath());
                nfcImage02Entity.setObjectKey(account + "/goods/" + timestamp + "_nfc02.jpg");
                mIvNfcImage02.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation_nfc_step02);
        unbinder = ButterKnife.bind(this);
        // Fixed for this screen's lifetime; both object keys use it.
        timestamp = String.valueOf(System.currentTimeMillis());
        account = RxSPTool.getString(activityRef, "account");
        loadingDialog = new PaymentDialog(activityRef);
        pictureHelper = new PictureSelectConfig();

        initView();
        initUploader();
    }


    @Override
    protected void onDestroy() {
        // Clears the picture selector's cache directory before the activity is torn down.
        PictureFileUtils.deleteCacheDirFile(RelationNFCStep02Activity.this);
        super.onDestroy();

        // Cleared here; the step 1 binding nulls its own fields inside unbind instead.
        loadingDialog = null;
        unbinder.unbind();
        ApiRequest.dispose(uploadDisposable);
    }
}
