/*
 * Wires the activity's views, two click handlers and two drawables into WebViewHomeActivity, and
 * releases the view references on unbind. bind must run after the layout is set, because every
 * lookup is required and ButterKnife reports the quoted field or method name when an id is
 * missing.
 */
package com.norvonia.togo;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WebViewHomeActivity$$ViewBinder<T extends WebViewHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.activity_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.activity_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.ac_webView_img, "field 'imgLoading'");
    target.imgLoading = finder.castView(view, R.id.ac_webView_img, "field 'imgLoading'");
    // One view is both the tvBottomRight field and the onFreeDesign click target.
    // DebouncingOnClickListener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.common_bottom_tv_right, "field 'tvBottomRight' and method 'onFreeDesign'");
    target.tvBottomRight = finder.castView(view, R.id.common_bottom_tv_right, "field 'tvBottomRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFreeDesign();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom, "field 'viewBottom'");
    target.viewBottom = view;
    view = finder.findRequiredView(source, R.id.common_bottom_view_red_point, "field 'viewRedPoint'");
    target.viewRedPoint = view;
    // The left bottom view is only a click target, so no field keeps it.
    view = finder.findRequiredView(source, R.id.common_bottom_view_left, "method 'onAsk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAsk();
      }
    });
    // The drawables come from the resources of the source's context, not from any bound view.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.drawShareLarge = res.getDrawable(R.drawable.ic_share_real);
    target.drawLoadFail = res.getDrawable(R.drawable.ic_loading_fail);
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.webView = null;
    target.imgLoading = null;
    target.tvBottomRight = null;
    target.viewBottom = null;
    target.viewRedPoint = null;
  }
}
