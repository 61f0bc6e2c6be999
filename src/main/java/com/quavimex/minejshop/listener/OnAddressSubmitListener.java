/*
 * Callback receiving province, city and area plus a boolean first flag.
 */
package com.quavimex.minejshop.listener;

public interface OnAddressSubmitListener {
    void onAddressSubmit(String province, String city, String area, boolean first);
}
