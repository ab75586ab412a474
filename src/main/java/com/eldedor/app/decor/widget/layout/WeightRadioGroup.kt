/*
 * Lays out RadioGroup children as equal-width cells that wrap into rows, with totalWeight cells
 * per row. onMeasure computes each child's cell rectangle in findHorizontalHeight and stores it in
 * viewRectMap. onLayout only replays those stored rectangles, so each layout pass depends on the
 * measure pass before it.
 */
package com.eldedor.app.decor.widget.layout

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.Px

/**
 * 自定义等权重的RadioGroup
 */
class WeightRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {

    /**
     * 水平方向item间距
     */
    private var horizontalSpacing = 0

    /**
     * 垂直方向item间距
     */
    private var verticalSpacing = 0

    /**
     * 总计权重
     */
    private var totalWeight = 4

    /**
     * 子控件的布局坐标
     */
    private val viewRectMap = HashMap<View, Rect>()

    /**
     * Horizontal orientation is what routes onMeasure into findHorizontalHeight.
     */
    init {
        // 设置为水平方向布局
        orientation = RadioGroup.HORIZONTAL
    }

    /**
     * Width always takes the spec size whatever its mode, and in horizontal orientation the height
     * is replaced by the height of the wrapped rows.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)

        when (orientation) {
            RadioGroup.HORIZONTAL -> {
                height = findHorizontalHeight(widthMeasureSpec, heightMeasureSpec)
            }
            RadioGroup.VERTICAL -> {
                TODO("暂未支持")
            }
            else -> {
                // Do nothing
            }
        }
        setMeasuredDimension(width, height)
    }

    /**
     * A child with no entry in viewRectMap, such as one added after the last measure, is skipped.
     * The left and top arguments are not needed because the stored rects are already relative to
     * this group.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            val rect: Rect? = viewRectMap[childView]

            rect?.let {
                childView.layout(it.left, it.top, it.right, it.bottom)
            }
        }
    }

    /**
     * 设置item间距
     *
     * @param spacing 间距
     */
    fun setItemSpacing(@Px spacing: Int) {
        setItemSpacing(spacing, spacing)
    }

    /**
     * 设置item间距
     *
     * @param horizontalSpacing 水平方向间距
     * @param verticalSpacing 垂直方向间距
     */
    fun setItemSpacing(@Px horizontalSpacing: Int, @Px verticalSpacing: Int) {
        // This only stores the values, which take effect at the next measure because nothing here
        // requests a new layout.
        this.verticalSpacing = verticalSpacing
        this.horizontalSpacing = horizontalSpacing
    }

    /**
     * 设置总计权重
     *
     * @param weight 总计权重
     */
    fun setTotalWeight(weight: Int) {
        // Measuring divides by this value to get the cell width, so it is expected to be at least
        // 1.
        totalWeight = weight
    }

    /**
     * 重新计算横向View的实际高度
     *
     * @param widthMeasureSpec  original width measure spec
     * @param heightMeasureSpec original height measure spec
     * @return new height
     */
    private fun findHorizontalHeight(widthMeasureSpec: Int, heightMeasureSpec: Int): Int {
        var specHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        val specWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val parentWidth = specWidth - paddingEnd
        val availableWidth = parentWidth - paddingStart
        // For example, width 400 with padding 10 on each side, totalWeight 4 and horizontalSpacing
        // 12 gives availableWidth 380 and childWidth (380 - 36) / 4 = 86, and integer division
        // drops any remainder.
        val childWidth = (availableWidth - (totalWeight - 1) * horizontalSpacing) / totalWeight
        val childWidthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth - paddingStart, View.MeasureSpec.getMode(widthMeasureSpec))
        val childHeightSpec = View.MeasureSpec.makeMeasureSpec(specHeight, View.MeasureSpec.getMode(heightMeasureSpec))

        // measure each item
        var cdl = paddingStart
        var cdt = paddingTop
        var cdb = 0
        viewRectMap.clear()
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            // A non-negative childWidth yields an EXACTLY spec of that size, so every child gets
            // the same cell width whatever its own layout params ask for.
            val newWidthSpec = RadioGroup.getChildMeasureSpec(childWidthSpec, paddingStart + paddingEnd, childWidth)
            val newHeightSpec = RadioGroup.getChildMeasureSpec(childHeightSpec, paddingTop + paddingBottom, childView.layoutParams.height)
            childView.measure(newWidthSpec, newHeightSpec)

            // 计算item左上角的位置坐标
            // cdr includes the trailing gap. The wrap test subtracts it so the last item in a row
            // needs no spacing after it. On wrap, the next row starts below the tallest item of
            // the previous row plus verticalSpacing.
            var cdr = cdl + childWidth + horizontalSpacing
            // In the example, cells start at 10, 108, 206 and 304. The fourth ends at 390, which
            // equals parentWidth, so it fits, while a fifth would end at 488 and moves to x = 10
            // on a new row.
            if (cdr - horizontalSpacing > parentWidth) {
                cdl = paddingStart
                cdt += cdb + verticalSpacing
                cdr = cdl + childWidth + horizontalSpacing
                cdb = childView.measuredHeight
            }
            cdb = Math.max(cdb, childView.measuredHeight)
            val cdb1 = cdt + childView.measuredHeight
            // The bottom uses the child's own height, so shorter items stay top-aligned in a row
            // whose height is cdb.
            viewRectMap[childView] = Rect(cdl, cdt, cdr - horizontalSpacing, cdb1)

            cdl = cdr
        }

        // With no children this is only paddingTop plus paddingBottom.
        val contentBottom = cdt + cdb + paddingBottom
        specHeight = when (View.MeasureSpec.getMode(heightMeasureSpec)) {
            View.MeasureSpec.EXACTLY -> specHeight
            View.MeasureSpec.AT_MOST -> Math.min(contentBottom, specHeight)
            View.MeasureSpec.UNSPECIFIED -> contentBottom
            else -> specHeight
        }
        return specHeight
    }
}
