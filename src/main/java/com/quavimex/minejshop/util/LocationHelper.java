package com.quavimex.minejshop.util;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.quavimex.minejshop.listener.OnLocationPickedListener;

import java.io.IOException;
import java.util.List;

/**
 * Follows the device's location through Android's LocationManager, on every enabled provider,
 * and reports each fix with its province, city and district when the Geocoder knows them.
 * Without the location permission, or with no provider enabled, nothing is reported.
 */
public class LocationHelper implements LocationListener {
    private final Activity activity;
    private final LocationManager manager;
    private OnLocationPickedListener listener;
    /**
     * Set true by start and cleared after the first fix is reported.
     */
    private boolean first;

    public LocationHelper(Activity activity) {
        this.activity = activity;
        manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setOnLocationPickedListener(OnLocationPickedListener listener) {
        this.listener = listener;
    }

    public void start() {
        first = true;
        try {
            // Only providers enabled at this moment are registered. One enabled later is not
            // added, since onProviderEnabled does nothing.
            for (String provider : manager.getProviders(true)) {
                // Each provider reports at most once per 60000 ms and 100 m. Several providers
                // each report, so fixes can alternate between them.
                manager.requestLocationUpdates(provider, 60000, 100, this);
            }
        } catch (SecurityException e) {
            Log.w("LocationHelper", e);
        }
    }

    public void stop() {
        // Removes this listener from every provider at once.
        manager.removeUpdates(this);
    }

    /**
     * The last argument to the listener is true for the first fix after start.
     */
    @Override
    public void onLocationChanged(Location location) {
        Address address = null;
        try {
            // getFromLocation can block on a network lookup. It runs on the thread that delivers
            // the updates.
            List<Address> addresses = new Geocoder(activity).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.w("LocationHelper", e);
        }
        // A failed or empty lookup still reports the coordinates, with null names.
        if (listener != null) {
            listener.onLocationPicked(address == null ? null : address.getAdminArea(),
                    address == null ? null : address.getLocality(),
                    address == null ? null : address.getSubLocality(),
                    location.getLatitude(), location.getLongitude(), first);
        }
        first = false;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
