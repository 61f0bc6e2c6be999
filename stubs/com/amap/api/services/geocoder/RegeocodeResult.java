package com.amap.api.services.geocoder;

/** Part of the plain stand-in for AMap's geocoding service (see GeocodeSearch): a reverse lookup's result, which the app never asks for. */
public class RegeocodeResult {
}
