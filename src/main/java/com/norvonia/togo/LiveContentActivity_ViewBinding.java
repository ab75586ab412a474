/*
 * Butter Knife binding that fills the toolbar, tab layout and view pager fields of a
 * LiveContentActivity from a source view, and clears them again on unbind.
 */
package com.norvonia.togo;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.widget.TogoToolbar;

public class LiveContentActivity_ViewBinding implements Unbinder {
  private LiveContentActivity target;

  public LiveContentActivity_ViewBinding(final LiveContentActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if the id is absent from the source view, and castView throws if the
    // view is not of the field's type; the quoted text names the field in that error.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", TogoToolbar.class);
    view = Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = Utils.castView(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    LiveContentActivity target = this.target;
    this.target = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
