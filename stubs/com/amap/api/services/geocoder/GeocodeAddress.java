package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** Part of the plain stand-in for AMap's geocoding service (see GeocodeSearch): one address found, as its point. */
public final class GeocodeAddress {
    private final LatLonPoint point;

    GeocodeAddress(LatLonPoint point) {
        this.point = point;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
