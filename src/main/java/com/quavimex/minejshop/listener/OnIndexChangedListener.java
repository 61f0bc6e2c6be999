/*
 * Callback reporting a new and an old index plus a boolean flag.
 */
package com.quavimex.minejshop.listener;

public interface OnIndexChangedListener {

    void onIndexChanged(int newIndex, int oldIndex, boolean positionOffset);

}
