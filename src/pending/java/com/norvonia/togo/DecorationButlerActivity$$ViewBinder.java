package com.norvonia.togo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvonia.togo.widget.webView.LxWebContainerView;

/**
 * Binds six views and sets no click handlers. Each id must exist in the layout set in onCreate, or
 * findRequiredView fails.
 */
public class DecorationButlerActivity$$ViewBinder<T extends DecorationButlerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_middle_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_middle_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.common_bottom_img_left, "field 'imgBottomLeft'");
    target.imgBottomLeft = finder.castView(view, R.id.common_bottom_img_left, "field 'imgBottomLeft'");
    view = finder.findRequiredView(source, R.id.common_bottom_tv_left, "field 'tvBottomleft'");
    target.tvBottomleft = finder.castView(view, R.id.common_bottom_tv_left, "field 'tvBottomleft'");
    view = finder.findRequiredView(source, R.id.common_bottom_tv_right, "field 'tvBottomRight'");
    target.tvBottomRight = finder.castView(view, R.id.common_bottom_tv_right, "field 'tvBottomRight'");
    // The view at this id must be an LxWebContainerView for the cast to succeed.
    view = finder.findRequiredView(source, R.id.activity_webView, "field 'webContainerView'");
    target.webContainerView = finder.castView(view, R.id.activity_webView, "field 'webContainerView'");
    view = finder.findRequiredView(source, R.id.ac_webView_img, "field 'img'");
    target.img = finder.castView(view, R.id.ac_webView_img, "field 'img'");
  }

  /**
   * All six fields are null after this, so code running after onDestroy must not use them.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.imgBottomLeft = null;
    target.tvBottomleft = null;
    target.tvBottomRight = null;
    target.webContainerView = null;
    target.img = null;
  }
}
