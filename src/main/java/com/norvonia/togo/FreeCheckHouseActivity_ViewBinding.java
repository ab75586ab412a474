/*
 * Binds six views of FreeCheckHouseActivity to its fields: toolbar title, bottom-bar left image,
 * left and right texts, web container and an image. unbind sets every one of them back to null so
 * the activity no longer refers to them.
 */
package com.norvonia.togo;

import android.view.View;

import butterknife.Unbinder;
import android.widget.TextView;
import android.widget.ImageView;
import com.norvonia.togo.widget.webView.LxWebContainerView;
import butterknife.internal.Utils;

public class FreeCheckHouseActivity_ViewBinding implements Unbinder {
  private FreeCheckHouseActivity target;

  public FreeCheckHouseActivity_ViewBinding(final FreeCheckHouseActivity target, View source) {
    this.target = target;
    View view;
    // Lookups run in field order; the first id missing from the source view throws, naming the
    // field, and leaves the later fields unbound.
    view = Utils.findRequiredView(source, R.id.toolbar_middle_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.toolbar_middle_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_bottom_img_left, "field 'imgBottomLeft'");
    target.imgBottomLeft = Utils.castView(view, R.id.common_bottom_img_left, "field 'imgBottomLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_bottom_tv_left, "field 'tvBottomleft'");
    target.tvBottomleft = Utils.castView(view, R.id.common_bottom_tv_left, "field 'tvBottomleft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_bottom_tv_right, "field 'tvBottomRight'");
    target.tvBottomRight = Utils.castView(view, R.id.common_bottom_tv_right, "field 'tvBottomRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_webView, "field 'webContainerView'");
    // The view at activity_webView must be an LxWebContainerView or the cast throws.
    target.webContainerView = Utils.castView(view, R.id.activity_webView, "field 'webContainerView'", LxWebContainerView.class);
    view = Utils.findRequiredView(source, R.id.ac_webView_img, "field 'img'");
    target.img = Utils.castView(view, R.id.ac_webView_img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    FreeCheckHouseActivity target = this.target;
    // Clearing target first leaves a later unbind call with null, which throws
    // NullPointerException.
    this.target = null;
    target.tvTitle = null;
    target.imgBottomLeft = null;
    target.tvBottomleft = null;
    target.tvBottomRight = null;
    target.webContainerView = null;
    target.img = null;
  }
}
