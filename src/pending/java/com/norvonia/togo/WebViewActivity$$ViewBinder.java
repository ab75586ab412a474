/*
 * Wires a WebViewActivity's views to its fields and click handlers. bind looks up each required
 * view by id, casts it where the field needs a narrower type, and attaches debounced listeners
 * that forward taps to the activity's methods. unbind clears the stored field references.
 */
package com.norvonia.togo;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.like.LikeButton;
import com.norvonia.togo.widget.TogoToolbar;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the given description, when the id is missing from the source,
    // so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lb_collect, "field 'lbCollect'");
    target.lbCollect = finder.castView(view, R.id.lb_collect, "field 'lbCollect'");
    // This view is both stored in a field and given a click listener, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.common_tv_free_design, "field 'common_tv_free_design' and method 'onFreeDesign'");
    target.common_tv_free_design = finder.castView(view, R.id.common_tv_free_design, "field 'common_tv_free_design'");
    // The debouncing listener ignores further taps that come in quick succession, so a fast double
    // tap calls onFreeDesign once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onFreeDesign();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_web_view_root, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.ac_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.ac_view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.common_view_ask_red_point, "field 'viewRedPoint'");
    target.viewRedPoint = view;
    // The share and ask views only get listeners, and no field keeps them.
    view = finder.findRequiredView(source, R.id.common_view_share, "method 'onShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onShare();
      }
    });
    view = finder.findRequiredView(source, R.id.common_view_ask, "method 'onAsk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAsk();
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.lbCollect = null;
    target.common_tv_free_design = null;
    target.rootView = null;
    target.viewPager = null;
    target.viewRedPoint = null;
  }
}
