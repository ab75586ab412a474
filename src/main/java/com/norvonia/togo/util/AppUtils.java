package com.norvonia.togo.util;

import android.content.Context;

/**
 * 判断微信是否安装
 */
public class AppUtils {

    public static boolean isWeixinAvilible(Context context) {
        return com.eldedor.app.core.AppUtils.isWechatAvailable(context);
    }
}
