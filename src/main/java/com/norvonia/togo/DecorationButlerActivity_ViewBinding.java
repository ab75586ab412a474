/*
 * Binds six views of DecorationButlerActivity, the toolbar title, the left image and left and
 * right texts of the bottom bar, the web container and an image, and clears them all on unbind.
 * FreeCheckHouseActivity and FreeDesignActivity bind the same six ids in the same way.
 */
package com.norvonia.togo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.widget.webView.LxWebContainerView;

public class DecorationButlerActivity_ViewBinding implements Unbinder {
  private DecorationButlerActivity target;

  public DecorationButlerActivity_ViewBinding(final DecorationButlerActivity target, View source) {
    this.target = target;
    View view;
    // Each lookup throws if the id is absent from the source view, naming the field, so the layout
    // must hold all six ids.
    view = Utils.findRequiredView(source, R.id.toolbar_middle_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.toolbar_middle_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_bottom_img_left, "field 'imgBottomLeft'");
    target.imgBottomLeft = Utils.castView(view, R.id.common_bottom_img_left, "field 'imgBottomLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_bottom_tv_left, "field 'tvBottomleft'");
    target.tvBottomleft = Utils.castView(view, R.id.common_bottom_tv_left, "field 'tvBottomleft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_bottom_tv_right, "field 'tvBottomRight'");
    target.tvBottomRight = Utils.castView(view, R.id.common_bottom_tv_right, "field 'tvBottomRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_webView, "field 'webContainerView'");
    // The cast fails unless the view at activity_webView is an LxWebContainerView.
    target.webContainerView = Utils.castView(view, R.id.activity_webView, "field 'webContainerView'", LxWebContainerView.class);
    view = Utils.findRequiredView(source, R.id.ac_webView_img, "field 'img'");
    target.img = Utils.castView(view, R.id.ac_webView_img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    DecorationButlerActivity target = this.target;
    // Clearing target first means a second unbind call throws NullPointerException on the field
    // writes below.
    this.target = null;
    target.tvTitle = null;
    target.imgBottomLeft = null;
    target.tvBottomleft = null;
    target.tvBottomRight = null;
    target.webContainerView = null;
    target.img = null;
  }
}
