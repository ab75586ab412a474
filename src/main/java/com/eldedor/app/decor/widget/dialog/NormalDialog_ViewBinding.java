/*
 * Binds a NormalDialog's views from its layout with Butterknife. The constructor finds the title,
 * confirm and cancel text views in the source view, stores them in the dialog's fields, and sends
 * clicks on confirm and cancel to onClickConfirm and onClickCancel through debouncing listeners.
 * unbind clears the fields and listeners and may run only once.
 */
package com.eldedor.app.decor.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class NormalDialog_ViewBinding implements Unbinder {
  private NormalDialog target;

  /**
   * Kept so unbind can detach the click listener; cancelClickView serves the same purpose.
   */
  private View confirmClickView;

  private View cancelClickView;

  @UiThread
  public NormalDialog_ViewBinding(final NormalDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClickConfirm'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClickCancel'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mTvCancel = null;

    // Removing the listeners drops their captured reference to the dialog.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
