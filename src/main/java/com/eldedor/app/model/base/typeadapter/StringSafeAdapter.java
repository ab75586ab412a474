/*
 * Gson adapter for String fields that reads any value through getAsString. If that throws, it logs
 * the exception and returns null instead of failing the whole parse. Serialisation wraps the
 * string in a JsonPrimitive.
 */
package com.eldedor.app.model.base.typeadapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;

/**
 * String 类型的字段无法按字符串读取时返回 null
 */

public class StringSafeAdapter
        implements JsonSerializer<String>, JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement j, Type t, JsonDeserializationContext c)
            throws JsonParseException {
        try {
            // Numbers and booleans come back as their text, for example 42 becomes "42" and true
            // becomes "true". A JSON object throws here and ends up as null.
            return j.getAsString();
        } catch (Exception e) {
            Logger.e(e.getMessage(), e);
        }
        return null;
    }

    @Override
    public JsonElement serialize(String s, Type t, JsonSerializationContext c) {
        return new JsonPrimitive(s);
    }
}
