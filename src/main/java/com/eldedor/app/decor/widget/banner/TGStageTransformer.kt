/*
 * Scales each banner page by its offset from the centre. The centred page is full size, the scale
 * falls linearly to MAX_X_SCALE and MAX_Y_SCALE one page away and stays there beyond that. Each
 * page pivots on the side facing the centre.
 */
package com.eldedor.app.decor.widget.banner

import android.view.View

import androidx.viewpager.widget.ViewPager

class TGStageTransformer:ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.pivotY = page.height / 2f
        if (position < -1) {
            // [-Infinity,-1)
            page.pivotX = page.width.toFloat()
            page.scaleX = MAX_X_SCALE
            page.scaleY = MAX_Y_SCALE
        } else if (position < 0) { // [-1,0)
            page.pivotX = page.width.toFloat()
            page.scaleX = 1 - (1 - MAX_X_SCALE) * -position
            page.scaleY = 1 - -position * (1 - MAX_Y_SCALE)
        } else if (position <= 1) { // [0,1]
            page.pivotX = 0f
            // At position 0.5, scaleX is about 0.884 and scaleY about 0.883.
            page.scaleX = 1 - (1 - MAX_X_SCALE) * position
            page.scaleY = 1 - position * (1 - MAX_Y_SCALE)
        } else {
            if (position > 1) { // (1,+Infinity]
                page.pivotX = 0f
                page.scaleX = MAX_X_SCALE
                page.scaleY = MAX_Y_SCALE
            }
        }
    }
}
