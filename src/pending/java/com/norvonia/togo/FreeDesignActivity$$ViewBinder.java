package com.norvonia.togo;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Fills and clears the six view fields of the activity by resource id.
 */
public class FreeDesignActivity$$ViewBinder<T extends com.norvonia.togo.FreeDesignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout. castView then converts the view
    // to the field's type and throws on a mismatch.
    view = finder.findRequiredView(source, R.id.toolbar_middle_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_middle_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.common_bottom_img_left, "field 'imgBottomLeft'");
    target.imgBottomLeft = finder.castView(view, R.id.common_bottom_img_left, "field 'imgBottomLeft'");
    view = finder.findRequiredView(source, R.id.common_bottom_tv_left, "field 'tvBottomleft'");
    target.tvBottomleft = finder.castView(view, R.id.common_bottom_tv_left, "field 'tvBottomleft'");
    view = finder.findRequiredView(source, R.id.common_bottom_tv_right, "field 'tvBottomRight'");
    target.tvBottomRight = finder.castView(view, R.id.common_bottom_tv_right, "field 'tvBottomRight'");
    view = finder.findRequiredView(source, R.id.activity_webView, "field 'webContainerView'");
    target.webContainerView = finder.castView(view, R.id.activity_webView, "field 'webContainerView'");
    view = finder.findRequiredView(source, R.id.ac_webView_img, "field 'img'");
    target.img = finder.castView(view, R.id.ac_webView_img, "field 'img'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bound above so the activity stops holding its views. Later reads get
    // null.
    target.tvTitle = null;
    target.imgBottomLeft = null;
    target.tvBottomleft = null;
    target.tvBottomRight = null;
    target.webContainerView = null;
    target.img = null;
  }
}
