/*
 * Copies the two views of ConstructionOrderFragment into its annotated fields: the order list and
 * the no-order placeholder. Each lookup is required, so the layout must contain both ids.
 */
package com.norvonia.togo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norvonia.togo.R;

public class ConstructionOrderFragment$$ViewBinder<T extends ConstructionOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_construction_order, "field 'rlConstructionOrder'");
    target.rlConstructionOrder = finder.castView(view, R.id.rl_construction_order, "field 'rlConstructionOrder'");
    view = finder.findRequiredView(source, R.id.has_no_order, "field 'llHasNoOrder'");
    target.llHasNoOrder = finder.castView(view, R.id.has_no_order, "field 'llHasNoOrder'");
  }

  /**
   * Drops both view references so the fragment does not hold the old view tree after it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.rlConstructionOrder = null;
    target.llHasNoOrder = null;
  }
}
