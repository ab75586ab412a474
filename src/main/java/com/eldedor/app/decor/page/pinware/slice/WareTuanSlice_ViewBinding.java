/*
 * Binds WareTuanSlice's flipper field from the slice's content view and clears it again on unbind.
 * The constructor fails through findRequiredViewAsType if the id is missing or the view is not a
 * ViewFlipper.
 */
package com.eldedor.app.decor.page.pinware.slice;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class WareTuanSlice_ViewBinding implements Unbinder {
  private WareTuanSlice target;

  @UiThread
  public WareTuanSlice_ViewBinding(WareTuanSlice target, View source) {
    this.target = target;

    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper_pin_detail_roll, "field 'mViewFlipper'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WareTuanSlice target = this.target;
    // Nulling target below makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
  }
}
