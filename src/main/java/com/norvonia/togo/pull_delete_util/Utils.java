/*
 * Reads the current display width in pixels from the context's resources.
 */
package com.norvonia.togo.pull_delete_util;

import android.content.Context;

/**
 * 左滑删除条目的尺寸工具
 */
public class Utils {

    /** 屏幕宽度 (px): 条目内容占满这一宽度, 删除按钮在其右 */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
