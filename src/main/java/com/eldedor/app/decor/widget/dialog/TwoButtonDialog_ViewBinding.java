/*
 * Fills the four TextView fields of a TwoButtonDialog from a view tree by ID and clears them again
 * on unbind. ButterKnife.bind in TwoButtonDialog's constructor looks up this class by name for
 * that target.
 */
package com.eldedor.app.decor.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class TwoButtonDialog_ViewBinding implements Unbinder {
  private TwoButtonDialog target;

  @UiThread
  public TwoButtonDialog_ViewBinding(TwoButtonDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the ID is missing or the
    // view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvContent'", TextView.class);
    target.tvNegative = Utils.findRequiredViewAsType(source, R.id.tv_dialog_negative, "field 'tvNegative'", TextView.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.tv_dialog_positive, "field 'tvPositive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoButtonDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to its views.
    target.tvTitle = null;
    target.tvContent = null;
    target.tvNegative = null;
    target.tvPositive = null;
  }
}
