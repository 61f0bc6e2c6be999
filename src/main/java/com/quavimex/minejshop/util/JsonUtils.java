package com.quavimex.minejshop.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's one Gson. fromJson throws JsonSyntaxException on bad input; screens call
 * CommonUtils.fromJsonClass / fromJsonType, which catch it.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
