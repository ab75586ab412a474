/*
 * Catches taps in a strip at the top of the RecyclerView, with its height scaled to the display
 * width. It acts only while the first visible child's adapter position is above 1. On ACTION_DOWN
 * in that strip it intercepts the gesture so child views do not get it. A single tap there calls
 * onSingleTap. The gesture detector gets events from both interception and onTouchEvent, so it
 * sees the whole tap sequence.
 */
package com.eldedor.app.decor.page.main.decor

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.eldedor.app.decor.ext.application

class DecorationTouchListener(
    private val recyclerView: RecyclerView,
    private val onSingleTap: () -> Unit
) : RecyclerView.SimpleOnItemTouchListener() {

    /**
     * On a display 1080 px wide the strip is 1080 / 6.8182 ≈ 158.4 px tall.
     */
    private val stickyHeight = DimensionKit.getDisplayWidth(application) / 6.8182f

    private val gestureDetectorCompat = GestureDetectorCompat(
        recyclerView.context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (e.y > 0 && e.y < stickyHeight && recyclerView.childCount > 0) {
                    val viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(0))
                    // Positions 0 and 1 do not count, so at the top of the list the tap goes to
                    // the rows themselves.
                    if (viewHolder.adapterPosition > 1) {
                        onSingleTap()
                    }
                }
                return super.onSingleTapUp(e)
            }
        }
    )

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetectorCompat.onTouchEvent(e)

        // After a true return, the rest of the gesture goes to onTouchEvent, which keeps feeding
        // the detector.
        if (e.action == MotionEvent.ACTION_DOWN && e.y > 0 && e.y < stickyHeight && recyclerView.childCount > 0) {
            val viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(0))
            if (viewHolder.adapterPosition > 1) {
                return true
            }
        }

        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        gestureDetectorCompat.onTouchEvent(e)
    }
}
