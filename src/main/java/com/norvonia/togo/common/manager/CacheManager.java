/*
 * Stores objects as JSON strings in preferences through SP and reads them back under a
 * caller-supplied key. get parses the stored string with the caller's Type and returns the given
 * default when nothing is stored.
 */
package com.norvonia.togo.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvonia.togo.util.SP;

import java.lang.reflect.Type;

/** 缓存管理类 */
@Deprecated
public class CacheManager {
    private static CacheManager instance;

    /**
     * Creates the shared instance lazily on the first call, with no locking.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    private static final String TAG = CacheManager.class.getSimpleName();

    /*******************************************
     * 存储缓存
     ********************************************/
    public <T> void put(final Context context, final String key, final Type type, T obj) {
        Gson gson = new Gson();
        Type t = new TypeToken<T>() {
        }.getType();

        String json = gson.toJson(obj, t);
        SP.put(context, key, json);
    }

    /*******************************************
     * 获取缓存
     ********************************************/
    public <T> T get(final Context context, final String key, final Type type, T defaultValue) {
        Gson gson = new Gson();
        // Reads with an empty-string default, so a missing key and an empty stored value both lead
        // to defaultValue being returned.
        String json = (String) SP.get(context, key, "");

        if (!TextUtils.isEmpty(json)) {
            return gson.fromJson(json, type);
        }

        return defaultValue;
    }

}
