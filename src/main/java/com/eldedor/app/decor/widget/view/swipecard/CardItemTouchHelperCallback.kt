/*
 * Connects ItemTouchHelper to a card stack backed by the delegate's list. Only the holder at
 * adapter position 0 may be swiped, to the left, right or up, and dragging to reorder is refused.
 * While a finger drags the card, onChildDraw reports an offset ratio and a direction. A finished
 * swipe removes the item from the list, tells the delegate, redraws the adapter and reports when
 * the stack is empty.
 */
package com.eldedor.app.decor.widget.view.swipecard

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe handling of the card stack: the top card can be swiped left, right or up; a swiped card
 * leaves the delegate's list and the stack is redrawn.
 */
class CardItemTouchHelperCallback(
    private val adapter: RecyclerView.Adapter<*>,
    private val delegate: CardItemTouchHelperCallbackDelegate
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only the top card (position 0) moves.
        val swipeFlags = if (viewHolder.adapterPosition == 0) {
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP
        } else 0
        return makeMovementFlags(0, swipeFlags)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        val list = delegate.getCardListData()
        // A holder that is no longer bound (position -1) is ignored.
        if (position < 0 || position >= list.size) return
        val item = list.removeAt(position)!!
        delegate.onCardSwiped(item, viewHolder.itemView, position, direction)
        adapter.notifyDataSetChanged()
        if (list.isEmpty()) {
            delegate.onCardsCleared()
        }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || !isCurrentlyActive) return
        val width = recyclerView.width.coerceAtLeast(1)
        // Half the width counts as a full offset: on a 1080px list, dX -270 gives -0.5, and beyond
        // ±540 the ratio stays at ±1.
        val ratio = (dX / (width / 2f)).coerceIn(-1f, 1f)
        // Horizontal movement wins ties; up is chosen only when vertical movement dominates, and a
        // card moving down or standing still reports nothing.
        val direction = when {
            dX > 0 && Math.abs(dX) >= Math.abs(dY) -> ItemTouchHelper.RIGHT
            dX < 0 && Math.abs(dX) >= Math.abs(dY) -> ItemTouchHelper.LEFT
            dY < 0 -> ItemTouchHelper.UP
            else -> return
        }
        delegate.onCardSwiping(viewHolder.itemView, ratio, direction)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Restores full opacity when the gesture ends, in case it was changed during the swipe.
        viewHolder.itemView.alpha = 1f
    }
}
