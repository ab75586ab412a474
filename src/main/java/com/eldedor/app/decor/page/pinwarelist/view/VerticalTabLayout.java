/*
 * A ScrollView that holds one vertical LinearLayout of TextView tabs, built from a ViewPager's
 * page titles. setupWithViewPager stores the pager and rebuilds the tabs. A tap turns the pager
 * and marks that tab through setTabSelected, which also moves the pager when it is on another
 * page. The strip follows only taps and calls to setTabSelected, because no page-change listener
 * is added here.
 */
package com.eldedor.app.decor.page.pinwarelist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Vertical strip of tabs, one per page title of the pager it is set up with; tapping a tab turns
 * the pager to that page.
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout mTabStrip;
    private ViewPager mViewPager;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ScrollView takes one direct child, so all tabs go inside this strip.
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Old tabs are removed first, so a second call does not append; with no adapter the strip
        // stays empty, but the pager is still kept.
        mTabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        // 14 dp in pixels, truncated: density 2.75 gives 38.5, so each title gets 38 px above and
        // below.
        int padding = (int) (getResources().getDisplayMetrics().density * 14);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                    setTabSelected(position);
                }
            });
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Marks the pager's current page right after the tabs exist.
        setTabSelected(viewPager.getCurrentItem());
    }

    public void setTabSelected(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
        // The guards skip the pager when none is set or when the position is past the last tab.
        // They also skip setCurrentItem when the pager is already on that page, as it is after a
        // tab tap.
        if (mViewPager != null && position < mTabStrip.getChildCount() && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
    }
}
