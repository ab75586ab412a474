/*
 * Binds the fragment's three layout views to its fields by id and releases them again. The
 * constructor looks up each required view in the inflated source and casts it to the field's type.
 * unbind clears those same fields and drops the fragment reference, so the fragment holds no views
 * after its layout is gone.
 */
package com.eldedor.app.decor.page.myrealcasecollection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;

/**
 * 描述：我的案例收藏页viewbinding
 */

public class MyRealCaseCollectionFragment_ViewBinding implements Unbinder {
    private MyRealCaseCollectionFragment target;

    @UiThread
    public MyRealCaseCollectionFragment_ViewBinding(MyRealCaseCollectionFragment target,
                                                    View source) {
        // The target is kept so unbind can later null the same fields.
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from source or the view is of another
        // type; the quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar_fragment_my_realcase_collection, "field 'mToolbar'",
                TogoToolbar.class);
        target.mRecyclerRealcaseCollection = Utils.findRequiredViewAsType(source,
                R.id.recycler_fragment_my_realcase_collection, "field 'mRecyclerRealcaseCollection'",
                RecyclerView.class);
        target.mLayoutRealcaseEmpty = Utils.findRequiredViewAsType(source,
                R.id.layout_fragment_my_realcase_collection_empty, "field 'mLayoutRealcaseEmpty'",
                FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyRealCaseCollectionFragment target = this.target;
        // A second unbind call finds the target already null and throws, since the first call
        // clears it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding itself holds no
        // fragment once unbind starts.
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerRealcaseCollection = null;
        target.mLayoutRealcaseEmpty = null;
    }
}
