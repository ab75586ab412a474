/*
 * Connects IconViewHolder's mLayoutIconListItemHeader to the layout_list_item_headline view of an
 * inflated layout, and clears it on unbind.
 */
package com.eldedor.app.decor.page.main.mall.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class IconViewHolder_ViewBinding implements Unbinder {
  private IconViewHolder target;

  @UiThread
  public IconViewHolder_ViewBinding(IconViewHolder target, View source) {
    this.target = target;

    // Throws if layout_list_item_headline is missing or not a ViewGroup, so createView's loop
    // never runs against an unset container.
    target.mLayoutIconListItemHeader = Utils.findRequiredViewAsType(source, R.id.layout_list_item_headline, "field 'mLayoutIconListItemHeader'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutIconListItemHeader = null;
  }
}
