/*
 * Scrolls the list to the fragment's pending image position, then resets it to -1 so a later list
 * update doesn't repeat the scroll.
 */
package com.eldedor.app.decor.page.main.home.content

import androidx.recyclerview.widget.RecyclerView
import com.eldedor.app.core.ext.scrollToPositionWithOffset

class ScrollToPendingPositionRunnable(
    val recyclerView: RecyclerView,
    val observer: ContentListObserver
) : Runnable {
    override fun run() {
        recyclerView.scrollToPositionWithOffset(observer.fragment.pendingImagePosition)
        observer.fragment.pendingImagePosition = -1
    }
}
