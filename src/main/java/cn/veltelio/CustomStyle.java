/*
 * Holds server-supplied colours as static state: the float view colours are parsed when set, and
 * the per-window style strings are parsed later by their readers.
 */
package cn.veltelio;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

/** Styles from the server: the float view's colours and a background colour per marketing window. */
public class CustomStyle {

    /**
     * Semi-opaque black: alpha 0xCC over black.
     */
    static int floatViewBgColor = 0xCC000000;

    static int floatViewTextColor = Color.WHITE;

    private static final Map<String, String> styles = new HashMap<>();

    public static void setMWFloatViewBgColor(String color) {
        floatViewBgColor = parse(color, floatViewBgColor);
    }

    public static void setMWFloatViewTextColor(String color) {
        floatViewTextColor = parse(color, floatViewTextColor);
    }

    public static void setStyle(String key, String style) {
        styles.put(key, style);
    }

    static String getStyle(String key) {
        return styles.get(key);
    }

    static int parse(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
