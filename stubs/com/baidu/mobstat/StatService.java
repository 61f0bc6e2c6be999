package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Plain stand-in for the Baidu Mobile Statistics service: records each call (in the log and in
 * CALLS) and sends nothing.
 */
public class StatService {
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    private static void record(String call) {
        CALLS.add(call);
        Log.d("StatService", call);
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
        record("onEvent " + eventId + " " + label + " " + acc);
    }

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        record("onEvent " + eventId + " " + label + " " + acc + " " + attributes);
    }

    public static void setUserId(Context context, String userId) {
        record("setUserId " + userId);
    }
}
