/*
 * Process-wide holder for three string settings: type starts as "2", and path and url stay null
 * until set. getInstance returns one shared object that the holder class creates on first use,
 * although the public constructor can still make separate ones.
 */
package com.quavimex.minejshop.util;

public class AppConfig {
    private String type;
    private String path;        //证书地址
    /**
     * 网页地址 重定向
     */
    private String url;

    public AppConfig() {
        type = "2";
    }

    public static AppConfig getInstance() {
        return InstanceHolder.instance;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private static class InstanceHolder {
        private static AppConfig instance = new AppConfig();
    }
}
