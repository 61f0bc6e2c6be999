/*
 * Callback reporting a new integer status value to a listener.
 */
package com.quavimex.minejshop.listener;

public interface OnStatusChangeListener {

    void onStatusChanged(int status);

}
