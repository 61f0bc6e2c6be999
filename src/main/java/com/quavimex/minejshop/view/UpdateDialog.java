/*
 * Reports an app-update download in a dialog. The constructor inflates dialog_app_update and wires
 * the two buttons, and the status methods rewrite the content text. showDownloading with
 * STATUS_RUNNING is the one path here that makes the dialog non-cancelable and shows it. The other
 * statuses change nothing. updateProgress and onDownloadComplete only change text.
 */
package com.quavimex.minejshop.view;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavimex.minejshop.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateDialog extends Dialog {

    private TextView cancelButton;//取消按钮
    private TextView sureButton;//确定按钮
    /**
     * Not looked up in initViews; onDownloadComplete null-checks it before use.
     */
    private TextView progressView;//进度条值
    private TextView contentText;//文本展示

    public UpdateDialog(Context ctx, int theme) {
        super(ctx,theme);
        initViews();
    }

    /**初始化界面控件**/
    private void initViews() {
        setContentView(R.layout.dialog_app_update);//根据此xml布局创建对话框内容
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        sureButton = (TextView) findViewById(R.id.tv_sure);
        contentText = (TextView) findViewById(R.id.contentTv);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //获取当前时间
                //SimpleDateFormat()内的字符串决定显示结果
                SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
                String date = sdf.format(new Date());
                //隐藏对话框
                UpdateDialog.this.dismiss();
            }
        });
        // The confirm button starts hidden. showDownloading relabels it but does not make it
        // visible.
        sureButton.setVisibility(View.GONE);
        sureButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                contentText.setText("正在下载最新版本，请等待下载完成。");
                sureButton.setText("返回桌面");
            }
        });
    }
    public void updateProgress(int progress){
        contentText.setVisibility(View.VISIBLE);
        // For progress 42, the text ends with 42%. The text view is made visible on every call.
        contentText.setText("正在下载新版本，文件下载进度:"+progress+"%");
    }

    public void onDownloadComplete(boolean isSucc){
        // false leaves the text as it was.
        if(isSucc){
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            contentText.setText("下载完成，请根据提示安装");
        }
    }
    public void showDownloading(int status) {
        switch (status) {
            case DownloadManager.STATUS_PAUSED:
            case DownloadManager.STATUS_PENDING:
                break;
            case DownloadManager.STATUS_RUNNING:
                contentText.setText("正在下载最新版本,请稍后");
                sureButton.setText("返回桌面");
                // Replaces the earlier listener with an empty one, so the relabeled button no
                // longer changes the text.
                sureButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
                // Back presses cannot dismiss the dialog while downloading; only the cancel
                // button's dismiss closes it.
                setCancelable(false);
                show();
                break;
            case DownloadManager.STATUS_SUCCESSFUL://完成
                break;
            case DownloadManager.STATUS_FAILED://失败
                break;
        }
    }

    @Override
    public void show() {//调用对话框的show()方法来显示对话框
        super.show();
    }

}
