package com.eldedor.app.decor.widget.view

import kotlin.math.sin

/**
 * Falls from 0 to -duration/2 at the midpoint, then climbs back to 0 at duration.
 */
internal fun Float.toTriangularWave(duration: Float): Float = if (this < duration / 2) -this else this - duration

internal fun Float.toPaintAlpha(duration: Float): Int = when {
    this < duration / 8f -> (PROGRESS_MAX_ALPHA * (this * 8f / duration)).toInt()
    // This 153 must match PROGRESS_MAX_ALPHA so that alpha reaches 0 exactly at duration.
    this > 7f * duration / 8f -> PROGRESS_MAX_ALPHA - (153f * 8f * 1f / duration * (this - 7f * duration / 8f)).toInt()
    else -> PROGRESS_MAX_ALPHA
}

/**
 * 使用 sin 函数让进度动起来
 */
@Suppress("MagicNumber")
internal fun Float.toProgress(duration: Float): Float {
    // Eases from 0 to 1 over the first two thirds, then holds at 1. With duration 1440, t = 480
    // gives 0.5.
    val progress = if (this < 2f * duration / 3f) {
        // x = t * π * 1.5 / duration - π * 0.5
        val x = this * 4.71238898038469 / duration - Math.PI * 0.5
        // y = sin(x) * 0.5 + 0.5
        0.5 * Math.sin(x) + 0.5
    } else {
        1.0
    }
    return progress.toFloat()
}

internal fun Float.toMaskAlpha(duration: Float): Int {
    return when {
        this < duration / 4f -> {
            (sin(this * 9.42477796076938 / duration - Math.PI * 0.5) + 1)
                .div(4)
                .times(2 * MASK_ALPHA)
                .toInt()
        }
        // 768 is 8 × MASK_ALPHA, so the mask fades to 0 at duration.
        this > 7f * duration / 8f -> MASK_ALPHA - (768f / duration * (this - 7f * duration / 8f)).toInt()
        else -> MASK_ALPHA
    }
}

private fun Float.toBlurRadius(duration: Float, maxRadius: Float = 25f): Float {
    var radius = maxRadius
    if (this < duration / 4f) {
        radius = radius / 2 + radius / 2 * sin(12.566370614359172 * this / duration - Math.PI * 0.5).toFloat()
    } else if (this > 7f * duration / 8f) {
        radius -= radius / 2 * (sin(25.132741228718345 * (this - 7f * duration / 8f) / duration - Math.PI * 0.5) + 1).toFloat()
    }
    return radius
}

private const val DEFAULT_ANIM_DURATION = 1440

private const val PROGRESS_MAX_ALPHA = 153

private const val MASK_ALPHA = 96
