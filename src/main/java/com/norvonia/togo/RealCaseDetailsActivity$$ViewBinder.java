/*
 * Binds RealCaseDetailsActivity's views to its fields and click methods, and clears those fields
 * again. bind looks up each view by id in the source and stores it in the target's field, casting
 * where the field is typed. Three views also get click listeners that forward to the activity's
 * methods. unbind sets the stored fields back to null.
 */
package com.norvonia.togo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.like.LikeButton;
import com.norvonia.togo.widget.TogoToolbar;

public class RealCaseDetailsActivity$$ViewBinder<T extends RealCaseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is only needed until it is stored or
    // given a listener.
    View view;
    // findRequiredView fails if the id is absent, and the quoted description names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.ac_realcase_detail_view_root, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lb_collect, "field 'lbCollect'");
    target.lbCollect = finder.castView(view, R.id.lb_collect, "field 'lbCollect'");
    // This view is both stored in a field and given a click listener, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.common_tv_free_design, "field 'common_tv_free_design' and method 'onFreeDesign'");
    target.common_tv_free_design = finder.castView(view, R.id.common_tv_free_design, "field 'common_tv_free_design'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so quick repeat taps run onFreeDesign once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFreeDesign();
      }
    });
    view = finder.findRequiredView(source, R.id.common_view_ask_red_point, "field 'viewRedPoint'");
    target.viewRedPoint = view;
    // The share and ask views are looked up only to attach listeners and are not kept in a field,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.common_view_share, "method 'common_img_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.common_img_share();
      }
    });
    view = finder.findRequiredView(source, R.id.common_view_ask, "method 'common_img_ask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.common_img_ask();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.rootView = null;
    target.toolbar = null;
    target.lbCollect = null;
    target.common_tv_free_design = null;
    target.viewRedPoint = null;
  }
}
