/*
 * Binds WebViewHomeActivity's toolbar, web view, loading image, bottom bar and three clickable
 * views found under a root view, and loads two drawables into the activity. Clicks go to
 * onFreeDesign, shareLL and common_ask through debouncing listeners. The one-argument constructor
 * searches the activity window's decor view. unbind clears the fields and detaches all three
 * listeners, and throws if called a second time.
 */
package com.norvonia.togo.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.R;
import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.TogoWebView;

public class WebViewHomeActivity_ViewBinding implements Unbinder {
  private WebViewHomeActivity target;

  /**
   * This and the next two fields keep the clickable views so unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View viewTvBottomRight;

  private View viewShare;

  private View viewAsk;

  @UiThread
  public WebViewHomeActivity_ViewBinding(WebViewHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewHomeActivity_ViewBinding(final WebViewHomeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TogoToolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_webView, "field 'webView'", TogoWebView.class);
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.ac_webView_img, "field 'imgLoading'", ImageView.class);
    // One lookup supplies both the tvBottomRight field and the onFreeDesign click target.
    view = Utils.findRequiredView(source, R.id.common_bottom_tv_right_2, "field 'tvBottomRight' and method 'onFreeDesign'");
    target.tvBottomRight = Utils.castView(view, R.id.common_bottom_tv_right_2, "field 'tvBottomRight'", TextView.class);
    viewTvBottomRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFreeDesign();
      }
    });
    // viewBottom is only bound as a field; no click handler is attached.
    target.viewBottom = Utils.findRequiredView(source, R.id.bottom, "field 'viewBottom'");
    // The error text names only the method, although the view is also cast into the shareLL field
    // below.
    view = Utils.findRequiredView(source, R.id.common_view_share_2, "method 'shareLL'");
    target.shareLL = Utils.castView(view, R.id.common_view_share_2, "field 'shareLL'", LinearLayout.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLL();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_ask_2, "field 'askFramlayout' and method 'common_ask'");
    target.askFramlayout = Utils.castView(view, R.id.common_ask_2, "field 'askFramlayout'", FrameLayout.class);
    viewAsk = view;
    // As with the other two, the debounce stops a double tap from calling common_ask twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.common_ask();
      }
    });

    Context context = source.getContext();
    // ContextCompat.getDrawable loads the drawable in a way that works across Android versions.
    target.drawShareLarge = ContextCompat.getDrawable(context, R.drawable.share);
    target.drawLoadFail = ContextCompat.getDrawable(context, R.drawable.ic_loading_fail);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewHomeActivity target = this.target;
    // Nulling target right after this check makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.imgLoading = null;
    target.tvBottomRight = null;
    target.viewBottom = null;
    target.shareLL = null;
    target.askFramlayout = null;

    // Listeners are removed through the kept references, because the activity's matching fields
    // were just cleared.
    viewTvBottomRight.setOnClickListener(null);
    viewTvBottomRight = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewAsk.setOnClickListener(null);
    viewAsk = null;
  }
}
