/*
 * Checks whether an app with a given package name is installed by scanning the whole
 * installed-package list.
 */
package com.eldedor.app.decor.page.helper.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * Helper
 */

public class Helper {

    /**
     * 检查当前应用是否存在
     *
     * @param context
     * @param pkg
     * @return
     */
    public static boolean isAvailable(@NonNull Context context,
                                      @NonNull String pkg) {
        boolean isA = false;
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // Flags of 0 ask only for basic package info, which is enough to read packageName.
        List<PackageInfo> info = packageManager.getInstalledPackages(0);
        // A null or empty list leaves the result false.
        if (Empty.isNotEmpty(info)) {
            for (int i = 0; i < info.size(); i++) {
                // Exact, case-sensitive match; the loop stops at the first hit.
                if (pkg.equals(info.get(i).packageName)) {
                    isA = true;
                    break;
                }
            }
        }
        return isA;
    }


}
