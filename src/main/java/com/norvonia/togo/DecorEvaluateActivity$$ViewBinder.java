/*
 * Wires the activity's layout views and divider drawable into its fields: bind looks each id up in
 * source, fails if it is absent, and casts it to the field's type; unbind clears the four view
 * fields again.
 */
package com.norvonia.togo;

import android.view.View;

import butterknife.ButterKnife;

public class DecorEvaluateActivity$$ViewBinder<T extends DecorEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ac_decor_evaluate_swipe, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.ac_decor_evaluate_swipe, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ac_decor_evaluate_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.ac_decor_evaluate_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ac_decor_evaluate_empty, "field 'viewEmpty'");
    target.viewEmpty = view;
    // The divider is read from the source's resources rather than found in the layout, so no id
    // lookup or cast is needed.
    target.drawDivider = finder.getContext(source).getResources().getDrawable(R.drawable.bg_line_horizontal);
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.viewEmpty = null;
  }
}
