/*
 * Binds the empty-state view, swipe layout, list and toolbar into OrderQueryActivity2 and loads
 * the list's divider drawable from the source's resources; unbind clears the four views but not
 * the drawable.
 */
package com.norvonia.togo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norvonia.togo.widget.TogoToolbar;

public class OrderQueryActivity2$$ViewBinder<T extends OrderQueryActivity2>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ac_order_query_empty, "field 'viewEmpty'");
        // The empty view is used as a plain View, so no cast is needed.
        target.viewEmpty = view;
        view = finder.findRequiredView(source, R.id.ac_order_query_swipe, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.ac_order_query_swipe, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.ac_order_query_recycler, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.ac_order_query_recycler, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The drawable is read from the source's context on every bind, so it follows the current
        // resources.
        target.drawDivider = finder.getContext(source).getResources().getDrawable(R.drawable.bg_line_horizontal);
    }

    @Override public void unbind(T target) {
        target.viewEmpty = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.toolbar = null;
    }
}
