/*
 * Saves any object to SP as a Gson JSON string under a caller-chosen key and reads it back with a
 * caller-supplied Type, so generic lists keep their element types. One lazily created instance is
 * shared.
 */
package com.norvonia.togo.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvonia.togo.util.SP;

import java.lang.reflect.Type;

public class CacheManager {
    private static final String TAG = CacheManager.class.getSimpleName();

    private static CacheManager instance;

    /**
     * 获取缓存管理器单例
     */
    public static CacheManager getInstance() {

        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }


    /**
     * 缓存数据
     */
    public  <T> void put(Context context, String key, Type type, T item) {

        Gson jsonEntity = new Gson();

        Type typeItem = type;

        // Serializing with the explicit type, not item.getClass(), keeps generic element types. A
        // null item is written as the JSON text "null".
        String json = jsonEntity.toJson(item, typeItem);
        SP.put(context, key, json);
    }

    /**
     * 获取缓存
     */
    public  <T> T get(Context context, String key, Type type, T defalutItem) {

        Gson jsonEntity = new Gson();

        String json = (String) SP.get(context, key, "");


        // An absent or empty entry returns defalutItem unchanged; otherwise the parsed JSON
        // replaces it.
        if (!TextUtils.isEmpty(json)) {
            //默认的类型将会丢失泛型信息
            defalutItem = jsonEntity.fromJson(json, type);
        }

        return defalutItem;
    }


}
