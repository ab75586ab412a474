/*
 * Assigns the fragment's tab layout and view pager fields from the inflated view and clears them
 * on unbind. findRequiredViewAsType throws if either id is missing or has the wrong type.
 */
package com.eldedor.app.decor.page.pinwarelist.pinhorizontal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.eldedor.app.decor.R;

public class PinHorizontalFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what marks the bindings as already cleared.
   */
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
    // unbind may run once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch the tab layout or pager until it binds again.
    target.mTabLayout = null;
    target.mViewPagerPin = null;
  }
}
