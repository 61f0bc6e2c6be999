/*
 * A mutable bean pairing a picture url with an integer urlType. Both fields keep their defaults,
 * null and 0, until they are set.
 */
package com.quavimex.minejshop.entity.others;

/**
 * One scene picture of the custom scene screen.
 */
public class CustomSceneBean {

    private int urlType;
    private String url;

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
