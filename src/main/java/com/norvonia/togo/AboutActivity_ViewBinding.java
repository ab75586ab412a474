/*
 * Performs the view and resource binding for AboutActivity. The constructor looks up each required
 * view by id, casts it to the field's type and stores it in the activity. It attaches debounced
 * click listeners that forward to onWechatClick and onWebsiteClick, then loads drawables and
 * strings from the source view's resources. unbind clears only the view fields, leaving the
 * drawables and strings set.
 */
package com.norvonia.togo;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.norvonia.togo.widget.AboutLayout;
import com.norvonia.togo.widget.TogoToolbar;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout missing
    // any of these ids stops binding.
    view = Utils.findRequiredView(source, R.id.ac_about_view_container, "field 'viewContainer'");
    target.viewContainer = view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", TogoToolbar.class);
    view = Utils.findRequiredView(source, R.id.ac_about_view_company_name, "field 'viewCompany'");
    target.viewCompany = Utils.castView(view, R.id.ac_about_view_company_name, "field 'viewCompany'", AboutLayout.class);
    view = Utils.findRequiredView(source, R.id.ac_about_view_we_chat, "field 'viewWeChat' and method 'onWechatClick'");
    target.viewWeChat = Utils.castView(view, R.id.ac_about_view_we_chat, "field 'viewWeChat'", AboutLayout.class);
    // The debouncing listener drops clicks that arrive right after an accepted click, so a double
    // tap does not open the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_about_view_website, "field 'viewWebSize' and method 'onWebsiteClick'");
    target.viewWebSize = Utils.castView(view, R.id.ac_about_view_website, "field 'viewWebSize'", AboutLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebsiteClick();
      }
    });
    // Resources come from the source view's context, so drawables and strings follow that
    // context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.drawableEldedor = res.getDrawable(R.drawable.ic_eldedor);
    target.drawableWechat = res.getDrawable(R.drawable.ic_wechat);
    target.drawableLink = res.getDrawable(R.drawable.ic_link);
    target.strTitle = res.getString(R.string.ac_about_title);
    target.strCompany = res.getString(R.string.ac_about_company);
    target.strWeChat = res.getString(R.string.ac_about_wechat);
    target.strWebSite = res.getString(R.string.ac_about_website);
    target.strAppNotInstall = res.getString(R.string.str_app_not_install);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // The stored target is cleared so this binding no longer holds the activity; only the local
    // copy is used to null the views.
    this.target = null;
    target.viewContainer = null;
    target.toolbar = null;
    target.viewCompany = null;
    target.viewWeChat = null;
    target.viewWebSize = null;
  }
}
