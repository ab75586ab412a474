/*
 * Keeps a dot indicator in step with a ViewPager. It registers itself as the pager's page-change
 * listener, highlights the selected page's dot, and rebuilds the dots through attachToViewPager
 * when the adapter's data changes. Page events are also passed on to one optional listener set
 * through setOnPageChangeListener. setViewPager must be called before setCurrentItem or
 * notifyDataSetChanged.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.eldedor.app.decor.widget.view.CircleIndicator;

/**
 * ViewPager 的圆点指示器: 每页一个圆点, 选中当前页的圆点; 页数变了圆点跟着变
 */
public class CirclePageIndicator extends CircleIndicator implements PageIndicator {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureIndicator(android.R.drawable.radiobutton_off_background);
    }

    @Override
    public void setViewPager(ViewPager view) {
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // Only an adapter present at this moment is observed; an adapter set on the pager later
        // does not trigger a rebuild.
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }
        // Builds the dots once for the current adapter.
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // The pager is moved first and then the dot. If the pager fires onPageSelected, the same
        // dot is set again.
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Throws NullPointerException if setViewPager has not been called.
        viewPager.setCurrentItem(item);
        setSelectColor(item);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        attachToViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The dot is updated before the outside listener runs.
        setSelectColor(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
