package com.pelredex.eldedor.kit.ui

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View

/**
 * Converts dp and sp to pixels and reads the display and status bar sizes.
 */
object DimensionKit {

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = dp2px(context, dp.toFloat()).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun dp2px(view: View, dp: Int): Int = dp2px(view.context, dp)

    @JvmStatic
    fun sp2px(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    /**
     * dp to pixels by the system's display metrics, for callers without a context at hand.
     */
    @JvmStatic
    fun getDp(dp: Int): Int = getDp(dp.toFloat()).toInt()

    @JvmStatic
    fun getDp(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun getDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getDisplayHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Width first, then height.
     */
    @JvmStatic
    fun getDisplaySize(context: Context): Pair<Int, Int> = getDisplayWidth(context) to getDisplayHeight(context)

    /**
     * The system's status_bar_height dimension, or 0 where the system has none.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
