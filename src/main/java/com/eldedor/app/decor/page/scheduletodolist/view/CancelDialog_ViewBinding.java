/*
 * Links CancelDialog's two buttons to its click methods. The constructor looks up both views under
 * a root view and attaches click listeners, and unbind detaches them and drops every reference so
 * the dialog and the views can be released.
 */
package com.eldedor.app.decor.page.scheduletodolist.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class CancelDialog_ViewBinding implements Unbinder {
  private CancelDialog target;

  private View tvCancel;

  private View tvConfirm;

  @UiThread
  public CancelDialog_ViewBinding(CancelDialog target) {
    // Uses the dialog window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelDialog_ViewBinding(final CancelDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the string names the method for
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelClick'");
    tvCancel = view;
    // The debouncing listener ignores a second tap that arrives too quickly after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirmClick'");
    tvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;
  }
}
