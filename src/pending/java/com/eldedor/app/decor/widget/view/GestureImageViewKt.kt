/*
 * Maps a time elapsed within an animation of a given duration to drawing values: a signed offset,
 * an eased progress, paint and mask alpha, and a blur radius, each piecewise over fractions of
 * that duration.
 */
package com.eldedor.app.decor.widget.view

import kotlin.math.PI
import kotlin.math.sin

/**
 * The result falls linearly to minus half the duration at the midpoint, then climbs back to zero;
 * with duration 1440, 1000 gives -440.
 */
internal fun Float.toTriangularWave(duration: Float) = if (this < duration / 2) {
    -this
} else {
    this - duration
}

// Eases from 0 to 1 over the first two thirds of the duration, then stays at 1.
internal fun Float.toProgress(duration: Float) = if (this < 2 * duration / 3f) {
    (sin(PI * this * 3 / 2 / duration - PI / 2) + 1) / 2
} else {
    1.0
}.toFloat()

// Fades in during the first eighth of the duration and out during the last eighth.
internal fun Float.toPaintAlpha(duration: Float) = (if (this < duration / 8f) {
    PROGRESS_MAX_ALPHA * this * 8 / duration
} else {
    if (this > 7 * duration / 8f) {
        PROGRESS_MAX_ALPHA - (PROGRESS_MAX_ALPHA * 8 / duration * (this - 7 * duration / 8)).toInt()
    } else {
        PROGRESS_MAX_ALPHA
    }
}).toInt()

internal fun Float.toMaskAlpha(duration: Float) = (if (this < duration / 4f) {
    // A sine ease from 0 at the start to MASK_ALPHA at a quarter of the duration.
    MASK_ALPHA * 2 * (sin(PI * this * 4 / duration - PI / 2) + 1) / 4
} else {
    if (this > 7 * duration / 8f) {
        // Falls linearly to 0 when the elapsed time reaches the duration.
        MASK_ALPHA - (8 * MASK_ALPHA / duration * (this - 7 * duration / 8)).toInt()
    } else {
        MASK_ALPHA
    }
}).toInt()

/**
 * Eases from 0 to maxRadius over the first quarter, holds, then eases back to 0 over the last
 * eighth.
 */
private fun Float.toBlurRadius(duration: Float, maxRadius: Float = 25f) = if (this < duration / 4f) {
    maxRadius / 2 + maxRadius / 2 * sin(4 * PI * this / duration - PI / 2).toFloat()
} else {
    if (this > 7 * duration / 8f) {
        maxRadius - maxRadius / 2 * (sin(8 * PI * (this - 7 * duration / 8) / duration - PI / 2) + 1).toFloat()
    } else {
        maxRadius
    }
}

private const val DEFAULT_ANIM_DURATION = 1440
private const val PROGRESS_MAX_ALPHA = 153
private const val MASK_ALPHA = 96
