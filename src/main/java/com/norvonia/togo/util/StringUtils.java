/*
 * Static string helpers for tokenizing text and matching a value against several candidates.
 */
package com.norvonia.togo.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StringUtils {

    public static List<String> split(String content, String split) {
        List<String> listString = new ArrayList<>();
        if ( ! TextUtils.isEmpty(content) && ! TextUtils.isEmpty(split)) {
            // StringTokenizer treats each character of split as a separate delimiter and drops
            // empty tokens, so "a,,b" with "," gives [a, b].
            StringTokenizer tokenizer = new StringTokenizer(content, split);
            while (tokenizer.hasMoreTokens()) {
                listString.add(tokenizer.nextToken());
            }
        }
        return listString;
    }

    public static boolean equalStringOr(String target, String... strings) {
        boolean result = false;
        // A null or empty target returns false even when a candidate is also empty.
        if (! TextUtils.isEmpty(target) && strings != null) {
            for (String content: strings) {
                if (target.equals(content)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
}
