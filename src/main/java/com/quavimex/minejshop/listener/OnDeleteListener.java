/*
 * Callback reporting a delete request for the item at a position.
 */
package com.quavimex.minejshop.listener;

public interface OnDeleteListener {

    void onDelete(int position);

}
