package com.amap.api.services.core;

/** Part of the plain stand-in for AMap's geocoding service (see geocoder.GeocodeSearch): a point as latitude and longitude. */
public class LatLonPoint {
    private final double latitude, longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
