package com.vondear.rxtools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for RxTools' RxSPTool: the app's settings, all in one shared-preferences file
 * ("rxtools"). Absent keys read as "", -1 and false.
 */
public class RxSPTool {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("rxtools", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, -1);
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
