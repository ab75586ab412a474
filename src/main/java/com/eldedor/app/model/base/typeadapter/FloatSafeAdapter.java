/*
 * Gson adapter for Float that works like the Double version. An empty string or "null" gives 0f
 * with a warning, valid numbers go through getAsFloat, and bad text becomes a JsonSyntaxException.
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
 * <p>Float 类型的字段为空字符串或 "null" 时转为 0f</p>
 */
public class FloatSafeAdapter implements JsonSerializer<Float>, JsonDeserializer<Float> {

	@Override
	public Float deserialize(JsonElement j, Type t, JsonDeserializationContext c) throws JsonParseException {
		// getAsString is called twice. The value 2.5 or "2.5" parses to 2.5f, while "x" fails and
		// is rethrown.
		if (!j.getAsString().equals("") && !j.getAsString().equals("null")) {
			try {
				return j.getAsFloat();
			} catch (NumberFormatException e) {
				throw new JsonSyntaxException(e);
			}
		} else {
			Logger.w("定义为 Float 的字段接收到的却是空字符串/\"null\", 已安全转换为默认值 0f.");
			return 0f;
		}
	}

	@Override
	public JsonElement serialize(Float d, Type t, JsonSerializationContext c) {
        return new JsonPrimitive(d);
	}
}
