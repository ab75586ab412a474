/*
 * Binds the four view fields of a TuanAddressViewHolder from its inflated layout and nulls them
 * again on unbind. An id that is missing or of the wrong type makes the constructor throw, with
 * the field named in the message. A second unbind throws because the target was already cleared.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class TuanAddressViewHolder_ViewBinding implements Unbinder {
  private TuanAddressViewHolder target;

  @UiThread
  public TuanAddressViewHolder_ViewBinding(TuanAddressViewHolder target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_pin_detail_product, "field 'mLinearLayout'", LinearLayout.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_pin, "field 'mTextViewTitle'", TextView.class);
    // mViewLine only needs to be a View, so it is found without a type check.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_pin_ware_product, "field 'mViewLine'");
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_pin_detail_product_title_area, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuanAddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is read into a local and the field cleared before its views are nulled, so a
    // repeated unbind stops at the check above.
    this.target = null;

    target.mLinearLayout = null;
    target.mTextViewTitle = null;
    target.mViewLine = null;
    target.mConstraintLayout = null;
  }
}
