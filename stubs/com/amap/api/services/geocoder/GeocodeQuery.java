package com.amap.api.services.geocoder;

/** Part of the plain stand-in for AMap's geocoding service (see GeocodeSearch): a city and a district to look up. */
public class GeocodeQuery {
    final String city, district;

    public GeocodeQuery(String city, String district) {
        this.city = city;
        this.district = district;
    }
}
