/*
 * True for null or a zero-length string; whitespace alone counts as not empty.
 */
package com.norvonia.togo.widget.timeselector;

/**
 * 文本判空
 */
public class TextUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
