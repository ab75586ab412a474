/*
 * Kotlin extensions that route text appearance, drawables, tint, colors, permission checks,
 * tooltips and vibration through AndroidX compat helpers, checking the SDK level where a platform
 * API only exists from Android O.
 */
package com.eldedor.app.core.foundation

import android.Manifest
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresPermission
import androidx.annotation.StyleRes
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat

fun TextView.setTextAppearanceCompat(@StyleRes resId: Int) {
    TextViewCompat.setTextAppearance(this, resId)
}

/**
 * The non-null assertion throws a NullPointerException if ContextCompat returns null for the
 * resource.
 */
fun Context.getDrawableCompat(@DrawableRes resId: Int) = ContextCompat.getDrawable(this, resId)!!

fun Drawable.tintCompat(@ColorInt color: Int) {
    DrawableCompat.setTint(this, color)
}

fun Context.checkSelfPermissionCompat(permission: String) =
        ContextCompat.checkSelfPermission(this, permission)

fun Context.getColorCompat(@ColorRes color: Int) = ContextCompat.getColor(this, color)

private inline fun <reified T: Any> Context.getService(): T? = ContextCompat.getSystemService(this, T::class.java)

var View.tooltipTextCompat: CharSequence?
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tooltipText else ""
    set(value) {
        TooltipCompat.setTooltipText(this, value)
    }

@RequiresPermission(Manifest.permission.VIBRATE)
fun Vibrator.oneShot(timeInMills: Long, amplitude: Int = DEFAULT_AMPLITUDE) {
    // On Android O and later the call builds an effect that carries the amplitude; older versions
    // call the duration-only overload, which ignores amplitude.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrate(VibrationEffect.createOneShot(timeInMills, amplitude))
    } else {
        vibrate(timeInMills)
    }
}

/**
 * Computed on each read, so VibrationEffect is only touched on Android O and later.
 */
private val DEFAULT_AMPLITUDE: Int
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) VibrationEffect.DEFAULT_AMPLITUDE else -1
