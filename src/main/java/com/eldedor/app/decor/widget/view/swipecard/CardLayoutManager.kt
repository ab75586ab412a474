package com.eldedor.app.decor.widget.view.swipecard

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the cards out as a stack: the first item on top, the next few below it, each a little
 * smaller and lower. Touching the top card starts its swipe through the touch helper.
 */
class CardLayoutManager(
    private val recyclerView: RecyclerView,
    private val touchHelper: ItemTouchHelper
) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)

    @SuppressLint("ClickableViewAccessibility")
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val count = itemCount
        if (count == 0) return
        val shown = Math.min(count, MAX_SHOWN)
        // Added from the bottom card up, so the top card (position 0) is drawn last.
        for (position in shown - 1 downTo 0) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val left = (width - getDecoratedMeasuredWidth(view)) / 2
            val top = (height - getDecoratedMeasuredHeight(view)) / 2
            layoutDecoratedWithMargins(view, left, top,
                left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view))
            val scale = 1f - position * SCALE_GAP
            view.scaleX = scale
            view.scaleY = scale
            view.translationY = position * view.measuredHeight * SCALE_GAP / 2
            if (position == 0) {
                view.setOnTouchListener { v, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        touchHelper.startSwipe(recyclerView.getChildViewHolder(v))
                    }
                    false
                }
            } else {
                view.setOnTouchListener(null)
            }
        }
    }

    companion object {
        private const val MAX_SHOWN = 3
        private const val SCALE_GAP = 0.05f
    }
}
