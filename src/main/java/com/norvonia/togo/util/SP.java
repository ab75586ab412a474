/*
 * Stores and reads single values in one private SharedPreferences file named by FILE_NAME. put
 * picks the typed setter from the runtime class of value. get picks the typed getter from the
 * runtime class of defaultValue, so a value must be read back with a default of the same type it
 * was stored as.
 */
package com.norvonia.togo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的存取, 按默认值的类型读出
 */
public class SP {
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as Double, and null are stored as their String.valueOf text;
            // for example, null becomes "null". Such values can only be read back with a String
            // default.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but the new value is seen by the next get at
        // once.
        editor.apply();
    }

    /**
     * 读出的类型与 defaultValue 相同; 没有存过时返回 defaultValue
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default, or a default of any other type, yields null. Reading a key that was
        // stored under a different type makes SharedPreferences throw ClassCastException.
        return null;
    }

    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
