package com.pelredex.eldedor.kit.ui

import android.app.Activity
import android.os.Build
import android.view.Window
import android.view.WindowManager

/**
 * Display cutout (notch) helpers.
 */
object UIKit {

    /**
     * True when the window of the activity reports a display cutout (Android P and later).
     */
    @JvmStatic
    fun getDeviceHaveNotch(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        return activity.window?.decorView?.rootWindowInsets?.displayCutout != null
    }

    /**
     * Lets the window draw into the cutout area at the short edges.
     */
    @JvmStatic
    fun enableDrawNotch(window: Window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        window.attributes = window.attributes.apply {
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}
