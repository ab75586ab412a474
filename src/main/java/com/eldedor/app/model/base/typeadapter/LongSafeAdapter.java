/*
 * Gson adapter for Long. An empty string or the text "null" gives 0L with a warning; anything else
 * goes through getAsLong. A NumberFormatException becomes a JsonSyntaxException, so Gson fails the
 * parse.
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
 * <p>Long 类型的字段为空字符串或 "null" 时转为 0L</p>
 */
public class LongSafeAdapter implements JsonSerializer<Long>, JsonDeserializer<Long> {

	@Override
	public Long deserialize(JsonElement j, Type t, JsonDeserializationContext c) throws JsonParseException {
		// The number 42 and the string "42" both give 42L. The string "4.2" fails at getAsLong and
		// is rethrown.
		if (!j.getAsString().equals("") && !j.getAsString().equals("null")) {
			try {
				return j.getAsLong();
			} catch (NumberFormatException e) {
				throw new JsonSyntaxException(e);
			}
		} else {
			Logger.w("定义为 Long 的字段接收到的却是空字符串/\"null\", 已安全转换为默认值 0L.");
			return 0L;
		}
	}

	@Override
	public JsonElement serialize(Long d, Type t, JsonSerializationContext c) {
        return new JsonPrimitive(d);
	}
}
