/*
 * Stand-in for RecyclerViewPager (com.lsjwzh.widget.recyclerviewpager): not the real library.
 * A RecyclerView that settles on one whole page after each fling or drag and tells its
 * OnPageChangedListeners the page it left and the page it reached.
 */
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangedListener> mOnPageChangedListeners = new ArrayList<>();
    private int mCurrentPosition = -1;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Paging here comes only from a PagerSnapHelper, and this stub reads no layout attributes.
        // The library's own paging attributes, such as trigger offset, fling factor and
        // single-page fling, therefore have no effect.
        snapHelper.attachToRecyclerView(this);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        mOnPageChangedListeners.add(listener);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        notifyPage(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        notifyPage(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getLayoutManager() != null) {
            View snapView = snapHelper.findSnapView(getLayoutManager());
            if (snapView != null) {
                notifyPage(getChildAdapterPosition(snapView));
            }
        }
    }

    private void notifyPage(int position) {
        if (position == NO_POSITION || position == mCurrentPosition) {
            return;
        }
        int old = mCurrentPosition;
        mCurrentPosition = position;
        for (OnPageChangedListener listener : new ArrayList<>(mOnPageChangedListeners)) {
            listener.OnPageChanged(old, position);
        }
    }
}
