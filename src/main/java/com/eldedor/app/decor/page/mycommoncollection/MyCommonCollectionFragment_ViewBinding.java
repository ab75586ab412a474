/*
 * Fills the fragment's three bound view fields from its inflated layout and clears them again on
 * unbind. Each lookup is required and type-checked, so a missing or mismatched view fails at bind
 * time.
 */
package com.eldedor.app.decor.page.mycommoncollection;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class MyCommonCollectionFragment_ViewBinding implements Unbinder {
    private MyCommonCollectionFragment target;

    @UiThread
    public MyCommonCollectionFragment_ViewBinding(MyCommonCollectionFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_collection, "field 'mToolbar'", TogoToolbar.class);
        target.mRecyclerCollection = Utils.findRequiredViewAsType(source, R.id.recycler_collection, "field 'mRecyclerCollection'", RecyclerView.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCommonCollectionFragment target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree.
        target.mToolbar = null;
        target.mRecyclerCollection = null;
        target.mLayoutEmpty = null;
    }
}
