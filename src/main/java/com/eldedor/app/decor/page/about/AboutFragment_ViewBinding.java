/*
 * Binds the about page's toolbar and three layouts from the source view into the fragment's fields
 * and routes taps on two of them to the fragment's handlers. unbind reverses all of this.
 */
package com.eldedor.app.decor.page.about;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.R;
import com.eldedor.app.decor.widget.layout.AboutLayout;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View wechatClickView;

  private View websiteClickView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time rather than later.
    target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTogoToolbar'", TogoToolbar.class);
    target.mLayoutCompanyName = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.ac_about_view_company_name, "field 'mLayoutCompanyName'", AboutLayout.class);
    // The found view is kept in wechatClickView so unbind can detach its listener after the
    // fragment fields are cleared.
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.tv_open_wechat, "field 'mLayoutWechat' and method 'onClickOpenWechat'");
    target.mLayoutWechat = Utils.castView(view, com.eldedor.app.decor.R.id.tv_open_wechat, "field 'mLayoutWechat'", AboutLayout.class);
    wechatClickView = view;
    // The debouncing listener filters rapid repeat clicks, so a fast double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOpenWechat();
      }
    });
    view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.tv_open_website, "field 'mWebsite' and method 'onClickOpenWebsite'");
    target.mWebsite = Utils.castView(view, com.eldedor.app.decor.R.id.tv_open_website, "field 'mWebsite'", AboutLayout.class);
    websiteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOpenWebsite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTogoToolbar = null;
    target.mLayoutCompanyName = null;
    target.mLayoutWechat = null;
    target.mWebsite = null;

    // Listeners are removed so the views no longer hold the fragment through the anonymous
    // handlers.
    wechatClickView.setOnClickListener(null);
    wechatClickView = null;
    websiteClickView.setOnClickListener(null);
    websiteClickView = null;
  }
}
