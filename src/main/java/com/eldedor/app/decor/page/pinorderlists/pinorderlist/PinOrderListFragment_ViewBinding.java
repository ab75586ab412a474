/*
 * Binds the two views PinOrderListFragment needs, a RecyclerView and a SwipeRefreshLayout, by id
 * onto its fields, and nulls them again in unbind. No click listeners are set, so unbind only has
 * fields to clear.
 */
package com.eldedor.app.decor.page.pinorderlists.pinorderlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

/**
 * ButterKnife binder for the order list tab's list and its pull-to-refresh layout, as the
 * fragment's @BindView fields name them.
 */
public class PinOrderListFragment_ViewBinding implements Unbinder {
    private PinOrderListFragment target;

    @UiThread
    public PinOrderListFragment_ViewBinding(PinOrderListFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the id is missing or the view has
        // another class, so a layout mismatch shows up at bind time.
        target.mRecyclePinOrders = Utils.findRequiredViewAsType(source, R.id.recycle_pin_orders, "field 'mRecyclePinOrders'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PinOrderListFragment target = this.target;
        // A second unbind throws here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclePinOrders = null;
        target.mRefreshLayout = null;
    }
}
