/*
 * Holds how one spotlight target is shown: which view is lit, which overlay sits beside it, and
 * how the overlay is placed. The Spotlight reads it during drawing and placement. Both views are
 * held through WeakReference, so Spotlight throws if either has been collected.
 */
package com.pelredex.eldedor.ui.spotlight

import android.graphics.PointF
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IntDef
import com.pelredex.eldedor.ui.spotlight.shape.LightShape
import java.lang.ref.WeakReference

class SpotlightTarget(target: View, overlay: View) {

    @Direction
    var direction: Int = Gravity.TOP

    @Alignment
    var alignment: Int = Gravity.CENTER

    // 亮出来区域的形状
    var lightShape: LightShape? = null

    // 间距, 紧贴时为0
    var spacing: Int = 0

    // 沿对齐方向偏移的像素
    var offsetPixel: Int = 0

    // 是否要随滚动而移动
    var isSticky: Boolean = false

    /**
     * Spotlight calls this with the overlay's FrameLayout params after setting WRAP_CONTENT, which
     * lets it override size or margins.
     */
    var overlayComposer: ((FrameLayout.LayoutParams) -> Unit)? = null

    // 亮出来的对象
    val targetView: WeakReference<View> = WeakReference(target)

    /**
     * Taken once from the target's x/y at construction and never updated; Spotlight draws the
     * light shape at this point.
     */
    val point: PointF = PointF(target.x, target.y)

    // 要在靠近亮出来的对象旁边靠着显示的东西
    val overlayView: WeakReference<View> = WeakReference(overlay)

    /**
     * build() copies every option onto a new SpotlightTarget; the defaults are TOP direction,
     * CENTER alignment, zero spacing and offset, not sticky, no shape and no composer.
     */
    class Builder(private val target: View, private val overlay: View) {

        private var lightShape: LightShape? = null
        private var spacing: Int = 0
        private var offsetPixel: Int = 0
        private var isSticky: Boolean = false
        private var overlayComposer: ((FrameLayout.LayoutParams) -> Unit)? = null

        @Direction
        private var direction: Int = Gravity.TOP

        @Alignment
        private var alignment: Int = Gravity.CENTER

        fun setIsSticky(isSticky: Boolean) = apply { this.isSticky = isSticky }

        fun setDirection(@Direction direction: Int) = apply { this.direction = direction }

        fun setAlignment(@Alignment alignment: Int) = apply { this.alignment = alignment }

        fun setSpacing(spacing: Int) = apply { this.spacing = spacing }

        fun setOffsetPixel(offsetPixel: Int) = apply { this.offsetPixel = offsetPixel }

        fun setOverlayComposer(composer: (FrameLayout.LayoutParams) -> Unit) = apply {
            this.overlayComposer = composer
        }

        fun setLightShape(lightShape: LightShape) = apply { this.lightShape = lightShape }

        fun build() = SpotlightTarget(target, overlay).apply {
            isSticky = this@Builder.isSticky
            overlayComposer = this@Builder.overlayComposer
            direction = this@Builder.direction
            alignment = this@Builder.alignment
            spacing = this@Builder.spacing
            offsetPixel = this@Builder.offsetPixel
            lightShape = this@Builder.lightShape
        }
    }

    /**
     * The annotation has SOURCE retention, so it only guides lint; at runtime, values outside this
     * set make computeOverlayPosition throw.
     */
    @IntDef(Gravity.TOP, Gravity.BOTTOM, Gravity.START, Gravity.END)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Direction

    /**
     * Under TOP/BOTTOM directions, START and END align horizontal edges; under START/END
     * directions, they align the top and bottom edges.
     */
    @IntDef(Gravity.START, Gravity.END, Gravity.CENTER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Alignment
}
