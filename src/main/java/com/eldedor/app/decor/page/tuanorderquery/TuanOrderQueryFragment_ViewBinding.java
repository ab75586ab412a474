/*
 * Binds TuanOrderQueryFragment's order RecyclerView and its empty-state LinearLayout from the
 * given root view, and nulls both on unbind. Each lookup throws, naming the quoted field, if its
 * id is missing or the view is of another type.
 */
package com.eldedor.app.decor.page.tuanorderquery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ButterKnife binder for the order list and its empty view, as the @BindView fields name them.
 */
public class TuanOrderQueryFragment_ViewBinding implements Unbinder {
    private TuanOrderQueryFragment target;

    @UiThread
    public TuanOrderQueryFragment_ViewBinding(TuanOrderQueryFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ac_order_query_empty, "field 'mEmptyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuanOrderQueryFragment target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyLayout = null;
    }
}
