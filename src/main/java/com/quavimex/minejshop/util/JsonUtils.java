package com.quavimex.minejshop.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's one Gson. fromJson throws JsonSyntaxException on bad input; CommonUtils.fromJsonClass
 * and fromJsonType catch it.
 */
public class JsonUtils {
    /**
     * A single Gson instance is shared; Gson can be used from several threads.
     */
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** The same JSON as toJson, for request params and their log line. */
    public static String toJson3(Object object) {
        // Output is identical to toJson.
        return toJson(object);
    }
}
