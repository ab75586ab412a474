/*
 * Fills a PinHorizontalFragment's tab layout and view pager fields from its inflated layout. Each
 * view is required and typed, so a missing id or a wrong view class fails in the constructor.
 * unbind nulls both fields and may be called only once.
 */
package com.eldedor.app.decor.page.pinwarelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class PinHorizontalFragment_ViewBinding implements Unbinder {
    private PinHorizontalFragment target;

    @UiThread
    public PinHorizontalFragment_ViewBinding(PinHorizontalFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.layout_tab_pin_vertical, "field 'mTabLayout'", TabLayout.class);
        target.mViewPagerPin = Utils.findRequiredViewAsType(source, R.id.viewpager_pin_vertical, "field 'mViewPagerPin'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PinHorizontalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With the target cleared, a second unbind reaches the check above and throws instead of
        // touching the fragment.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPagerPin = null;
    }
}
