/*
 * Callback asking to retry the item at a given position.
 */
package com.quavimex.minejshop.listener;

public interface OnRetryListener {

    void onRetry(int position);

}
