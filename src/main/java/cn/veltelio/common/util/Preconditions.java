/*
 * Null-tolerant checks on strings, collections and JSON text, each giving false for null.
 */
package cn.veltelio.common.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

public class Preconditions {

    public static boolean isNotBlank(String s) {
        // Whitespace-only text counts as blank: "  " gives false.
        return s != null && s.trim().length() > 0;
    }

    public static boolean isNotBlank(Collection<?> c) {
        return c != null && !c.isEmpty();
    }

    /** True when the string is a JSON object. */
    public static boolean isJsonString(String s) {
        if (!isNotBlank(s)) {
            return false;
        }
        try {
            // Only a JSON object parses here; an array such as "[1]" throws and gives false.
            new JSONObject(s);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
