package com.eldedor.app.decor.widget.view.swipecard

import android.view.View

/**
 * What the swipe-card stack asks of its page: the list the cards show, and what to do as a card
 * is dragged, swiped away, and when the last card has gone.
 */
interface CardItemTouchHelperCallbackDelegate {

    fun getCardListData(): ArrayList<*>

    fun onCardSwiped(item: Any, card: View, position: Int, direction: Int)

    fun onCardSwiping(card: View, offsetRatio: Float, direction: Int)

    fun onCardsCleared()
}
