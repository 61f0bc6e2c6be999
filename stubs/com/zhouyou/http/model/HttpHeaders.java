package com.zhouyou.http.model;

/**
 * Stand-in for RxEasyHttp's HttpHeaders: one header a request sends.
 */
public class HttpHeaders {
    public final String key;
    public final String value;

    public HttpHeaders(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
