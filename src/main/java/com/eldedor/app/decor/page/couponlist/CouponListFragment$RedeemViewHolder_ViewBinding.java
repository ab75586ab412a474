/*
 * Connects RedeemViewHolder's header fields to their views and routes two events. Text changes in
 * the code field call afterCouponChanged, and taps on the redeem button call onRedeemClicked.
 * unbind detaches both listeners and nulls the fields.
 */
package com.eldedor.app.decor.page.couponlist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class CouponListFragment$RedeemViewHolder_ViewBinding implements Unbinder {
  private CouponListFragment.RedeemViewHolder target;

  /**
   * The field and button views are kept here so unbind can remove the listeners after the target's
   * own fields have been cleared.
   */
  private View editCouponView;

  private TextWatcher editCouponTextWatcher;

  private View btnRedeemView;

  @UiThread
  public CouponListFragment$RedeemViewHolder_ViewBinding(final CouponListFragment.RedeemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_redeem_coupon, "field 'mRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_coupon, "field 'editCoupon' and method 'afterCouponChanged'");
    target.editCoupon = Utils.castView(view, R.id.edit_coupon, "field 'editCoupon'", EditText.class);
    editCouponView = view;
    // Only afterTextChanged forwards to the holder, so the button state is re-evaluated once per
    // edit, after the text is final.
    editCouponTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterCouponChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editCouponTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_redeem_coupon, "field 'btnRedeem' and method 'onRedeemClicked'");
    target.btnRedeem = Utils.castView(view, R.id.btn_redeem_coupon, "field 'btnRedeem'", TextView.class);
    btnRedeemView = view;
    // The debouncing listener ignores further taps until the current click has been handled, so a
    // fast double tap yields one redeem request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRedeemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListFragment.RedeemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw before it can detach listeners that
    // are already gone.
    this.target = null;

    target.mRelativeLayout = null;
    target.editCoupon = null;
    target.btnRedeem = null;

    ((TextView) editCouponView).removeTextChangedListener(editCouponTextWatcher);
    editCouponTextWatcher = null;
    editCouponView = null;
    btnRedeemView.setOnClickListener(null);
    btnRedeemView = null;
  }
}
