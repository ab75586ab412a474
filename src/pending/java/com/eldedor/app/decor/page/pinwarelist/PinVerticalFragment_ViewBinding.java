/*
 * Fills a PinVerticalFragment's vertical tab layout and vertical view pager from its inflated
 * layout, failing in the constructor if either id is missing or has the wrong type. unbind clears
 * both fields and works only once.
 */
package com.eldedor.app.decor.page.pinwarelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.pinwarelist.view.VerticalTabLayout;
import com.eldedor.app.decor.page.pinwarelist.view.VerticalViewPager;

public class PinVerticalFragment_ViewBinding implements Unbinder {
    private PinVerticalFragment target;

    @UiThread
    public PinVerticalFragment_ViewBinding(PinVerticalFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType also casts, so the layout must use the VerticalTabLayout class
        // for this id.
        target.mTabLayoutVertical = Utils.findRequiredViewAsType(source, R.id.layout_tab_pin_list, "field 'mTabLayoutVertical'", VerticalTabLayout.class);
        target.mViewPagerPin = Utils.findRequiredViewAsType(source, R.id.vertical_viewpager_pin_list, "field 'mViewPagerPin'", VerticalViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PinVerticalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the fields makes a repeated unbind throw IllegalStateException
        // rather than clear the fields twice.
        this.target = null;

        target.mTabLayoutVertical = null;
        target.mViewPagerPin = null;
    }
}
