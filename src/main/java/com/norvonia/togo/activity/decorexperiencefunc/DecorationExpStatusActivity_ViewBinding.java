/*
 * Connects DecorationExpStatusActivity's two annotated fields to their views and clears them
 * again. Each constructor looks up tabLayout and pager by id inside a root view. unbind nulls both
 * fields and the target, and may run only once.
 */
package com.norvonia.togo.activity.decorexperiencefunc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.R;

public class DecorationExpStatusActivity_ViewBinding implements Unbinder {
  private DecorationExpStatusActivity target;

  @UiThread
  public DecorationExpStatusActivity_ViewBinding(DecorationExpStatusActivity target) {
    // With no root given, the lookups search the window's decor view, which holds the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorationExpStatusActivity_ViewBinding(DecorationExpStatusActivity target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of another type throws instead of leaving the
    // field null.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.ac_decoration_exp_status_tab, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.ac_decoration_exp_status_pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationExpStatusActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;
  }
}
