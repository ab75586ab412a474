/*
 * Binds PinVerticalFragment's tab layout and vertical pager from the inflated view when
 * constructed, and clears them on unbind.
 */
package com.eldedor.app.decor.page.pinwarelist.pinvertical;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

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

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout mismatch fails at bind time.
    target.mTabLayoutVertical = Utils.findRequiredViewAsType(source, R.id.layout_tab_pin_list, "field 'mTabLayoutVertical'", VerticalTabLayout.class);
    target.mViewPagerPin = Utils.findRequiredViewAsType(source, R.id.vertical_viewpager_pin_list, "field 'mViewPagerPin'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinVerticalFragment target = this.target;
    // A second unbind call throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no references to destroyed views.
    target.mTabLayoutVertical = null;
    target.mViewPagerPin = null;
  }
}
