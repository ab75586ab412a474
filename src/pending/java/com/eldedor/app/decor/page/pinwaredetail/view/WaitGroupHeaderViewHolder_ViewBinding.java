/*
 * Binds the RecyclerView of a WaitGroupHeaderViewHolder from its layout and nulls it on unbind. A
 * missing id or a view that is not a RecyclerView makes the constructor throw.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class WaitGroupHeaderViewHolder_ViewBinding implements Unbinder {
  private WaitGroupHeaderViewHolder target;

  @UiThread
  public WaitGroupHeaderViewHolder_ViewBinding(WaitGroupHeaderViewHolder target, View source) {
    this.target = target;

    target.mRecyclerWaitGroup = Utils.findRequiredViewAsType(source, R.id.recyler_pin_detail_wait_group, "field 'mRecyclerWaitGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitGroupHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so unbinding twice throws at the null check.
    this.target = null;

    target.mRecyclerWaitGroup = null;
  }
}
