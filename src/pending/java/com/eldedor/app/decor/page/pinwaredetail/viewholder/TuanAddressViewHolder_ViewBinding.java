/*
 * Connects a TuanAddressViewHolder to its layout: the constructor finds the four required views in
 * the source and writes them into the holder's fields, and unbind nulls them again.
 * ButterKnife.bind in createView creates this binding, so the fields stay empty until createView
 * runs.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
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
    // The divider is stored as a plain View, so no type cast is checked.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_pin_ware_product, "field 'mViewLine'");
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_pin_detail_product_title_area, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuanAddressViewHolder target = this.target;
    // Unbinding twice throws here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mTextViewTitle = null;
    target.mViewLine = null;
    target.mConstraintLayout = null;
  }
}
