/*
 * Shows a personal poster: a background image with the user's avatar, name, intro text and a QR
 * code for a share link, which can be saved to the gallery, shared, or given a new cropped
 * background. Data comes from intent extras, or from the user_abstract request when the type extra
 * is 1; both paths reach initView, which fills the texts, avatar and QR code. Saving and sharing
 * both render cutLayout's drawing cache through saveBitmapToGallery, which leaves its result in
 * savedImagePath for the caller to read. A new background goes from the gallery crop through
 * onActivityResult, Luban compression, the OssUploader upload and then the user_bgimg request.
 */
package com.quavimex.minejshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.http.JsonCallback;
import com.quavimex.minejshop.listener.OnResultListener2;
import com.quavimex.minejshop.update.UrlConfig;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.ImageUtils2;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.OssUploader;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.PictureSelectConfig;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.view.dialog.ShareDialog;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.entity.event.UserPosterEvent;
import com.quavimex.minejshop.entity.request.MyAbstractEntity;
import com.quavimex.minejshop.widget.PlumbTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.RxQRCode;
import com.zhouyou.http.model.HttpParams;

import de.hdodenhof.circleimageview.CircleImageView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 个人海报
 */
public class PersonPosterActivity extends BaseActivity {


    @BindView(R.id.toolbar_ivBack)
    LinearLayout toolbarIvBack;
    @BindView(R.id.toolbar_tvTitle)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_rightTitle)
    TextView toolbarRightTitle;
    @BindView(R.id.head_circle_image)
    CircleImageView headCircleImage;
    @BindView(R.id.qr_code_iv)
    ImageView qrCodeIv;
    @BindView(R.id.name_tv)
    PlumbTextView nameTv;
    @BindView(R.id.content_tv)
    PlumbTextView contentTv;
    @BindView(R.id.cut_layout)
    RelativeLayout cutLayout;
    @BindView(R.id.tv_save_to_gallery_btn)
    TextView tvSaveToGalleryBtn;
    @BindView(R.id.tv_change_bg_btn)
    TextView tvChangeBgBtn;
    @BindView(R.id.bottom_layout)
    View bottomLayout;
    @BindView(R.id.titlebar_layout)
    View titlebarLayout;
    @BindView(R.id.backgroud_image)
    ImageView bgImage;

    /**
     * One dialog shared by every load, compress and upload step; each path that shows it dismisses
     * it from its own success or failure callback.
     */
    private PaymentDialog loadingDialog;
    /**
     * requestType is the intent's "type" extra, 0 when missing; the screen size in pixels sets the
     * crop aspect and the decode size of a cropped background.
     */
    private int requestType, screenWidth, screenHeight;

    /**
     * savedImagePath holds the MediaStore URI string from the last save, is replaced by a file
     * path while sharing, and is null after a failed save; currentBgUrl is the background on
     * display, removed from storage once a replacement is accepted.
     */
    private String name, content, headUrl, shareUrl, currentBgUrl, savedImagePath;
    /**
     * bgFileName is the storage key built for each picked image, and cutPath is the cropped file
     * the picker returned.
     */
    private String bgImageUrl, cutPath, bgFileName;

    private ShareDialog shareDialog;
    private OssUploader uploader;
    private IWXAPI wxApi;
    private Unbinder unbinder;

    /**
     * The prior disposable is handed back to enqueueWithParams on each call, and both are disposed
     * in onDestroy.
     */
    private io.reactivex.disposables.Disposable userAbstractCall, bgUploadCall;

    /**
     * Compressed crop written by Luban; uploadBgImage checks whether it still exists.
     */
    private File cutFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_poster);
        unbinder = ButterKnife.bind(this);

        name = getIntent().getStringExtra("name");
        content = getIntent().getStringExtra("content");
        // A missing or empty intro falls back to the placeholder text, so contentTv never gets an
        // empty string from this path.
        content = TextUtils.isEmpty(content) ? "暂无简介" : content;
        headUrl = getIntent().getStringExtra("headurl");
        shareUrl = getIntent().getStringExtra("shareurl");
        screenWidth = ScreenUtils.getScreenSize(this).x;
        // The WeChat API object is registered once here and later handed to the share dialog.
        wxApi = WXAPIFactory.createWXAPI(activityRef, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        //加载框
        loadingDialog = new PaymentDialog(this);

        screenHeight = ScreenUtils.getScreenSize(this).y;
        requestType = getIntent().getIntExtra("type", 0);
        // type=1 需要重新调用接口获取数据, 否则直接使用传过来的数据
        if (requestType == 1) {
            // With type 1 the change-background button is hidden, so only the extras path can
            // start a background upload.
            tvChangeBgBtn.setVisibility(View.GONE);
            // person_id defaults to -1 when the extra is missing, and that value is sent as it
            // stands.
            loadPersonAbstract(getIntent().getIntExtra("person_id", -1));
        } else {
            bgImageUrl = getIntent().getStringExtra("bg_img");
            if (!TextUtils.isEmpty(bgImageUrl)) {
                currentBgUrl = bgImageUrl;
                // The loading dialog opened here is closed by either callback in loadBgImage, and
                // initView runs only once the load ends, so the texts and QR code stay unset
                // while the image loads.
                loadingDialog.showLoading("加载中");
                // 加载背景图片
                loadBgImage();
            } else {
                // Without a background URL the default drawable is used and initView runs at once,
                // with no loading dialog.
                bgImage.setImageResource(R.drawable.default_poster_bg);
                initView();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiRequest.dispose(userAbstractCall);
        ApiRequest.dispose(bgUploadCall);
        if (loadingDialog != null)
            loadingDialog.dismiss();
        unbinder.unbind();
    }

    @OnClick({R.id.toolbar_ivBack, R.id.toolbar_rightTitle, R.id.tv_save_to_gallery_btn, R.id.cut_layout, R.id.tv_change_bg_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_ivBack:
                finish();
                break;
            case R.id.toolbar_rightTitle:
                showPosterShareDialog();
                break;
            case R.id.cut_layout:
                //标题栏和底部栏显示隐藏
                bottomLayout.setVisibility(bottomLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                // The bottom bar becomes INVISIBLE and keeps its space, while the title bar
                // becomes GONE, so only the title bar's space collapses.
                titlebarLayout.setVisibility(titlebarLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_save_to_gallery_btn:
                // The previous saved copy, if any, is passed to deleteFile before a new one is
                // written.
                if (!TextUtils.isEmpty(savedImagePath))
                    ImageUtils2.deleteFile(savedImagePath);
                // Destroying the cache before enabling it makes getDrawingCache render the layout
                // as it is now instead of returning an earlier snapshot.
                cutLayout.destroyDrawingCache();
                cutLayout.setDrawingCacheEnabled(true);
                saveBitmapToGallery(cutLayout.getDrawingCache());

                // saveBitmapToGallery catches its own IO errors and leaves savedImagePath null
                // when the save fails.
                showToast(TextUtils.isEmpty(savedImagePath) ? "保存失败" : "已保存至相册");
                break;
            case R.id.tv_change_bg_btn:
                PictureSelectConfig config = new PictureSelectConfig();
                // The crop box takes the screen's ratio, e.g. 1080 by 1920; request code 110 is
                // the one onActivityResult handles.
                config.setAspectX(screenWidth);
                config.setAspectY(screenHeight);
                config.setRequestCode(110);
                config.setEnableCrop(true);
                config.openGallery(PersonPosterActivity.this);
                break;
        }
    }

    /**
     * 获取个人摘要信息
     */
    private void loadPersonAbstract(int personId) {
        // Posts token and person_id; either callback closes the loading dialog.
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("person_id", personId + "");
        loadingDialog.showLoading("加载中");
        userAbstractCall = ApiRequest.enqueueWithParams(userAbstractCall, new JsonCallback<MyAbstractEntity>("user_abstract") {
            @Override
            public void logMessage(int code, String msg) {
                loadingDialog.dismiss();
                super.logMessage(code, msg);
            }

            @Override
            public void onSuccess(MyAbstractEntity entity) {
                loadingDialog.dismiss();
                // Code 8 is the success code here and in uploadBgImage; any other code shows the
                // server's message and leaves the views unfilled.
                if (entity.getCode() == 8) {
                    shareUrl = entity.getData().getUrl();
                    name = entity.getData().getNickname();
                    content = entity.getData().getInfo();
                    content = TextUtils.isEmpty(content) ? "暂无简介" : content;
                    // An empty portrait shows the default head image and keeps the earlier headUrl
                    // instead of replacing it.
                    if (!TextUtils.isEmpty(entity.getData().getPortrait())) {
                        headUrl = entity.getData().getPortrait();
                    } else {
                        headCircleImage.setImageResource(R.mipmap.ic_default_head);
                    }
                    bgImageUrl = entity.getData().getPoster_img();
                    if (!TextUtils.isEmpty(bgImageUrl)) {
                        //加载背景图片
                        loadingDialog.showLoading("加载中");
                        loadBgImage();
                        currentBgUrl = bgImageUrl;
                    } else {
                        bgImage.setImageResource(R.drawable.default_poster_bg);
                    }
                    // initView runs at once on this path; when a background load was started
                    // above, its callback calls initView again once the load ends.
                    initView();
                } else {
                    showToast(entity.getClientMessage());
                }
            }
        }, params);
    }

    /**
     * 初始化文件上传器
     */
    private void initUploader() {
        // The uploader is built once and reused; its listener chains a successful storage upload
        // into uploadBgImage, while a failure only closes the loading dialog.
        if (uploader == null) {
            uploader = new OssUploader(activityRef, new OnResultListener2() {
                @Override
                public void onResult(boolean isSuccess, String errorMessage) {
                    if (isSuccess) {
                        //上传图片
                        uploadBgImage();
                    } else {
                        //隐藏上传框
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 加载背景图片
     */
    private void loadBgImage() {
        // Both callbacks close the dialog and call initView; a failure also shows a toast and
        // falls back to the default background.
        ImageLoader.loadBitmapInto(PersonPosterActivity.this, bgImageUrl, new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // The callback can arrive after the activity is gone, when the bound views have
                // been cleared by unbind.
                if (isDestroyed()) return;
                loadingDialog.dismiss();
                showToast("加载失败");
                bgImage.setImageResource(R.drawable.default_poster_bg);
                initView();
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (isDestroyed()) return;
                bgImage.setImageBitmap(resource);
                loadingDialog.dismiss();
                initView();
            }
        });
    }

    // 初始化页面数据
    private void initView() {
        toolbarTvTitle.setText("海报");
        nameTv.setText(name);
        contentTv.setText(content);
        // Both PlumbTextViews are asked to measure again after their text changes.
        nameTv.requestLayout();
        contentTv.requestLayout();

        // No failure handler is given, so a failed avatar load leaves the head image already
        // shown.
        ImageLoader.loadBitmapInto(activityRef, headUrl, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (isDestroyed()) return;
                headCircleImage.setImageBitmap(resource);
            }
        });
        // Draws a QR code for shareUrl, 500 px per side, black on white.
        RxQRCode.builder(shareUrl).backColor(getResources().getColor(R.color.white))
                .codeColor(getResources().getColor(R.color.black)).codeSide(500)
                .into(qrCodeIv);
        // 生成二维码的图片
        Bitmap bitmap = ViewHelper.createQrCode(shareUrl, 500, 500);
        qrCodeIv.setImageBitmap(bitmap);


        toolbarRightTitle.setText("分享");
    }

    /**
     * 显示海报分享框
     */
    private void showPosterShareDialog() {
        // The dialog is built once with the savedImagePath of that moment; each call then renders
        // the poster again, saves it, converts the saved URI to a file path and gives the dialog
        // that path.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activityRef, 3, 0, savedImagePath);
            shareDialog.setFullScreenWidth();
            shareDialog.setShareType(1);
            shareDialog.setWxApi(wxApi);
            shareDialog.defaultDescription = "";
            shareDialog.extraDescription = "";
            shareDialog.getWindow().setWindowAnimations(R.style.Dialog_Style);
            shareDialog.initView();
            shareDialog.hideReport();
            shareDialog.show();
        }
        if (!TextUtils.isEmpty(savedImagePath))
            ImageUtils2.deleteFile(savedImagePath);
        cutLayout.destroyDrawingCache();
        cutLayout.setDrawingCacheEnabled(true);
        saveBitmapToGallery(cutLayout.getDrawingCache());
        if (TextUtils.isEmpty(savedImagePath)) {
            showToast("保存失败");
            return;
        }
        // insertImage gave a content URI string; after this savedImagePath holds the DATA column
        // path instead, until the next save resets it.
        savedImagePath = getRealPathFromUri(Uri.parse(savedImagePath));
        shareDialog.setImagePath(savedImagePath);
        shareDialog.show();
    }

    /**
     * 描述：上传图片.
     */
    private void uploadBgImage() {
        HttpParams params = new HttpParams();
        params.put("type", String.valueOf(1));
        params.put("token", token);
        // The server receives the full URL, baseUrl followed by the storage key just uploaded.
        params.put("bgimg", UrlConfig.baseUrl + bgFileName);
        bgUploadCall = ApiRequest.enqueueWithParams(bgUploadCall, new JsonCallback<BaseEntity>("user_bgimg") {
            @Override
            public void logMessage(int code, String msg) {
                //隐藏Loading
                loadingDialog.dismiss();
                super.logMessage(code, msg);
            }

            @Override
            public void onSuccess(BaseEntity entity) {
                //成功
                if (entity.getCode() == 8) {
                    // When the compressed file is missing, the new background is fetched from its
                    // upload URL; otherwise the local crop is decoded and shown.
                    if (cutFile == null || !cutFile.exists()) {
                        //加载新的背景图
                        ImageLoader.loadMineBackground(activityRef, UrlConfig.baseUrl + bgFileName, bgImage);
                    } else {
                        //压缩裁剪的图片
                        Bitmap temp = ImageUtils2.compressBitmap(cutPath, screenWidth, (int) ((float) screenWidth / 3 * 4));
                        bgImage.setImageBitmap(temp);
                        //删除现有的背景图片
                        if (!TextUtils.isEmpty(currentBgUrl))
                            uploader.deleteFile(currentBgUrl);
                        currentBgUrl = UrlConfig.baseUrl + bgFileName;
                        //通知海报背景已更新
                        postStickyEvent(new UserPosterEvent(UrlConfig.baseUrl + bgFileName));
                    }
                }
                //隐藏Loading
                loadingDialog.dismiss();
                showToast(entity.getClientMessage());
            }
        }, params);
    }

    public void saveBitmapToGallery(Bitmap bitmap) {
        //图片文件的路径
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/carema_" + System.currentTimeMillis() + ".jpg";
        // Reset first, so an IOException below leaves it null; callers test it right after this
        // method returns.
        savedImagePath = null;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            File file = new File(path);
            //以下代码是保存到系统相册中
            savedImagePath = MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), "ss" + System.currentTimeMillis() + ".jpg", null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            sendBroadcast(intent);
            // The temporary file is removed once the gallery insert and scan broadcast are done.
            file.delete();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String getRealPathFromUri(Uri contentUri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Reads the DATA column of the first row for the given content URI.
        Cursor cursor = managedQuery(contentUri, projection, null, null, null);
        int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 110:
                // Only request code 110 with RESULT_OK is handled; the first selected item is used
                // and an uncropped pick is ignored without showing the dialog.
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = selectList.get(0);
                    if (media.isCut()) {
                        //显示Loading
                        loadingDialog.showLoading("正在加载");
                        // Storage key from the saved account: account abc gives
                        // abc/mine/user_poster_bg, then the millisecond time, then .jpg.
                        bgFileName = RxSPTool.getString(activityRef, "account") + "/mine/user_poster_bg" + System.currentTimeMillis() + ".jpg";
                        cutPath = media.getCutPath(); //获取裁剪后的图片
                        Luban.Builder builder = Luban.with(PersonPosterActivity.this);
                        builder.load(cutPath);
                        builder.setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A compression error only closes the dialog, with no message to
                                // the user.
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed file is uploaded under bgFileName; the uploader's
                                // listener then sends the new URL through uploadBgImage.
                                cutFile = file;
                                initUploader();
                                uploader.upload(file.getAbsolutePath(), bgFileName, loadingDialog);
                            }
                        });
                        builder.launch();
                    }
                }
                break;
        }
    }
}
