/*
 * Binds the ViewFlipper of a RollWaitGroupViewHolder from its layout and nulls it on unbind.
 * Binding throws if the id is missing or is not a ViewFlipper.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class RollWaitGroupViewHolder_ViewBinding implements Unbinder {
  private RollWaitGroupViewHolder target;

  @UiThread
  public RollWaitGroupViewHolder_ViewBinding(RollWaitGroupViewHolder target, View source) {
    this.target = target;

    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper_pin_detail_roll, "field 'mViewFlipper'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollWaitGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws at the null check.
    this.target = null;

    target.mViewFlipper = null;
  }
}
