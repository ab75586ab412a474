/*
 * The constructor stores the toolbar on the fragment and hooks the get-gift button to
 * onViewClicked through a debouncing listener, which drops repeat clicks that come in quick
 * succession. unbind refuses a second run by throwing, then clears the toolbar field and detaches
 * the button listener.
 */
package com.eldedor.app.decor.page.openregisteredgift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

/**
 * Binds the fragment's toolbar and its get-gift button, as ButterKnife generates it from the
 * fragment's @BindView and @OnClick.
 */
public class OpenRegisteredGiftFragment_ViewBinding implements Unbinder {
  private OpenRegisteredGiftFragment target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View getGiftView;

  @UiThread
  public OpenRegisteredGiftFragment_ViewBinding(final OpenRegisteredGiftFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment_open_registered_gift, "field 'mToolbar'", TogoToolbar.class);
    // findRequiredView throws if the button id is missing from the layout; the description names
    // the method the button feeds.
    view = Utils.findRequiredView(source, R.id.btn_activity_open_register_gift_get, "method 'onViewClicked'");
    getGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenRegisteredGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    getGiftView.setOnClickListener(null);
    getGiftView = null;
  }
}
