/*
 * Callback for an item click, passing its position, model and view.
 */
package com.quavimex.minejshop.listener;

import android.view.View;

public interface OnItemClickListener<P> {

    void onItemClick(int position, P model, View view);

}
