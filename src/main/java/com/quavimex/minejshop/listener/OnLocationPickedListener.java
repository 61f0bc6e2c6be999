/*
 * Callback receiving province, city, district, coordinates and a first flag.
 */
package com.quavimex.minejshop.listener;

public interface OnLocationPickedListener {

    void onLocationPicked(String province, String city, String district, double latitude, double longitude, boolean first);

}
