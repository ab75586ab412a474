/*
 * Binds WebViewHomeActivity's toolbar, title text, bottom action text, web container and loading
 * image by id. Taps on the bottom text go to onFreeDesign and taps on the bottom-left image go to
 * onAsk, both through debounced listeners. unbind nulls the five fields; the bottom-left image has
 * no field, so only its listener refers to it.
 */
package com.norvonia.togo;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvonia.togo.widget.webView.LxWebContainerView;

public class SuccessReservationActivity$WebViewHomeActivity$$ViewBinder<T extends SuccessReservationActivity.WebViewHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_middle_title, "field 'toolbar_middle_title'");
    target.toolbar_middle_title = (TextView) finder.castView(view, R.id.toolbar_middle_title, "field 'toolbar_middle_title'");
    // One lookup serves both the field and the onFreeDesign listener, so the listener sits on the
    // same view that is cast into common_bottom_tv_right.
    view = finder.findRequiredView(source, R.id.common_bottom_tv_right, "field 'common_bottom_tv_right' and method 'onFreeDesign'");
    target.common_bottom_tv_right = (TextView) finder.castView(view, R.id.common_bottom_tv_right, "field 'common_bottom_tv_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onFreeDesign();
        }
      });
    // The cast to LxWebContainerView fails with the quoted field name if the layout puts a
    // different view type under this id.
    view = finder.findRequiredView(source, R.id.activity_webView, "field 'webContainerView'");
    target.webContainerView = (LxWebContainerView) finder.castView(view, R.id.activity_webView, "field 'webContainerView'");
    view = finder.findRequiredView(source, R.id.ac_webView_img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.ac_webView_img, "field 'img'");
    // The description names only the method because no field keeps this view; the lookup still
    // throws if the id is absent.
    view = finder.findRequiredView(source, R.id.common_bottom_img_left, "method 'onAsk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onAsk();
        }
      });
  }

  /**
   * Only the five fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_middle_title = null;
    target.common_bottom_tv_right = null;
    target.webContainerView = null;
    target.img = null;
  }
}
