/*
 * Wires LiveSiteDetailsActivity to its layout. bind looks up each required view by id and stores
 * eight of them in fields, casting where the field type is narrower than View. It also attaches
 * debounced click listeners that call onFreeDesign, onShareClick and onAskClick. The free-design
 * text view is both a field and a click target, while the share and ask views are only click
 * targets, which is why unbind clears just the eight fields.
 */
package com.norvonia.togo;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.like.LikeButton;
import com.norvonia.togo.widget.TogoToolbar;

public class LiveSiteDetailsActivity$$ViewBinder<T extends com.norvonia.togo.LiveSiteDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_live_site_view_root, "field 'rootView'");
    // rootView, viewFloat and viewRedPoint are plain View fields, so they are stored without a
    // cast.
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ac_live_site_view_float, "field 'viewFloat'");
    target.viewFloat = view;
    view = finder.findRequiredView(source, R.id.ac_live_site_tv_float, "field 'tvFloat'");
    target.tvFloat = finder.castView(view, R.id.ac_live_site_tv_float, "field 'tvFloat'");
    view = finder.findRequiredView(source, R.id.live_site_recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.live_site_recycleview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.lb_collect, "field 'lbCollect'");
    target.lbCollect = finder.castView(view, R.id.lb_collect, "field 'lbCollect'");
    view = finder.findRequiredView(source, R.id.common_tv_free_design, "field 'textView_design' and method 'onFreeDesign'");
    target.textView_design = finder.castView(view, R.id.common_tv_free_design, "field 'textView_design'");
    // DebouncingOnClickListener guards each handler against rapid repeated clicks; doClick
    // forwards to the target's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFreeDesign();
      }
    });
    view = finder.findRequiredView(source, R.id.common_view_ask_red_point, "field 'viewRedPoint'");
    target.viewRedPoint = view;
    // Looked up only to attach its click listener; no field receives this view.
    view = finder.findRequiredView(source, R.id.common_view_share, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.common_view_ask, "method 'onAskClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAskClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rootView = null;
    target.toolbar = null;
    target.viewFloat = null;
    target.tvFloat = null;
    target.recyclerView = null;
    target.lbCollect = null;
    target.textView_design = null;
    target.viewRedPoint = null;
  }
}
