/*
 * Callback receiving the chosen province, city and area names.
 */
package com.quavimex.minejshop.listener;

public interface OnAddressSelectedListener {
    void onAddressSelected(String province, String city, String area);
}
