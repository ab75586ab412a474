/*
 * Assigns CommonTextDialog's five view fields from the inflated layout and clears them again on
 * unbind. ButterKnife.bind(this, view) in CommonTextDialog uses it; each lookup fails if its id is
 * missing, and unbind works only once.
 */
package com.eldedor.app.decor.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class CommonTextDialog_ViewBinding implements Unbinder {
  private CommonTextDialog target;

  @UiThread
  public CommonTextDialog_ViewBinding(CommonTextDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvNegative = Utils.findRequiredViewAsType(source, R.id.tv_dialog_negative, "field 'tvNegative'", TextView.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.tv_dialog_positive, "field 'tvPositive'", TextView.class);
    target.mDividerVertical = Utils.findRequiredView(source, R.id.view_div_vertical, "field 'mDividerVertical'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTextDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvNegative = null;
    target.tvPositive = null;
    target.mDividerVertical = null;
  }
}
