package com.amap.api.services.geocoder;

import java.util.List;

/** Part of the plain stand-in for AMap's geocoding service (see GeocodeSearch): the addresses found for a query. */
public class GeocodeResult {
    private final List<GeocodeAddress> addresses;

    GeocodeResult(List<GeocodeAddress> addresses) {
        this.addresses = addresses;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
