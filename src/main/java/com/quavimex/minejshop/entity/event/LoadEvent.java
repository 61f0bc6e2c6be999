package com.quavimex.minejshop.entity.event;

/**
 * Asks the open WebActivity to load another url.
 */
public class LoadEvent {

    private String url;

    public LoadEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
