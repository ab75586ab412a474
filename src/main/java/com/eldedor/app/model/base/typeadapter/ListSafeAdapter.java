/*
 * Gson deserializer for List fields that accepts a single object where an array is expected. An
 * array is deserialized element by element with the list's declared item type, and a lone object
 * becomes a one-element list. Any other value, such as a primitive, gives an empty list with a
 * warning. No serializer is defined, so writing uses Gson's default.
 */
package com.eldedor.app.model.base.typeadapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 服务端返回的json数组内容可能是一个对象或数组, 这里进行统一处理成数组
 */

public class ListSafeAdapter
        implements JsonDeserializer<List<?>> {

    @Override
    public List<?> deserialize(JsonElement j, Type t, JsonDeserializationContext c)
            throws JsonParseException {
        if (j.isJsonArray()) { // 接收到的就是 List
            JsonArray array = j.getAsJsonArray();

            // The field must be declared with a type argument such as List<Foo>. A raw List type
            // fails this cast.
            Type itemType = ((ParameterizedType) t).getActualTypeArguments()[0];

            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.size(); ++i) {
                // Each element goes through the context, so any adapter registered for the item
                // type is applied to it.
                list.add(c.deserialize(array.get(i), itemType));
            }

            return list;
        } else if (j.isJsonObject()) { // 接收到的是单个对象 {}
            Type itemType = ((ParameterizedType) t).getActualTypeArguments()[0];

            // 保持结构为 List
            return Collections.singletonList(c.deserialize(j, itemType));
        } else { // 其它情况返回空 List
            Logger.w("定义为 List 的字段接收到的却是");
            // The shared empty list is also immutable.
            return Collections.emptyList();
        }
    }
}
