/*
 * Callback reporting an on or off state for a key.
 */
package com.quavimex.minejshop.listener;

public interface OnToggleListener {

    void onToggle(String key, boolean on);

}
