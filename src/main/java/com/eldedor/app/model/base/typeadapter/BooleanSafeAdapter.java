/*
 * Gson adapter that reads Boolean fields leniently. The string forms "0" and "-1" become false and
 * "1" becomes true, each with a warning; other values go through getAsBoolean, and a
 * NumberFormatException there is logged and gives false. Serialisation writes a plain JSON
 * primitive.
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
 * 安全的 Boolean 传输型
 */

public class BooleanSafeAdapter
        implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement j, Type t, JsonDeserializationContext c)
            throws JsonParseException {
        // The JSON number 1 and the string "1" both read as "1" here. A value such as 1.0 reads as
        // "1.0" and falls to the default branch.
        switch (j.getAsString()) {
            case "0":
            case "-1":
                Logger.w("定义为 Boolean 的字段接收到的却是 0/-1, 已安全转换为 false.");
                return false;
            case "1":
                Logger.w("定义为 Boolean 的字段接收到的却是 1, 已安全转换为 true.");
                return true;
            default:
                try {
                    // A non-boolean primitive such as "yes" or 2 is parsed by Boolean.parseBoolean
                    // rules and gives false.
                    return j.getAsBoolean();
                } catch (NumberFormatException e) {
                    Logger.e(e.getMessage());
                }
                return false;
        }
    }

    @Override
    public JsonElement serialize(Boolean b, Type t, JsonSerializationContext c) {
        return new JsonPrimitive(b);
    }
}
