/*
 * Binds the order list screen's toolbar, tab layout, pager and notice stub from a source view into
 * the activity's fields, and clears them again on unbind.
 */
package com.eldedor.app.decor.page.pinorderlists;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvonia.togo.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class PinOrderListsActivity_ViewBinding implements Unbinder {
  private PinOrderListsActivity target;

  @UiThread
  public PinOrderListsActivity_ViewBinding(PinOrderListsActivity target) {
    // Finds the views in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinOrderListsActivity_ViewBinding(PinOrderListsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The
    // description string names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPagerOrderList = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.pager_order_list, "field 'mPagerOrderList'", ViewPager.class);
    target.mStubEnableNotice = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.stub_enable_notice, "field 'mStubEnableNotice'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinOrderListsActivity target = this.target;
    // Throws on a second call, since the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mPagerOrderList = null;
    target.mStubEnableNotice = null;
  }
}
