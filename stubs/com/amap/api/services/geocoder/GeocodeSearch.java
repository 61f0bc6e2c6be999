package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;

/**
 * Plain stand-in for AMap's geocoding service (the AMap search SDK's GeocodeSearch), whose host the
 * SDK fixes and which can't be reached here. A query is answered on the main thread with code 1000
 * and one address whose point is worked out from the query's own city and district: the city
 * gives a point within China's span, the district a spot within 0.2 degrees of it, so the same
 * names always give the same point and the districts of one city lie close together.
 */
public final class GeocodeSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        LatLonPoint point = new LatLonPoint(
                spread(query.city, 0, 18, 35) + spread(query.district, 0, -0.2, 0.4),
                spread(query.city, 1, 74, 60) + spread(query.district, 1, -0.2, 0.4));
        GeocodeResult result = new GeocodeResult(Collections.singletonList(new GeocodeAddress(point)));
        main.post(() -> listener.onGeocodeSearched(result, 1000));
    }

    /** A value in [from, from + span) that the name and the axis fix. */
    private static double spread(String name, int axis, double from, double span) {
        return from + Math.floorMod((name + axis).hashCode(), 10000) / 10000.0 * span;
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
