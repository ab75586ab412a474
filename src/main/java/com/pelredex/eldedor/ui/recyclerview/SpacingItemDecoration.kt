package com.pelredex.eldedor.ui.recyclerview

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spacing between the rows of a list or grid: hspace between columns, vspace under each row, and
 * spacing at the list's edges (hEdgeSpace left and right, vEdgeSpace above the first and under the
 * last row). A divider may be drawn in the gap under (or above) each row.
 */
class SpacingItemDecoration @JvmOverloads constructor(
    private val hspace: Int = 0,
    private val vspace: Int = 0,
    private var hEdgeSpace: Int = 0,
    private var vEdgeSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    var divider: Drawable? = null
        @JvmName("changeDivider") set

    /**
     * Left and right inset of the divider.
     */
    var dividerInset: Pair<Int, Int> = 0 to 0
        @JvmName("changeDividerInset") set

    private var dividerHeight = 0

    private var drawDivider = DRAW_BELOW

    private var strategy: (Int) -> Boolean = { true }

    fun setDivider(divider: Drawable?) {
        this.divider = divider
    }

    fun setDividerInset(inset: Pair<Int, Int>) {
        dividerInset = inset
    }

    /**
     * Without it the divider is as high as its drawable, or as vspace for a drawable of no height.
     */
    fun setDividerHeight(height: Int) {
        dividerHeight = height
    }

    /**
     * Where the divider goes: 1 above the row, 2 under it (the default), 3 both.
     */
    fun setDrawDivider(where: Int) {
        drawDivider = where
    }

    /**
     * Only positions for which the strategy answers true get the spacing under them and the divider.
     */
    fun setDecorationStrategy(strategy: (Int) -> Boolean) {
        this.strategy = strategy
    }

    /**
     * The edge spacing as a multiple of the spacing between rows and columns: factor 2 with a vspace
     * of 10 leaves 20 above the first and under the last row.
     */
    fun setEdgeSpacingFactory(factor: Float) {
        hEdgeSpace = (hspace * factor).toInt()
        vEdgeSpace = (vspace * factor).toInt()
    }

    private fun dividerHeight(): Int {
        if (dividerHeight > 0) return dividerHeight
        val intrinsic = divider?.intrinsicHeight ?: 0
        return if (intrinsic > 0) intrinsic else vspace
    }

    private fun decorates(position: Int) = position != RecyclerView.NO_POSITION && strategy(position)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = state.itemCount
        var spanCount = 1
        var spanIndex = 0
        var spanSize = 1
        when (val manager = parent.layoutManager) {
            is GridLayoutManager -> {
                spanCount = manager.spanCount
                spanSize = manager.spanSizeLookup.getSpanSize(position)
                spanIndex = manager.spanSizeLookup.getSpanIndex(position, spanCount)
            }
            is StaggeredGridLayoutManager -> {
                spanCount = manager.spanCount
                val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                spanIndex = params.spanIndex
                if (params.isFullSpan) spanSize = spanCount
            }
        }
        // Each column takes an equal share of the edges and the gaps between columns.
        val share = (2 * hEdgeSpace + (spanCount - 1) * hspace) / spanCount
        outRect.left = hEdgeSpace + spanIndex * (hspace - share)
        outRect.right = share * spanSize - outRect.left - (spanSize - 1) * hspace

        val firstRow = position < spanCount && spanIndex == position
        val lastRow = position >= itemCount - spanCount && position + (spanCount - spanIndex - spanSize) >= itemCount - 1
        val divided = divider != null && decorates(position)
        outRect.top = when {
            firstRow -> vEdgeSpace
            divided && drawDivider and DRAW_ABOVE != 0 -> dividerHeight()
            else -> 0
        }
        outRect.bottom = when {
            lastRow && vEdgeSpace > 0 -> vEdgeSpace
            !decorates(position) -> 0
            divided && drawDivider and DRAW_BELOW != 0 -> maxOf(vspace, dividerHeight())
            else -> vspace
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val left = parent.paddingLeft + dividerInset.first
        val right = parent.width - parent.paddingRight - dividerInset.second
        val height = dividerHeight()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!decorates(parent.getChildAdapterPosition(child))) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (drawDivider and DRAW_BELOW != 0) {
                val top = child.bottom + params.bottomMargin + child.translationY.toInt()
                divider.setBounds(left, top, right, top + height)
                divider.draw(c)
            }
            if (drawDivider and DRAW_ABOVE != 0) {
                val bottom = child.top - params.topMargin + child.translationY.toInt()
                divider.setBounds(left, bottom - height, right, bottom)
                divider.draw(c)
            }
        }
    }

    private companion object {
        const val DRAW_ABOVE = 1
        const val DRAW_BELOW = 2
    }
}
