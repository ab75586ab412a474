/*
 * Connects WebHalfFragment's annotated fields to views in the given root and attaches debounced
 * click listeners that call its free-design, share and ask handlers. unbind undoes all of this: it
 * clears the fields, removes the listeners and drops the fragment reference.
 */
package com.eldedor.app.decor.page.webhalf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class WebHalfFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null here to detect a second call.
   */
  private WebHalfFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View freeDesignView;

  private View shareView;

  private View askView;

  @UiThread
  public WebHalfFragment_ViewBinding(final WebHalfFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView variants throw if the view is missing from source. The toolbar id comes
    // from the imported R, the same one the fragment's @BindView uses.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mWebContainer = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.layout_web_view_container, "field 'mWebContainer'", FrameLayout.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    // A single lookup serves both the mTvApply field and the onFreeDesignClicked handler.
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.common_bottom_tv_right_2, "field 'mTvApply' and method 'onFreeDesignClicked'");
    target.mTvApply = Utils.castView(view, com.eldedor.app.decor.R.id.common_bottom_tv_right_2, "field 'mTvApply'", TextView.class);
    freeDesignView = view;
    // DebouncingOnClickListener ignores repeated taps that come in quick succession, so a double
    // tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFreeDesignClicked();
      }
    });
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.common_view_share_2, "method 'onShareClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.common_ask_2, "method 'onAskClicked'");
    askView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebHalfFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebContainer = null;
    target.mLayoutBottom = null;
    target.mTvApply = null;

    // Removing the listeners stops the views from keeping the fragment alive through their click
    // callbacks.
    freeDesignView.setOnClickListener(null);
    freeDesignView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    askView.setOnClickListener(null);
    askView = null;
  }
}
