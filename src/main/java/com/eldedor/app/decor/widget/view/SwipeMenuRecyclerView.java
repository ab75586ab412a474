/*
 * RecyclerView whose rows hold SwipeLayout items, where a touch outside an open row closes that
 * row instead of reaching the list. On ACTION_DOWN, dispatchTouchEvent finds the first child with
 * an open SwipeLayout (findOpenItem, using the recursive findSwipeItemLayout) and compares it with
 * the child under the finger (getTouchItem). If they differ, the open row is closed and the event
 * is refused. Second-finger downs are refused as well.
 */
package com.eldedor.app.decor.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

public class SwipeMenuRecyclerView extends RecyclerView {
    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_POINTER_DOWN:
                // Refusing a second pointer keeps multi-touch from reaching the list or its rows.
                return false;
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();
                View openItem = findOpenItem();
                // A touch on the open row itself passes through so its menu stays usable; a touch
                // on empty space gives null from getTouchItem and so also counts as a different
                // item.
                if (openItem != null && openItem != getTouchItem(x, y)){
                    SwipeLayout swipeItemLayout = findSwipeItemLayout(openItem);
                    if (swipeItemLayout != null) {
                        swipeItemLayout.close();
                        // Returning false on ACTION_DOWN means the rest of this gesture is not
                        // delivered here, so the tap only closes the menu.
                        return false;
                    }
                }
        }
        return super.dispatchTouchEvent(event);
    }

    @Nullable
    private View getTouchItem(int x, int y) {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                child.getHitRect(rect);
                if (rect.contains(x, y)) {
                    return child;
                }
            }
        }
        return null;
    }

    @Nullable
    private View findOpenItem(){
        SwipeLayout swipeItemLayout;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            swipeItemLayout = findSwipeItemLayout(childAt);
            if (swipeItemLayout != null && swipeItemLayout.getOpenStatus() == SwipeLayout.Status.Open) {
               return getChildAt(i);
            }
        }
        return null;
    }

    @Nullable
    private SwipeLayout findSwipeItemLayout(View view) {
        if (view instanceof SwipeLayout){
            return (SwipeLayout) view;
        }
        if (view instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                SwipeLayout swipeLayout = findSwipeItemLayout(childAt);
                if (swipeLayout != null){
                    return swipeLayout;
                }
            }
        }
        return null;
    }
}
