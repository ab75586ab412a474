/*
 * Fills MaterialOrderFragment's annotated fields. bind looks up the empty-state view, the
 * swipe-refresh layout and the recycler by id in the given source, and casts the last two to their
 * field types. unbind clears those three view references again. If a required view is missing, the
 * finder fails with the quoted field name in its message.
 */
package com.norvonia.togo.fragment;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norvonia.togo.R;

public class MaterialOrderFragment$$ViewBinder<T extends com.norvonia.togo.fragment.MaterialOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_order_query_empty, "field 'viewEmpty'");
    target.viewEmpty = view;
    view = finder.findRequiredView(source, R.id.ac_order_query_swipe, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.ac_order_query_swipe, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ac_order_query_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.ac_order_query_recycler, "field 'recyclerView'");
    Context context = finder.getContext(source);
    // The divider is fetched through the source's Context rather than a view, and unbind leaves it
    // assigned.
    target.drawDivider = context.getResources().getDrawable(R.drawable.bg_line_horizontal);
  }

  @Override public void unbind(T target) {
    target.viewEmpty = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
