/*
 * Application subclass that sets up process-wide services at startup: MultiDex first, then a
 * static instance, the SelectionState singleton, RxTool and the HTTP clients. initHttp gives
 * ApiClient and RequestCanceller the same base URL from UrlConfig, and it sets a retry count of 3
 * and the timeouts on RequestCanceller.
 */
package com.quavimex.minejshop;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.quavimex.minejshop.update.UrlConfig;
import com.quavimex.minejshop.util.ApiClient;
import com.quavimex.minejshop.util.SelectionState;
import com.vondear.rxtools.RxTool;
import com.zhouyou.http.model.HttpParams;

import net.http.client.RequestCanceller;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Finds this process's name by matching its pid against the running app processes; returns
     * null if no entry matches.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 配置网络连接参数
     */
    private void initHttp(){
        String baseUrl = UrlConfig.getBaseUrl(this);
        ApiClient.getInstance().onRequestStart(baseUrl);
        // init(this) must come before getInstance; the HttpParams added as common params is empty.
        RequestCanceller.init(this); //全局初始化
        HttpParams httpParams = new HttpParams();
        RequestCanceller httpRetrofit = RequestCanceller.getInstance();
        httpRetrofit.setBaseUrl(baseUrl);
        httpRetrofit.setRetryCount(3);
        httpRetrofit.addCommonParams(httpParams);
        httpRetrofit.setReadTimeout(20000L);
        httpRetrofit.setWriteTimeout(2000L);
        httpRetrofit.setConnectTimeout(2000L);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so secondary dex files are available before
        // onCreate loads classes from them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup, so code run from the following calls can already use
        // getInstance.
        instance = this;
        SelectionState.getInstance();
        if (getApplicationInfo().packageName.equals(getCurrentProcessName(getApplicationContext()))) {
        }
        RxTool.init(this);

        //初始http
        initHttp();
    }
}
