/*
 * Checks an update endpoint and turns its switch value into navigation. A value of 1 opens
 * WebActivity on the returned url, or posts a LoadEvent if WebActivity is already active. A value
 * of 0 posts a FinishEvent, but only when the previous value was different, and a value of 2 first
 * shows the url text as a message. The last switch value is kept in a static field, so every
 * instance shares it. installApk separately launches the system installer for a downloaded APK
 * file.
 */
package com.quavimex.minejshop.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import c.k.a.e.f_2;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.WebActivity;
import com.quavimex.minejshop.listener.ContextMessageListener;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.DebugLog2;
import com.quavimex.minejshop.entity.event.FinishEvent;
import com.quavimex.minejshop.entity.event.LoadEvent;
import com.quavimex.minejshop.entity.request.RespModel;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class UpdateManager {
    /**
     * 1  发现新版本 进入WebActivity
     * 0  跳出WebActivity（分几种情况）
     * 2  弹出提示框
     */

    private ContextMessageListener host;

    private static int lastSwitch = 0;

    public UpdateManager(ContextMessageListener host) {
        this.host = host;
    }

    private void showMessage(String message) {
        host.showMessage(message);
    }

    public void checkUpdate() {
        net.http.client.RequestCanceller.c(UrlConfig.updateUrl)
                .a(new f_2<String>() {
                    @Override
                    public void a(net.http.download.exception.DownloadException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void a(String s) {
                        // The String the callback receives is parsed as JSON into RespModel. For
                        // switch 2 the url is shown as a message first, and every value, 2
                        // included, then passes through handleSwitch so that lastSwitch records
                        // it.
                        RespModel model = CommonUtils.fromJsonClass(s, RespModel.class);
                        if (model.getSwitchX() == 2) {
                            showMessage(model.getUrl());
                        }
                        handleSwitch(model.getSwitchX(), model.getUrl());
                    }
                });
    }

    /**
     * switch == 1，需要进入WebActivity处理
     * switch == 0， 1.在webactivity 就跳出退出  2.在主页面就不做任何处理
     */
    public void handleSwitch(int aSwitch, String url) {
        if (aSwitch == 1) {
            if (WebActivity.activeState == 0) {
                Intent intent = new Intent(host.getContext(), WebActivity.class);
                intent.putExtra("url", url);
                host.getContext().startActivity(intent);
                ((Activity) host.getContext()).overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
            } else {
                // 使用eventbus通知webactivity加载
                EventBus.getDefault().post(new LoadEvent(url));
            }
        } else if (aSwitch == 0) {
            // Repeated 0 values post nothing: for the switch sequence 1, 0, 0 the FinishEvent is
            // posted only on the first 0.
            if (lastSwitch != aSwitch) {
                EventBus.getDefault().post(new FinishEvent());
            }
        }
        lastSwitch = aSwitch;
    }

    public void installApk(File file) {
        DebugLog2.logWithTag("test", file.getAbsolutePath());
        Intent intent;
        // From API 24 the file is shared through a FileProvider content URI with read permission
        // granted, because file URIs can no longer be passed to other apps; older versions pass
        // the file URI directly.
        if (Build.VERSION.SDK_INT >= 24) { //7.0
            Uri apkUri = FileProvider.getUriForFile(host.getContext(), "com.minejshop.minejshop.fileprovider",
                    file);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        host.getContext().startActivity(intent);
    }
}
