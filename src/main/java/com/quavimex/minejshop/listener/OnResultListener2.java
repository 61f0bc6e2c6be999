/*
 * Callback receiving a boolean status and a content string.
 */
package com.quavimex.minejshop.listener;

public interface OnResultListener2 {

    void onResult(boolean status, String content);

}
