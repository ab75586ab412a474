package com.eldedor.app.decor.widget

import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Below Lollipop the getter returns null and the setter does nothing.
 */
var View.outlineProviderCompat: ViewOutlineProvider?
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) outlineProvider else null
    set(value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clipping is on only while a provider is set.
            clipToOutline = value != null
            outlineProvider = value
        }
    }
