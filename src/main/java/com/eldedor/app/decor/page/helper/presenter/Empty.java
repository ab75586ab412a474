package com.eldedor.app.decor.page.helper.presenter;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks for the values pages pass around: null, text, collections, maps and arrays.
 */
public final class Empty {
    private Empty() {
    }

    public static boolean isEmpty(Object value) {
        if (value == null) return true;
        if (value instanceof CharSequence) return ((CharSequence) value).length() == 0;
        if (value instanceof Collection) return ((Collection<?>) value).isEmpty();
        if (value instanceof Map) return ((Map<?, ?>) value).isEmpty();
        if (value.getClass().isArray()) return Array.getLength(value) == 0;
        return false;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    /**
     * True when none of the values is empty.
     */
    public static boolean isNotEmpty(Object... values) {
        return !hasEmpty(values);
    }

    /**
     * True when at least one of the values is empty.
     */
    public static boolean hasEmpty(Object... values) {
        for (Object value : values) {
            if (isEmpty(value)) return true;
        }
        return false;
    }

    /**
     * True when every one of the values is empty.
     */
    public static boolean isAllEmpty(Object... values) {
        for (Object value : values) {
            if (!isEmpty(value)) return false;
        }
        return true;
    }
}
