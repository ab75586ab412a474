/*
 * Keeps one shared instance of each interpolator, created on first read by a locked lazy delegate
 * and then reused by every caller.
 */
package com.eldedor.app.core.anim

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

/**
 * 常用插值器工具。
 */
object Interpolators {

    /**
     * JvmStatic lets Java callers read these as static getters instead of going through INSTANCE.
     */
    @JvmStatic
    val ACCELERATE_DECELERATE: AccelerateDecelerateInterpolator by lazy {
        AccelerateDecelerateInterpolator()
    }

    @JvmStatic
    val ACCELERATE: AccelerateInterpolator by lazy {
        AccelerateInterpolator()
    }

    @JvmStatic
    val DECELERATE: DecelerateInterpolator by lazy {
        DecelerateInterpolator()
    }

    @JvmStatic
    val Spring: SpringInterpolator by lazy {
        SpringInterpolator()
    }
}
