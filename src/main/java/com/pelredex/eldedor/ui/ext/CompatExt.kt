/*
 * Invokes above21 on API 21 (Lollipop) or later, otherwise default.
 */
package com.pelredex.eldedor.ui.ext

import android.os.Build

fun <T> Any.compat21(above21: () -> T, default: () -> T): T
    = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) above21.invoke() else default.invoke()
