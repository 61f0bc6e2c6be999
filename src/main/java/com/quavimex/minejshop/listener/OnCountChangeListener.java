/*
 * Callback reporting a new integer count value to a listener.
 */
package com.quavimex.minejshop.listener;

public interface OnCountChangeListener {

    void onCountChanged(int count);

}
