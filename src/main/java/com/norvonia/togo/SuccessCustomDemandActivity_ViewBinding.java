/*
 * Assigns the success image and toolbar fields of a SuccessCustomDemandActivity from a source
 * view, and clears both on unbind.
 */
package com.norvonia.togo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.widget.TogoToolbar;

/**
 *  butterknife使用注解时候的一个自动生成类
 */
public class SuccessCustomDemandActivity_ViewBinding implements Unbinder {
  private SuccessCustomDemandActivity target;

  public SuccessCustomDemandActivity_ViewBinding(final SuccessCustomDemandActivity target, View source) {
    this.target = target;
    View view;
    // Lookups run in field order, so if ac_success_image is missing, binding throws before the
    // toolbar is assigned.
    view = Utils.findRequiredView(source, R.id.ac_success_image, "field 'ac_success_image'");
    target.ac_success_image = Utils.castView(view, R.id.ac_success_image, "field 'ac_success_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", TogoToolbar.class);
  }

  @Override public void unbind() {
    SuccessCustomDemandActivity target = this.target;
    // Clearing this.target before nulling fields means the binding no longer refers to the
    // activity once unbind returns.
    this.target = null;
    target.ac_success_image = null;
    target.toolbar = null;
  }
}
