/*
 * Connects CouponListFragment's RecyclerView field to its view inside the inflated fragment
 * layout, and nulls it again on unbind. A second unbind call throws because the target is cleared
 * first.
 */
package com.eldedor.app.decor.page.couponlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class CouponListFragment_ViewBinding implements Unbinder {
  private CouponListFragment target;

  @UiThread
  public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
    this.target = target;

    target.mRecyclerCoupons = Utils.findRequiredViewAsType(source, R.id.recyler_discount_fragment, "field 'mRecyclerCoupons'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerCoupons = null;
  }
}
