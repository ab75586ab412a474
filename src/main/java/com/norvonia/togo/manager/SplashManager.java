/*
 * Decides the kind of launch by comparing the version code saved in SP with the current one.
 */
package com.norvonia.togo.manager;

import android.content.Context;
import android.text.TextUtils;

import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.SP;

public class SplashManager {
    /**
     * 初次安装启动
     */
    public static final int MODE_NEW_INSTALL = 1;
    /**
     * 更新完成启动
     */
    public static final int MODE_UPDATE = 2;
    /**
     * 非更新再次启动
     */
    public static final int MODE_AGAIN = 3;

    private static  int launchMode = MODE_AGAIN;

    public static final String SHARE_NAME = SplashManager.class.getSimpleName();

    /**
     * An empty saved value gives MODE_NEW_INSTALL, a different value gives MODE_UPDATE, and an
     * equal value gives MODE_AGAIN. The first two cases save the current version, so only the
     * first call after an install or update reports it. Example: saved "5", current "6" returns
     * MODE_UPDATE once and MODE_AGAIN on later calls.
     */
    public static int getLaunchMode(Context context) {

        String lastVersion = (String) SP.get(context, SHARE_NAME, "");

        String currentVersion = CommonUtils.getVersionCode(context);

        if (TextUtils.isEmpty(lastVersion)) {
            launchMode = MODE_NEW_INSTALL;
            SP.put(context, SHARE_NAME, currentVersion);
        }
        else if (!lastVersion.equals(currentVersion)) {
            launchMode = MODE_UPDATE;
            SP.put(context, SHARE_NAME, currentVersion);
        } else {
            launchMode = MODE_AGAIN;
        }
        return launchMode;
    }
}
