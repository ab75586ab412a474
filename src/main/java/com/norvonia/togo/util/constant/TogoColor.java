/*
 * Extends Color with one extra opaque light-pink constant in ARGB form.
 */
package com.norvonia.togo.util.constant;

import android.graphics.Color;
import android.support.annotation.ColorInt;

public class TogoColor extends Color {

    // 粉色
    @ColorInt
    public static final int LINTPINK = 0xffffb6c1;
}
