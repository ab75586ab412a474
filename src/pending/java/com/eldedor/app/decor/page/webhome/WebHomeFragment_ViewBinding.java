/*
 * Finds the fragment's web container and share bar in the given root and assigns them to its
 * fields. It also attaches debounced click listeners that call the fragment's share, consult and
 * apply handlers. The three clickable views are kept so that unbind can detach their listeners and
 * drop every reference.
 */
package com.eldedor.app.decor.page.webhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class WebHomeFragment_ViewBinding implements Unbinder {
  private WebHomeFragment target;

  private View mShareClickView;
  private View mConsultClickView;
  private View mApplyClickView;

  @UiThread
  public WebHomeFragment_ViewBinding(final WebHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mWebContainer'", FrameLayout.class);
    // The share bar is both a bound field and a click target. It is found once as a plain View,
    // cast for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.common_view_share_2, "field 'mViewShare' and method 'onShareClicked'");
    target.mViewShare = Utils.castView(view, R.id.common_view_share_2, "field 'mViewShare'", LinearLayout.class);
    mShareClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_ask_2, "method 'onConsultClicked'");
    mConsultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsultClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_bottom_tv_right_2, "method 'onApplyForQuoteClicked'");
    mApplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyForQuoteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebHomeFragment target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebContainer = null;
    target.mViewShare = null;

    // Removing the listeners stops the views from reaching the fragment through the anonymous
    // listener classes after unbinding.
    mShareClickView.setOnClickListener(null);
    mShareClickView = null;
    mConsultClickView.setOnClickListener(null);
    mConsultClickView = null;
    mApplyClickView.setOnClickListener(null);
    mApplyClickView = null;
  }
}
