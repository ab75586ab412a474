/*
 * Attaches the share dialog's views. It looks up the tip text view into the fragment's field and
 * connects the cancel and confirm buttons to their handlers through debouncing click listeners.
 * unbind reverses this and may run only once.
 */
package com.eldedor.app.decor.page.decorbookshare.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class DecorBookShareDialogFragment_ViewBinding implements Unbinder {
  private DecorBookShareDialogFragment target;

  private View view2131361915;

  private View view2131361916;

  @UiThread
  public DecorBookShareDialogFragment_ViewBinding(DecorBookShareDialogFragment target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of a different type, throws at bind time, and the message names the
    // field.
    target.mTvShareDialogTips = Utils.findRequiredViewAsType(source, R.id.tv_bool_share_dialog_tip, "field 'mTvShareDialogTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_book_share_cancel, "method 'onClickCancel'");
    view2131361915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_book_share_confirm, "method 'onClickConfirm'");
    view2131361916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorBookShareDialogFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShareDialogTips = null;

    // Detaching the listeners drops the buttons' references to the fragment.
    view2131361915.setOnClickListener(null);
    view2131361915 = null;
    view2131361916.setOnClickListener(null);
    view2131361916 = null;
  }
}
