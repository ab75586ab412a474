/*
 * Reports on the active network through ConnectivityManager: whether it is connected, and a coarse
 * type label used in API timing reports. showNoNetWork shows a short toast through T.
 */
package com.norvonia.togo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtils {

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 接口耗时统计用的网络类型: "wifi", "mobile", 没有网络时为 "none"
     */
    public static String getNetTypeForApiTime(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is labelled "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** 提示没有网络 */
    public static void showNoNetWork(Context context) {
        T.showShort(context, "网络不可用, 请检查网络设置");
    }
}
