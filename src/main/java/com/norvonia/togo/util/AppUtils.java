/*
 * Thin wrappers that say whether share target apps are installed, by calling core helpers for the
 * same checks.
 */
package com.norvonia.togo.util;

import android.content.Context;

/**
 * 判断微信等分享目标是否安装
 */
public class AppUtils {

    /**
     * 下标与 SharePopupWindow 的图标顺序一致
     */
    public static boolean[] IsAppsAvailible(Context context) {
        // Returns the core helper's array unchanged.
        return com.eldedor.app.core.AppUtils.IsAppsAvailible(context);
    }

    public static boolean isWeixinAvilible(Context context) {
        return com.eldedor.app.core.AppUtils.isWechatAvailable(context);
    }
}
