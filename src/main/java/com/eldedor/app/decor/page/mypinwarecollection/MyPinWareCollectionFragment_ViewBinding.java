/*
 * Binds and releases the fragment's three view fields. The constructor looks up each id in the
 * inflated view and casts it to the field's type. unbind sets the fields back to null, so the
 * fragment stops referencing those views.
 */
package com.eldedor.app.decor.page.mypinwarecollection;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class MyPinWareCollectionFragment_ViewBinding implements Unbinder {

    private MyPinWareCollectionFragment target;

    @UiThread
    public MyPinWareCollectionFragment_ViewBinding(MyPinWareCollectionFragment target, View view) {
        this.target = target;
        
        // findRequiredViewAsType fails when an id is missing or has another type, so a layout
        // lacking any of these views breaks here rather than later.
        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar_fragment_my_pinware_collection, "field 'mToolbar'", TogoToolbar.class);
        target.mRecyclerPinwareCollection = Utils.findRequiredViewAsType(view, R.id.recycler_fragment_my_pinware_collection, "field 'mRecyclerPinwareCollection'", RecyclerView.class);
        target.mLayoutPinwareEmpty = Utils.findRequiredViewAsType(view, R.id.layout_fragment_my_pinware_collection_empty, "field 'mLayoutPinwareEmpty'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPinWareCollectionFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerPinwareCollection = null;
        target.mLayoutPinwareEmpty = null;
    }
}
