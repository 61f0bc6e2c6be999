/*
 * Callback receiving a selected string, its index and a first flag.
 */
package com.quavimex.minejshop.listener;

public interface OnStringSelectListener {

    void onStringSelected(String item, int index, boolean first);

}
