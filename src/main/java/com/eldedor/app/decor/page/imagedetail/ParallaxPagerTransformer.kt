/*
 * A ViewPager transformer that moves a child view, found by id, against the page's scroll to give
 * a parallax effect, and that shrinks every page that is not exactly centered when scale is
 * non-zero.
 */
package com.eldedor.app.decor.page.imagedetail

import android.view.View

import androidx.annotation.IdRes
import androidx.annotation.Px
import androidx.viewpager.widget.ViewPager

class ParallaxPagerTransformer(@IdRes private val parallaxViewId: Int) : ViewPager.PageTransformer {

    @Px
    var scale: Float = 0.toFloat()

    /** 视差位移系数 */
    var parallaxMultiplier = 0.3f

    override fun transformPage(view: View, position: Float) {
        val parallaxView = view.findViewById<View>(parallaxViewId)
        if (parallaxView != null && position > -1 && position < 1) {
            val width = parallaxView.width
            // For example, a width of 1000, a position of 0.5 and a multiplier of 0.3 give a
            // translationX of -150.
            parallaxView.translationX = -(width * position * parallaxMultiplier)

            if (scale != 0f) {
                val viewWidth = view.width
                // scale is a pixel amount taken off the page width, so a 1000px page with a scale
                // of 100 is drawn at 0.9.
                val scaleValue = (viewWidth - scale) / viewWidth
                if (position == 0f) {
                    view.scaleX = 1f
                    view.scaleY = 1f
                } else {
                    view.scaleX = scaleValue
                    view.scaleY = scaleValue
                }
            }
        }
    }
}
