/*
 * Callback reporting a cancel request for the item at a position.
 */
package com.quavimex.minejshop.listener;

public interface OnCancelListener {

    void onCancel(int position);

}
