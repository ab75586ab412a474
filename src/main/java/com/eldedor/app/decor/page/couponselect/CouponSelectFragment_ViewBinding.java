/*
 * Binds the fragment's toolbar and recycler fields to views found in the inflated layout, and
 * clears them again on unbind. A required view that is missing or has the wrong type fails at bind
 * time, with the field name in the message.
 */
package com.eldedor.app.decor.page.couponselect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class CouponSelectFragment_ViewBinding implements Unbinder {
  private CouponSelectFragment target;

  @UiThread
  public CouponSelectFragment_ViewBinding(CouponSelectFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_coupon_select, "field 'mToolbar'", TogoToolbar.class);
    target.mRecyclerUsableCoupon = Utils.findRequiredViewAsType(source, R.id.recycler_usable_coupon, "field 'mRecyclerUsableCoupon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSelectFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerUsableCoupon = null;
  }
}
