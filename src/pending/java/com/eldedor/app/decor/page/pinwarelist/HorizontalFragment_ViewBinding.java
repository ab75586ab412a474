/*
 * Sets a HorizontalFragment's RecyclerView field from its inflated layout, failing if the id is
 * absent, and nulls the field on unbind.
 */
package com.eldedor.app.decor.page.pinwarelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class HorizontalFragment_ViewBinding implements Unbinder {
    private HorizontalFragment target;

    @UiThread
    public HorizontalFragment_ViewBinding(HorizontalFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_fragment_pin_content_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HorizontalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target makes any repeat unbind throw at the check above.
        this.target = null;

        target.mRecyclerView = null;
    }
}
