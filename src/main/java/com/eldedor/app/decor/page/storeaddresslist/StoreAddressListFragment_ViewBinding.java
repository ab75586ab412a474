/*
 * Binds the store address fragment's toolbar and RecyclerView by looking up each id in the
 * inflated layout, and fails if either view is missing or of the wrong type. unbind nulls both
 * fields and the target, so the fragment keeps no views after teardown.
 */
package com.eldedor.app.decor.page.storeaddresslist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class StoreAddressListFragment_ViewBinding implements Unbinder {
    private StoreAddressListFragment target;

    @UiThread
    public StoreAddressListFragment_ViewBinding(StoreAddressListFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
        target.mRecyclerStoreAddress = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.recycler_store_address, "field 'mRecyclerStoreAddress'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreAddressListFragment target = this.target;
        // Once the target has been cleared, a second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerStoreAddress = null;
    }
}
