/*
 * Gson adapter for Double. An empty string or the literal text "null" becomes 0d with a warning;
 * anything else goes through getAsDouble. Unparseable text becomes a JsonSyntaxException, so Gson
 * reports a normal parse error.
 */
package com.eldedor.app.model.base.typeadapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;

/**
 * <p>Double 类型的字段为空字符串或 "null" 时转为 0d</p>
 */
public class DoubleSafeAdapter implements JsonSerializer<Double>, JsonDeserializer<Double> {

	@Override
	public Double deserialize(JsonElement j, Type t, JsonDeserializationContext c) throws JsonParseException {
		// A JSON number such as 3.5 or the string "3.5" both parse. The string "abc" fails at
		// getAsDouble and is rethrown as a syntax error.
		if (!j.getAsString().equals("") && !j.getAsString().equals("null")) {
			try {
				return j.getAsDouble();
			} catch (NumberFormatException e) {
				throw new JsonSyntaxException(e);
			}
		} else {
			Logger.w("定义为 Double 的字段接收到的却是空字符串/\"null\", 已安全转换为默认值 0d.");
			return 0d;
		}
	}

	@Override
	public JsonElement serialize(Double d, Type t, JsonSerializationContext c) {
        return new JsonPrimitive(d);
	}
}
