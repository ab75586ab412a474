/*
 * Lets Retrofit read and write request and response bodies as plain strings and primitive values.
 * Each method checks the requested Java type by identity. For a supported type it hands back a
 * shared converter; otherwise it returns null so that Retrofit moves on to the next factory it was
 * given.
 */
package com.norvonia.togo.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ScalarsConverterFactory extends Converter.Factory {
    public static ScalarsConverterFactory create() {
        return new ScalarsConverterFactory();
    }

    /**
     * Private, so instances come only from create().
     */
    private ScalarsConverterFactory() {

    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations,
                                                          Retrofit retrofit) {
        // Only String and the eight primitives with their wrappers pass this check; a generic type
        // such as List<String> matches none of them and gets null.
        if (type != String.class && type != boolean.class && type != Boolean.class
                && type != byte.class && type != Byte.class && type != char.class
                && type != Character.class && type != double.class && type != Double.class
                && type != float.class && type != Float.class && type != int.class
                && type != Integer.class && type != long.class && type != Long.class
                && type != short.class && type != Short.class) {
            return null;
        }

        // One converter instance serves every accepted type.
        return ScalarRequestBodyConverter.INSTANCE;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        Converter<ResponseBody, ?> converter;
        // Each branch accepts both the primitive class and its wrapper: a body declared as int
        // arrives as int.class and gets the Integer converter.
        if (type == String.class) {
            converter = ScalarResponseBodyConverters.StringResponseBodyConverter.INSTANCE;
        } else if (type == Boolean.class || type == boolean.class) {
            converter = ScalarResponseBodyConverters.BooleanResponseBodyConverter.INSTANCE;
        } else if (type == Byte.class || type == byte.class) {
            converter = ScalarResponseBodyConverters.ByteResponseBodyConverter.INSTANCE;
        } else if (type == Character.class || type == char.class) {
            converter = ScalarResponseBodyConverters.CharacterResponseBodyConverter.INSTANCE;
        } else if (type == Double.class || type == double.class) {
            converter = ScalarResponseBodyConverters.DoubleResponseBodyConverter.INSTANCE;
        } else if (type == Float.class || type == float.class) {
            converter = ScalarResponseBodyConverters.FloatResponseBodyConverter.INSTANCE;
        } else if (type == Integer.class || type == int.class) {
            converter = ScalarResponseBodyConverters.IntegerResponseBodyConverter.INSTANCE;
        } else if (type == Long.class || type == long.class) {
            converter = ScalarResponseBodyConverters.LongResponseBodyConverter.INSTANCE;
        } else if (type == Short.class || type == short.class) {
            converter = ScalarResponseBodyConverters.ShortResponseBodyConverter.INSTANCE;
        } else {
            // Unsupported types, including generic ones, get null here.
            return null;
        }

        return converter;
    }
}
