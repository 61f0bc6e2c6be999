/*
 * Callback for an item long click, passing position, model and view.
 */
package com.quavimex.minejshop.listener;

import android.view.View;

public interface OnItemLongClickListener<P> {

    void onItemLongClick(int position, P model, View view);

}
