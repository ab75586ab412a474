package com.pelredex.eldedor.kit.ui

import android.content.Context
import android.view.View

/**
 * Extension forms of DimensionKit.dp2px: a whole dp gives whole pixels, a fractional one gives
 * fractional pixels.
 */
fun Context.dp2px(dp: Int): Int = DimensionKit.dp2px(this, dp)

fun Context.dp2px(dp: Float): Float = DimensionKit.dp2px(this, dp)

fun View.dp2px(dp: Float): Float = DimensionKit.dp2px(context, dp)
