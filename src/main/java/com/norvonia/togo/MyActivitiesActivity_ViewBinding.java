/*
 * Butter Knife binding that assigns the toolbar field of a MyActivitiesActivity and clears it on
 * unbind.
 */
package com.norvonia.togo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.widget.TogoToolbar;

public class MyActivitiesActivity_ViewBinding implements Unbinder {
  private MyActivitiesActivity target;

  public MyActivitiesActivity_ViewBinding(final MyActivitiesActivity target, View source) {
    this.target = target;
    View view;
    // Binding throws if the source view has no toolbar id or that view is not a TogoToolbar.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", TogoToolbar.class);
  }

  @Override public void unbind() {
    MyActivitiesActivity target = this.target;
    this.target = null;
    target.toolbar = null;
  }
}
