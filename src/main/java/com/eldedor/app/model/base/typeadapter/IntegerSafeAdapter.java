/*
 * Gson adapter for int and Integer that tries getAsInt first and inspects the text only if that
 * fails. "" and "null" give 0, and "false" and "true" in any case give 0 and 1. Any other text
 * rethrows the original exception. Serialisation wraps the value in a JsonPrimitive.
 */
package com.eldedor.app.model.base.typeadapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * <p>int或Integer类型的字段为空字符串、"null" 或 false 时设为0, 为 true 时设为1</p>
 */

public class IntegerSafeAdapter
        implements JsonSerializer<Integer>, JsonDeserializer<Integer> {


    @Override
    public Integer deserialize(JsonElement j, Type t, JsonDeserializationContext c)
            throws JsonParseException {
        try {
            // A JSON number 12.5 truncates to 12 here. The string "12.5" fails to parse and
            // reaches the catch block.
            return j.getAsInt();

        } catch (Exception e) {
            // getAsString can itself throw, for example on a JSON object, and that exception
            // escapes the catch block.
            String value = j.getAsString();
            if (!"".equals(value) && !"null".equals(value)) {
                if ("false".equalsIgnoreCase(value)) {
                    return 0;
                }
                if ("true".equalsIgnoreCase(value)) {
                    return 1;
                }
                // Only unchecked exceptions can reach this point, so rethrowing needs no throws
                // clause.
                throw e;
            }
            return 0;
        }
    }

    @Override
    public JsonElement serialize(Integer src, java.lang.reflect.Type t,
                                 JsonSerializationContext c) {
        return new JsonPrimitive(src);
    }

}
