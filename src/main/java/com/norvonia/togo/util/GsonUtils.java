/*
 * Converts between objects and JSON text through one shared Gson instance, which Gson allows to be
 * used from several threads.
 */
package com.norvonia.togo.util;

import com.google.gson.Gson;

/**
 * 对象与 JSON 字符串的互转
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJsonString(Object object, Class<?> type) {
        return GSON.toJson(object, type);
    }

    public static Object fromJsonString(String json, Class<?> type) {
        return GSON.fromJson(json, type);
    }
}
