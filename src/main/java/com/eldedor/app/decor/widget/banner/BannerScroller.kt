/*
 * Both startScroll overloads pass the stored duration (800 ms until setDuration changes it) to
 * Scroller's five-argument form, so each scroll a pager starts with this scroller lasts that long.
 */
package com.eldedor.app.decor.widget.banner

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * The scroller BannerManager puts into its ViewPager: every page change takes [setDuration] ms.
 */
class BannerScroller @JvmOverloads constructor(context: Context, interpolator: Interpolator? = null) :
    Scroller(context, interpolator) {

    private var duration = 800

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, duration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // The duration argument is dropped in favour of the field.
        super.startScroll(startX, startY, dx, dy, this.duration)
    }
}
