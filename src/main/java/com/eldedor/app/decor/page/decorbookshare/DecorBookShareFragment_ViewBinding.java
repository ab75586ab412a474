/*
 * Binds DecorBookShareFragment to its layout: fills mToolbar and routes debounced clicks on the
 * invite button to onClickInvite. unbind clears both and throws if called a second time.
 */
package com.eldedor.app.decor.page.decorbookshare;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class DecorBookShareFragment_ViewBinding implements Unbinder {
  private DecorBookShareFragment target;

  /**
   * Kept so unbind can remove the invite button's listener.
   */
  private View view7f0a0083;

  @UiThread
  public DecorBookShareFragment_ViewBinding(final DecorBookShareFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
    // Missing views make findRequiredView throw, so a layout lacking the toolbar or invite button
    // fails at bind time.
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.btn_invite_family, "method 'onClickInvite'");
    view7f0a0083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInvite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorBookShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    view7f0a0083.setOnClickListener(null);
    view7f0a0083 = null;
  }
}
