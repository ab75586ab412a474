/*
 * Checks whether every runtime permission in a list is granted, and asks the system for them. The
 * answer comes back to the activity's onRequestPermissionsResult under the given request code.
 */
package com.norvonia.togo.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 运行时权限: 是否都已授予, 及向用户申请
 */
public class EasyPermissions {

    /**
     * Returns false at the first permission not granted; an empty list counts as all granted.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** rationale 为申请的理由, 系统的申请框自己说明, 这里不另外显示 */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }
}
