/*
 * Generated ButterKnife binder for ConstructionOrderActivity. bind finds the toolbar, the order
 * RecyclerView and the empty-state layout in the given source and assigns them to the activity's
 * package-visible fields; unbind clears those same three fields.
 */
package com.norvonia.togo;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norvonia.togo.widget.TogoToolbar;

public class ConstructionOrderActivity$$ViewBinder<T extends ConstructionOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, so the layout must contain all
    // three views.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<TogoToolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_construction_order, "field 'rlConstruction'");
    target.rlConstruction = finder.<RecyclerView>castView(view, R.id.rl_construction_order, "field 'rlConstruction'");
    view = finder.findRequiredView(source, R.id.has_no_order, "field 'llHasNoOrder'");
    target.llHasNoOrder = finder.<LinearLayout>castView(view, R.id.has_no_order, "field 'llHasNoOrder'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rlConstruction = null;
    target.llHasNoOrder = null;
  }
}
