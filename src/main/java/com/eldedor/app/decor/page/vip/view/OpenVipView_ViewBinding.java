/*
 * Binds the open-VIP banner image to mIvOpenVip and sends clicks on the banner and on the history
 * text to the view's onViewClicked. That method receives the clicked view, so it can tell the two
 * apart by id. Both listeners are ButterKnife DebouncingOnClickListeners, which drop a click that
 * comes right after another.
 */
package com.eldedor.app.decor.page.vip.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

/**
 * The view binding of the open-VIP view, in the form ButterKnife generates for its banner field
 * and its click method.
 */
public class OpenVipView_ViewBinding implements Unbinder {
  private OpenVipView target;

  private View viewHistoryRight;

  private View viewOpenVip;

  @UiThread
  public OpenVipView_ViewBinding(final OpenVipView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_open_vip, "field 'mIvOpenVip' and method 'onViewClicked'");
    target.mIvOpenVip = Utils.castView(view, R.id.iv_open_vip, "field 'mIvOpenVip'", ImageView.class);
    viewOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The history text gets a click handler only; it is kept in viewHistoryRight just so unbind
    // can remove that handler.
    view = Utils.findRequiredView(source, R.id.tv_history_right, "method 'onViewClicked'");
    viewHistoryRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipView target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvOpenVip = null;

    // Removing both listeners stops the views from still calling into the unbound target.
    viewOpenVip.setOnClickListener(null);
    viewOpenVip = null;
    viewHistoryRight.setOnClickListener(null);
    viewHistoryRight = null;
  }
}
