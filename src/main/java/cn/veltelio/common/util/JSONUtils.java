/*
 * Uses one shared Gson instance to convert objects to and from JSON strings, and checks that a
 * JSONObject is non-null with at least one key.
 */
package cn.veltelio.common.util;

import com.google.gson.Gson;

import org.json.JSONObject;

public class JSONUtils {

    private static final Gson GSON = new Gson();

    public static boolean isNotBlank(JSONObject json) {
        return json != null && json.length() > 0;
    }

    public static String objectToJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T jsonStringToObject(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
