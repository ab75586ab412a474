/*
 * Copies the coupon-state TextView from an inflated view into a WareCouponSlice, then clears it
 * again on unbind. Unbind can run only once because it nulls the stored target.
 */
package com.eldedor.app.decor.page.pinware.slice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class WareCouponSlice_ViewBinding implements Unbinder {
  private WareCouponSlice target;

  @UiThread
  public WareCouponSlice_ViewBinding(WareCouponSlice target, View source) {
    this.target = target;

    target.mTvCouponState = Utils.findRequiredViewAsType(source, R.id.tv_coupon_state, "field 'mTvCouponState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WareCouponSlice target = this.target;
    // A second unbind finds the target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCouponState = null;
  }
}
