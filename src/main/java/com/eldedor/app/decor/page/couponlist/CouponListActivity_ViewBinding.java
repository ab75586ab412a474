/*
 * Connects CouponListActivity's toolbar, pager and tab fields to their views by id, and clears
 * them again on unbind. The one-argument constructor searches from the activity window's decor
 * view. Each lookup requires the view to exist with the expected type.
 */
package com.eldedor.app.decor.page.couponlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
    this.target = target;

    target.mToolbarDiscount = Utils.findRequiredViewAsType(source, R.id.toolbar_discount_paper_activity, "field 'mToolbarDiscount'", TogoToolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_discount_paper, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_discount_paper, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call finds null and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarDiscount = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
