/*
 * Runs a QR scanning screen on top of the rxtools scanner activity. Decoded codes reach onSuccess
 * either from the camera or from a gallery picture decoded in onActivityResult, and an NFC button
 * switches to NFCReadActivity. The int extra FLAG, read once in onCreate, decides what a decoded
 * code does: return its text to the caller, store a share link in AppStateHolder and restart
 * MainActivity, open GoodsDetailActivity, or pass a tag UUID with the goods extras to
 * RelationNFCStep01Activity. Several rejection paths resume scanning by sending restart_preview to
 * the scanner's handler, either when an alert is dismissed or after a one-second delay.
 */
package com.quavimex.minejshop.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.util.AppStateHolder;
import com.quavimex.minejshop.util.IntentUtils;
import com.quavimex.minejshop.util.PermissionChecker;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.util.ImageUtils2;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.DebugLog2;
import com.quavimex.minejshop.util.PictureSelectConfig;
import com.quavimex.minejshop.util.CommonUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxQrBarTool;
import com.vondear.rxtools.activity.ActivityScanerCode;
import com.vondear.rxtools.interfaces.OnRxScanerListener;
import com.vondear.rxtools.interfaces.OnStartNFCListener;
import com.vondear.rxtools.view.dialog.RxDialogSure;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class ScanCodeActivity extends ActivityScanerCode implements OnStartNFCListener, OnRxScanerListener {

    /**
     * The one camera permission, requested in onCreate with request code 0, which is the code
     * onRequestPermissionsResult checks.
     */
    static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    private int screenWidth;
    private int screenHeight;

    private Bitmap cachedBitmap;
    /**
     * Value of the FLAG extra, 6001 when the extra is absent; onSuccess branches on 6002, 6003 and
     * 6004, and onStartNFC on 6002.
     */
    private int requestFlag = 6001;
    /**
     * The goods fields keep these defaults unless FLAG is 6002, and they are forwarded to
     * NFCReadActivity and RelationNFCStep01Activity.
     */
    private int goodsId = -1;
    private String goodsCover = "";
    private String goodsName = "";

    private RxDialogSure sureDialog = null;
    private Disposable subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //请求摄像头权限
        boolean shouldRequest = new PermissionChecker(getApplication()).anyPermissionDenied(cameraPermissions);
        // Permission is requested only when the camera permission is missing; onCreate continues
        // either way, and onRequestPermissionsResult reports a refusal with a toast.
        if (shouldRequest)
            ActivityCompat.requestPermissions(this, cameraPermissions, 0);

        setOnlySupportQR(true);
        //获取实际屏幕分辨率
        screenWidth = ScreenUtils.getRealScreenSize(this).x;
        screenHeight = ScreenUtils.getRealScreenSize(this).y;

        new PaymentDialog(mContext);

        Intent intent = getIntent();
        requestFlag = intent.getIntExtra("FLAG", 6001);
        // Goods extras are read only for FLAG 6002, so every other mode keeps -1 and empty
        // strings.
        if (requestFlag == 6002) {
            goodsId = intent.getIntExtra("GOODS_ID", -1);
            goodsCover = intent.getStringExtra("GOODS_COVER");
            goodsName = intent.getStringExtra("GOODS_NAME");
        }

        // Registering both listeners sends the NFC button to onStartNFC and decode results to
        // onSuccess and onFail.
        setmOnStartNFCListener(this);
        setScanerListener(this);

        findViewById(R.id.top_openpicture).setVisibility(View.VISIBLE);
        //跳转相册
        findViewById(R.id.top_openpicture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动Picture相册
                PictureSelectConfig pictureSelectConfig = new PictureSelectConfig();
                pictureSelectConfig.openGallery(ScanCodeActivity.this);

            }
        });


    }

    /**
     * 警告提示框
     */
    private void showAlertDialog(String error) {
        sureDialog = null;
        // Each call builds a new dialog and overwrites the field; the click listener reads that
        // field to dismiss it.
        sureDialog = new RxDialogSure(mContext);
        sureDialog.setTitle("提示");
        sureDialog.setContent(error);
        sureDialog.show();
        sureDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDialog.dismiss();
            }
        });
        // Any dismissal, by the sure button or otherwise, sends restart_preview to the scanner's
        // handler, so scanning resumes only after the alert closes.
        sureDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getHandler().sendEmptyMessage(R.id.restart_preview);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST://选择 相册
                // The gallery picker opened by top_openpicture returns with this request code.
                if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected picture is used, and a cropped picture is read from
                    // its crop path instead of the original.
                    LocalMedia media = selectList.get(0);
                    String path;
                    if (media.isCut()) {
                        path = media.getCutPath();
                    } else {
                        path = media.getPath();
                    }
                    //启动压缩
                    Bitmap compressedBitmap = ImageUtils2.compressBitmap(path, screenWidth, screenHeight);
                    Result result = RxQrBarTool.decodeFromPhoto(compressedBitmap, this);
                    if (result != null) {
                        onSuccess("", result);
                    } else {
                        showToast("无法识别该二维码!");
                    }


                }
                break;
            default:
                // Other request codes are left to ActivityScanerCode.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void showToast(String info) {
        Toast.makeText(ScanCodeActivity.this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Cache files from the picture picker are removed before the activity is torn down.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) cachedBitmap.recycle();
        sureDialog = null;
        ApiRequest.dispose(subscription);
    }


    @Override
    public void onStartNFC(View v) {
        // Below Lollipop the NFC reader is not opened; an alert is shown instead, and scanning
        // resumes when it closes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            showAlertDialog("手机版本过低,不支持NFC的识别!");
        } else {
            Bundle bundle = new Bundle();
            // Only 6002 or 6001 reaches NFCReadActivity: any other FLAG, including 6003 and 6004,
            // is passed on as 6001.
            if (requestFlag == 6002) {
                bundle.putInt("GOODS_ID", goodsId);
                bundle.putString("GOODS_COVER", goodsCover);
                bundle.putString("GOODS_NAME", goodsName);
                bundle.putInt("FLAG", 6002);
            } else {
                bundle.putInt("FLAG", 6001);
            }
            // This screen finishes after opening the reader.
            RxActivityTool.skipActivityAndFinish(this, NFCReadActivity.class, bundle);
        }
    }

    /** The number a share link gives under key, or -1 when it gives none. */
    private static int linkNumber(Map<String, String> params, String key) {
        // The value must consist only of ASCII digits, so "12" gives 12, while "-3", "12a" or a
        // missing key give -1.
        String value = params.get(key);
        return value != null && value.matches("\\d+") ? Integer.parseInt(value) : -1;
    }

    @Override
    public void onSuccess(String type, Result result) {
        DebugLog2.logWithTag("test", "result-->" + result.getText());


        // Only these four two-dimensional formats are interpreted; any other format, such as a
        // one-dimensional barcode, goes to the final else and has its text returned to the caller.
        if (result.getBarcodeFormat() == BarcodeFormat.QR_CODE ||
                result.getBarcodeFormat() == BarcodeFormat.MAXICODE ||
                result.getBarcodeFormat() == BarcodeFormat.DATA_MATRIX ||
                result.getBarcodeFormat() == BarcodeFormat.PDF_417) {

            // In mode 6003 the code is not used at all, and the preview restarts after one second.
            if (requestFlag == 6003){
                getHandler().sendEmptyMessageDelayed(R.id.restart_preview, 1000);
                return;
            }


            String m = result.getText();
            // In mode 6004, non-empty text is handed back unchanged in the result extra; empty
            // text falls through the checks below and is ignored.
            if (requestFlag == 6004 && !TextUtils.isEmpty(m)) {
                Intent intent = new Intent();
                intent.putExtra("result", m);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }

            // An https share link hands what it shares (seetype 1 note, 2 goods, 3 person, 4
            // exhibition, its id, the link's id and the note or user type) to AppStateHolder and
            // restarts MainActivity, which opens it; a link without them toasts and restarts.
            if (m.contains("https://")) {
                AppStateHolder holder = AppStateHolder.getInstance();

                // A null map means the text could not be read as parameters; showToastIfTrue shows
                // its toast only in that case, before the preview restarts.
                Map<String, String> params = CommonUtils.parseUrlParams(m);
                boolean flag = params == null;
                CommonUtils.showToastIfTrue(flag, "此二维码无法识别!");

                if (flag) {
                    getHandler().sendEmptyMessageDelayed(R.id.restart_preview, 1000);
                } else if (linkNumber(params, "seetype") < 1 || linkNumber(params, "id") < 0) {
                    showToast("此二维码无法识别");
                    getHandler().sendEmptyMessageDelayed(R.id.restart_preview, 1000);
                } else {
                    holder.setSelectedTab(linkNumber(params, "seetype"));
                    holder.setTargetId(linkNumber(params, "id"));
                    holder.setPageNumber(linkNumber(params, "link"));
                    holder.setNoteType(linkNumber(params, "notetype"));
                    holder.setUserType(linkNumber(params, "usertype"));
                    IntentUtils.restartTask(this, MainActivity.class);
                }

            } else if (!TextUtils.isEmpty(m)) {
                String[] temp;

                // Underscore text is checked as three tokens: the first two must equal the
                // literals below, and the third is a tag UUID. Text with any other token count is
                // rejected unless FLAG is 6002; in that mode it falls through to jumpToRelation
                // whole, so "a_b" is passed on as "a_b".
                if (m.contains("_")) {
                    temp = m.split("_");
                    if (temp.length != 3) {
                        if (requestFlag != 6002) {
                            showAlertDialog("商品不存在");
                            return;
                        }
                    } else {

                        if (temp.length == 0 || temp.length < 2) {
                            showAlertDialog("商品不存在");
                            return;

                        }

                        // When the tokens match, mode 6002 keeps only the third token and
                        // continues to jumpToRelation. Other modes open GoodsDetailActivity with
                        // that token as UUID and TYPE 5, using skipActivity rather than the
                        // AndFinish call used elsewhere.
                        if (TextUtils.equals("vennart", temp[0]) && TextUtils.equals("nfc", temp[1])) {
                            if (requestFlag == 6002) {
                                m = temp[2];


                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("UUID", temp[2]);
                                bundle.putInt("TYPE", 5);
                                RxActivityTool.skipActivity(mContext, GoodsDetailActivity.class, bundle);
                                return;
                            }

                        } else {
                            // A mismatched prefix always stops here with an alert; the message
                            // differs by mode, and scanning resumes when the alert is dismissed.
                            if (requestFlag == 6002) {
                                showAlertDialog("当前NFC的UUID错误");
                            } else {
                                showAlertDialog("商品不存在");
                            }
                            return;
                        }
                    }
                } else if (requestFlag != 6002) {
                    Bundle bundle = new Bundle();
                    bundle.putString("UUID", m);
                    bundle.putInt("TYPE", 5);
                    RxActivityTool.skipActivity(mContext, GoodsDetailActivity.class, bundle);
                    return;
                }
                jumpToRelation(m);
            }


        } else {
            Intent intent = new Intent();
            intent.putExtra("result", result.getText());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onFail(String type, String message) {
        // Failures are only logged; nothing is shown to the user.
        DebugLog2.logWithTag("QRSCAN","onFail: type: " + type + "   message " + message);
    }

    /**
     * Reached only in mode 6002, so the goods extras it forwards are the ones read from the intent
     * in onCreate; this screen finishes after the jump.
     */
    private void jumpToRelation(String m) {
        Bundle bundle = new Bundle();
        bundle.putString("GOODS_COVER", goodsCover);
        bundle.putString("UUID", m);
        bundle.putString("GOODS_NAME", goodsName);
        bundle.putInt("GOODS_ID", goodsId);
        RxActivityTool.skipActivityAndFinish(mContext, RelationNFCStep01Activity.class, bundle);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as a refusal; the
        // screen stays open after the toast.
        if (requestCode == 0 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            showToast("应用正常运行需要这些权限!");
        }
    }


}
