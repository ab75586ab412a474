package com.eldedor.app.decor.widget

import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import com.pelredex.eldedor.kit.ui.DimensionKit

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

/**
 * The function form of outlineProviderCompat, for callers that set it with a call.
 */
@JvmName("applyOutlineProviderCompat")
fun View.setOutlineProviderCompat(provider: ViewOutlineProvider?) {
    outlineProviderCompat = provider
}

@JvmName("applyOutlineProviderCompatTo")
fun setOutlineProviderCompat(view: View, provider: ViewOutlineProvider?) = view.setOutlineProviderCompat(provider)

/**
 * Outlines the pages clip and shadow their views with: CORNER_{radius}DP_ALPHA_{tenths} rounds the
 * corners by that many dp and casts a shadow of that alpha (ALPHA_2 is 0.2).
 */
object OutlineProviders {
    @JvmField
    val CORNER_2DP_ALPHA_2: ViewOutlineProvider = corner(2f, 0.2f)
    @JvmField
    val CORNER_2DP_ALPHA_4: ViewOutlineProvider = corner(2f, 0.4f)
    @JvmField
    val CORNER_4DP_ALPHA_2: ViewOutlineProvider = corner(4f, 0.2f)
    @JvmField
    val CORNER_4DP_ALPHA_4: ViewOutlineProvider = corner(4f, 0.4f)
    @JvmField
    val BACKGROUND: ViewOutlineProvider = ViewOutlineProvider.BACKGROUND

    /** The background's own outline, with a shadow of the given alpha. */
    fun background(alpha: Float): ViewOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            ViewOutlineProvider.BACKGROUND.getOutline(view, outline)
            outline.alpha = alpha
        }
    }

    private fun corner(radiusDp: Float, alpha: Float): ViewOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, DimensionKit.dp2px(view.context, radiusDp))
            outline.alpha = alpha
        }
    }
}
