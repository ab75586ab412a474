/*
 * Binds the order-query screen's tab strip and pager into the activity's fields and routes clicks
 * on the back icon to onOrderBack through a debouncing listener; unbind clears the two fields but
 * leaves that click listener on the view.
 */
package com.norvonia.togo;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderQueryActivity$$ViewBinder<T extends OrderQueryActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the given description when the id is absent
        // from the layout, so a missing view surfaces here rather than later as a null field.
        view = finder.findRequiredView(source, R.id.ac_order_query_tab, "field 'tabOrder'");
        target.tabOrder = finder.castView(view, R.id.ac_order_query_tab, "field 'tabOrder'");
        view = finder.findRequiredView(source, R.id.ac_order_query_vp, "field 'vpOrder'");
        target.vpOrder = finder.castView(view, R.id.ac_order_query_vp, "field 'vpOrder'");
        view = finder.findRequiredView(source, R.id.ac_order_query_iv_back, "method 'onOrderBack'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so quick double taps call onOrderBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onOrderBack();
            }
        });
    }

    /**
     * Only the fields are cleared; the back icon keeps its listener, which still holds the target.
     */
    @Override public void unbind(T target) {
        target.tabOrder = null;
        target.vpOrder = null;
    }
}
