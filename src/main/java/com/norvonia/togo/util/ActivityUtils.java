/*
 * Starts a screen by its class, copying an optional Bundle into the Intent extras, either plainly
 * or for a result.
 */
package com.norvonia.togo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 打开页面, 参数放在 Intent 的 extras 里
 */
public class ActivityUtils {

    public static void startActivity(Context from, Class<?> cls) {
        startActivity(from, cls, null);
    }

    public static void startActivity(Context from, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(from, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting from a context that is not an Activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /**
     * The answer arrives in from's onActivityResult with this requestCode. No new-task flag is
     * needed, since from is always an Activity.
     */
    public static void startActivity(Activity from, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(from, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivityForResult(intent, requestCode);
    }
}
