/*
 * Gives empty scroll and scroll-state callbacks, so a subclass must implement only onPageSelected.
 */
package com.eldedor.app.decor.widget.view;

import androidx.viewpager.widget.ViewPager;

public abstract class OnPageSelectedListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
