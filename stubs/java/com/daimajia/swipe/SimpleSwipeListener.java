/*
 * Stand-in for AndroidSwipeLayout (com.daimajia.swipe), whose Central artifact links to the old
 * support library: not the real library. A SwipeListener whose callbacks do nothing.
 */
package com.daimajia.swipe;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}
