/*
 * Shows a bottom sheet that shares either a web page or a local image to WeChat through the
 * supplied IWXAPI, or posts a report about a user to the server. Callers construct it, set the
 * share type, API handle, image path, thumbnail and rebate amount, then call initView, which
 * builds the layout and wires every button to onClick. onClick dismisses the sheet and checks that
 * WeChat is available. It then dispatches by shareType to shareWebpage or shareImage, and both of
 * these mark the dialog as shared. The report button instead calls submitReport, which shows a
 * loading dialog and then shows the server's reply as a toast.
 */
package com.quavimex.minejshop.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ImageUtils2;
import com.quavimex.minejshop.util.PaymentDialog;
import com.quavimex.minejshop.util.ScreenUtils;
import com.quavimex.minejshop.util.WeChatPayUtils;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.RxTextTool;
import com.vondear.rxtools.view.dialog.RxDialog;
import com.zhouyou.http.model.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Description: 分享弹窗
 */
public class ShareDialog extends RxDialog implements View.OnClickListener {

    private boolean showReport = true;
    private IWXAPI wxApi = null;
    /**
     * Sent as the report "type" parameter; the value 1 also enables the rebate note in the title
     * built by initView.
     */
    private int reportType = -1;
    /**
     * Shown while a report request is running and dismissed in that request's callback.
     */
    private PaymentDialog loadingDialog = null;

    public String shareUrl = "www.baidu.com";
    public String defaultDescription = "顽艺儿";
    public String extraDescription = "";
    private String rebateAmount = "";
    private Bitmap thumbnail;
    private LinearLayout reportLayout; //举报布局
    private TextView titleView;
    /**
     * Any value other than 0 or 1 makes both share buttons do nothing beyond dismissing the sheet.
     */
    private int shareType; //分享类型， 0为网页，1为图片
    /**
     * Set to true as soon as a request is handed to WeChat, not when WeChat confirms it; callers
     * read it with isShared and reset it with setShared.
     */
    private boolean shared; //是否已分享
    private String imagePath; //分享的图片路径

    /**
     * The default -1 disables reporting: submitReport returns without any request or loading
     * dialog.
     */
    private int reportUserId = -1; //用来举报某人
    /**
     * Handle of the latest report request, passed to ApiRequest.dispose before each new report
     * request is started.
     */
    private io.reactivex.disposables.Disposable requestDisposable;

    public String shareTitle;

    public ShareDialog(Context mContext, int reportType, int reportUserId, String url) {
        super(mContext);
        this.mContext = mContext;
        this.reportUserId = reportUserId;
        this.reportType = reportType;
        this.shareUrl = url;
        ApiRequest apiRequest = new ApiRequest();
        loadingDialog = new PaymentDialog(this.mContext);
    }

    /**
     * 微信分享
     */
    private void shareWebpage(IWXAPI wxApi, String url, String title, String desc, boolean share2WxSession) {

        // Builds a link message; both callers pass defaultDescription as the title and
        // extraDescription as the description.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;

        // The thumbnail round-trips through a file because ImageUtils2.compressBitmap takes a path;
        // the timestamp keeps concurrent shares from colliding, and the file is deleted right
        // after reading.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/goods_" + System.currentTimeMillis() + ".jpg";
        if (thumbnail != null) {
            FileOutputStream fos = null;
            try {
                // If the file cannot be opened, fos stays null and the page is shared without a
                // thumbnail.
                fos = new FileOutputStream(path);
            } catch (FileNotFoundException e) {
            }
            if (fos != null) {
                // Writes the bitmap to the file as a full-quality JPEG, reads it back scaled by
                // compressBitmap with 50, 50, and re-encodes that as JPEG bytes for thumbData.
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                byte[] wxThumData = bitmapToBytes(ImageUtils2.compressBitmap(path, 50, 50));
                ImageUtils2.deleteFile(path);
                msg.thumbData = wxThumData;
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webPage";
        req.message = msg;
        // true sends the message to a single chat (WXSceneSession); false posts it to the
        // timeline.
        req.scene = share2WxSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);

        // Set after sendReq whatever WeChat later does with the request.
        shared = true;
    }

    /**
     * 分享图片
     */
    private void shareImage(boolean share2WxSession) {

        WXImageObject webpage = new WXImageObject();
        webpage.setImagePath(imagePath);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;

        // The thumbnail is made from the same file as the image, via compressBitmap with 80, 80,
        // so imagePath must point to a readable image before an image share.
        msg.thumbData = bitmapToBytes(ImageUtils2.compressBitmap(imagePath, 80, 80));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id is "img" followed by the current milliseconds, so image shares made at different
        // moments carry different transaction ids, unlike the fixed "webPage" id used for links.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = share2WxSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);

        shared = true;
    }

    /**
     * 检查微信是否安装
     */
    private boolean checkWxInstalled(final IWXAPI wxApi) {
        // WeChat counts as installed when the payment-support check on the same API handle passes;
        // otherwise a "not installed" toast appears and false stops the share.
        boolean hasInstalled = WeChatPayUtils.isPaySupported(wxApi);
        CommonUtils.showToastIfTrue(!hasInstalled, "微信未安装");
        return hasInstalled;
    }

    private byte[] bitmapToBytes(final Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 100 keeps the already scaled thumbnail at full JPEG quality; the resulting bytes
        // become the message's thumbData.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        return output.toByteArray();
    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //提交举报
    private void submitReport() {

        if (reportUserId == -1) return;
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", RxSPTool.getString(mContext, "token"));
        httpParams.put("report_user_id", String.valueOf(reportUserId));
        httpParams.put("type", String.valueOf(reportType));

        loadingDialog.showLoading("正在提交");
        // Any earlier report request is disposed before the new one starts.
        ApiRequest.dispose(requestDisposable);
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setCallback(new OnToggleListener() {
            @Override
            public void onToggle(String json, boolean success) {
                // The loading dialog closes first on both success and failure.
                loadingDialog.dismiss();
                if (success) {
                    //提交成功
                    BaseEntity baseEntity = CommonUtils.fromJsonClass(json, BaseEntity.class);
                    // A reply that does not parse into a BaseEntity ends silently, with no toast.
                    if (baseEntity == null) return;
                    showText(baseEntity.getClientMessage());
                } else {
                    //提交失败 显示错误信息
                    showText(json);
                }
            }
        });
        // The returned handle is kept so the next submit can dispose it.
        requestDisposable = apiRequest.request(httpParams, "discover_made_report");
    }

    //设置分享的图标
    public ShareDialog setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    //设置分享类型 ，是网页还是图片
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setWxApi(IWXAPI wxApi) {
        this.wxApi = wxApi;
    }

    //设置分享图片路径
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    //设置是否已分享
    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isShared() {
        return shared;
    }

    //隐藏举报区域
    public ShareDialog hideReport() {
        // Takes effect only after initView, because reportLayout is null until then, and initView
        // always makes the layout visible since no member of this class sets showReport to false.
        if (reportLayout != null)
            reportLayout.setVisibility(View.GONE);
        return this;
    }

    //设置分享奖励的红包金额
    public void setRebateAmount(String rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public ShareDialog initView() {

        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null);

        // The findViewById calls below search this content view, so setContentView must come
        // first.
        setContentView(root);
        titleView = (TextView) findViewById(R.id.tvTopTitle);
        reportLayout = (LinearLayout) findViewById(R.id.llBottomReport);
        root.findViewById(R.id.llWechatShareRoot).setOnClickListener(this);
        root.findViewById(R.id.llWechatFriendShareRoot).setOnClickListener(this);
        root.findViewById(R.id.llReportRoot).setOnClickListener(this);
        root.findViewById(R.id.btnCancle).setOnClickListener(this);
        //先判断是否要显示举报
        if (showReport) {
            reportLayout.setVisibility(View.VISIBLE);
            //用来实现不同颜色的字体
            RxTextTool.Builder builder = RxTextTool.getBuilder("分享到")
                    .setForegroundColor(Color.parseColor("#666666"));
            // With reportType 1, rebateAmount is parsed as a double, so setRebateAmount must
            // supply a numeric string before initView; for example "2.5" adds the red reward note
            // and "0" leaves only the grey "分享到" text.
            if (reportType == 1 && Double.parseDouble(rebateAmount) > 0)
                builder.append("(此条笔记分享出去会奖励" + rebateAmount + "元红包)").setForegroundColor(Color.RED);
            builder.into(titleView);
        } else
            reportLayout.setVisibility(View.GONE);

        // Anchors the sheet to the bottom of the screen.
        mLayoutParams.gravity = Gravity.BOTTOM;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses first, so the sheet closes even when the WeChat check fails or no
        // report is sent.
        switch (v.getId()) {
            // This button shares to a chat (share2WxSession true).
            case R.id.llWechatShareRoot: {
                dismiss();
                if (checkWxInstalled(wxApi)) {
                    if (shareType == 0) {
                        shareWebpage(wxApi, shareUrl, defaultDescription, extraDescription, true);
                    } else if (shareType == 1) {
                        shareImage(true);
                    }
                }
                break;
            }
            // This button posts to the timeline (share2WxSession false).
            case R.id.llWechatFriendShareRoot: {
                dismiss();
                if (checkWxInstalled(wxApi)) {
                    if (shareType == 0)
                        shareWebpage(wxApi, shareUrl, defaultDescription, extraDescription, false);
                    else if (shareType == 1) {
                        shareImage(false);
                    }
                }
                break;
            }
            case R.id.btnCancle:
                dismiss();
                break;
            case R.id.llReportRoot:
                dismiss();
                submitReport();
                break;
        }
    }

    @Override
    protected void showText(String msg) {
        // Every message from submitReport goes through the error-toast helper, including success
        // messages.
        ScreenUtils.showErrorToast(msg);
    }
}
