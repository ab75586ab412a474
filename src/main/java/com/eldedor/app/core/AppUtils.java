/*
 * Reports which of six share slots can be offered by checking whether given packages are
 * installed. IsAppsAvailible fills a six-slot flag array from three package checks, and each check
 * scans the full installed-package list through isAppAvailable.
 */
package com.eldedor.app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 判断app是否安装，安装后才显示相应的分享地址
 *
 * @deprecated
 */
@Deprecated
public class AppUtils {

    /**
     * Slots follow the six share entries in order. Slots 0 and 1 copy one check, slots 3 and 4
     * copy another, and slot 5 is set true without any check.
     */
    public static boolean[] IsAppsAvailible(Context mContext) {
        boolean[] appsAv = new boolean[6];
        appsAv[0] = isWechatAvailable(mContext);
        appsAv[1] = appsAv[0];
        appsAv[2] = isWeiBoClientAvailable(mContext);
        appsAv[3] = isQQClientAvailable(mContext);
        appsAv[4] = appsAv[3];
        appsAv[5] = true;
        return appsAv;
    }

    private static boolean isAppAvailable(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        // Fetches every installed package with no extra flags and compares names one by one, so
        // each call costs a full scan. A null list yields false.
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        if (pkgList != null) {
            for (int i = 0; i < pkgList.size(); i++) {
                PackageInfo pI = pkgList.get(i);
                if (pI.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isWechatAvailable(Context context) {
        final String tencentWechatPackageName = "com.tencent.mm";
        return isAppAvailable(context, tencentWechatPackageName);
    }

    private static boolean isQQClientAvailable(Context context) {
        final String tencentQQPackageName = "com.tencent.mobileqq";
        return isAppAvailable(context, tencentQQPackageName);
    }

    private static boolean isWeiBoClientAvailable(Context context) {
        final String tencentWeiboPackageName = "com.sina.weibo";
        return isAppAvailable(context, tencentWeiboPackageName);
    }
}
