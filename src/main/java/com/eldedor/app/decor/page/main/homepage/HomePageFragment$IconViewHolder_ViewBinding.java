/*
 * Sets the single container field that an IconViewHolder fills with icon cells, finding it in the
 * inflated header view as a LinearLayout, and clears it on unbind. A missing id or a view of
 * another type throws during construction. Unbinding twice throws IllegalStateException because
 * the first call drops the target.
 */
package com.eldedor.app.decor.page.main.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class HomePageFragment$IconViewHolder_ViewBinding implements Unbinder {
  private HomePageFragment.IconViewHolder target;

  @UiThread
  public HomePageFragment$IconViewHolder_ViewBinding(HomePageFragment.IconViewHolder target,
      View source) {
    this.target = target;

    target.mLayoutIconListItemHeader = Utils.findRequiredViewAsType(source, R.id.layout_list_item_headline, "field 'mLayoutIconListItemHeader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment.IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutIconListItemHeader = null;
  }
}
