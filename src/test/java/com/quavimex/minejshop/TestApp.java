package com.quavimex.minejshop;

import backend.ShopServer;

import cn.veltelio.MWConfiguration;

import com.quavimex.minejshop.update.UrlConfig;
import com.vondear.rxtools.RxSPTool;

/**
 * The application under Robolectric (robolectric.properties): before MyApplication starts, it starts
 * a fresh backend stand-in on a free loopback port and points the app's settings at it.
 */
public class TestApp extends MyApplication {
    private static ShopServer server;

    public static ShopServer server() {
        return server;
    }

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        server = ShopServer.start();
        RxSPTool.putString(this, "developer_test_url", server.baseUrl());
        UrlConfig.baseUrl = server.baseUrl();
        UrlConfig.ossEndpoint = server.ossEndpoint();
        UrlConfig.updateUrl = server.baseUrl() + "check";
        UrlConfig.expressUrl = server.baseUrl();
        UrlConfig.wxApiUrl = server.baseUrl();
        MWConfiguration.serverUrl = server.baseUrl();
        super.onCreate();
    }
}
