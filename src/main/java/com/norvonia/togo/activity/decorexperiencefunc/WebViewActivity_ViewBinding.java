/*
 * Butter Knife binding for WebViewActivity: assigns the view pager, root view and toolbar fields,
 * sends taps on the share view to onShare, and on unbind nulls the fields and detaches that
 * listener.
 */
package com.norvonia.togo.activity.decorexperiencefunc;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View view_share;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ac_view_pager, "field 'viewPager'", ViewPager.class);
    // The root is stored as a plain View, so only its presence is checked, not its type.
    target.rootView = Utils.findRequiredView(source, R.id.ac_web_view_root, "field 'rootView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TogoToolbar.class);
    // The share view has no field on the activity, so this binding keeps it in order for unbind to
    // detach the click listener.
    view = Utils.findRequiredView(source, R.id.decor_web_share, "method 'onShare'");
    view_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws here instead of touching a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rootView = null;
    target.toolbar = null;

    view_share.setOnClickListener(null);
    view_share = null;
  }
}
