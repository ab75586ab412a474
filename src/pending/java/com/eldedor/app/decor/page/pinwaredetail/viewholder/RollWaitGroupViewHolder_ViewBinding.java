/*
 * Connects a RollWaitGroupViewHolder to its inflated layout: the constructor looks up the required
 * ViewFlipper in the source view and stores it on the target, and unbind clears that reference.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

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
    // A second unbind fails here, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
  }
}
