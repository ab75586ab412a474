/*
 * Attaches a popular-suit holder to its inflated layout by finding the required card container and
 * storing it in the holder; unbind clears that reference and can run only once.
 */
package com.eldedor.app.decor.page.meitulist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class MeiTuListFragment$MeiTuGroupViewHolder_ViewBinding implements Unbinder {
  private MeiTuListFragment.MeiTuGroupViewHolder target;

  @UiThread
  public MeiTuListFragment$MeiTuGroupViewHolder_ViewBinding(
      MeiTuListFragment.MeiTuGroupViewHolder target, View source) {
    this.target = target;

    target.mLayoutItemHeader = Utils.findRequiredViewAsType(source, R.id.layout_list_item_popular, "field 'mLayoutItemHeader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeiTuListFragment.MeiTuGroupViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutItemHeader = null;
  }
}
