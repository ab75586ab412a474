/*
 * Looks up ProprietorCommentFragment's toolbar and store comment list by id, assigns them to its
 * fields, and nulls them again in unbind; it sets no listeners.
 */
package com.eldedor.app.decor.page.proprietorcomment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

/**
 * Binds the toolbar and the comment list.
 */
public class ProprietorCommentFragment_ViewBinding implements Unbinder {
    private ProprietorCommentFragment target;

    @UiThread
    public ProprietorCommentFragment_ViewBinding(ProprietorCommentFragment target, View source) {
        this.target = target;
        // Both lookups throw IllegalStateException if the id is absent or the view is not of the
        // given class.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
        target.mRecyclerStoreComment = Utils.findRequiredViewAsType(source, R.id.recycler_store_comment, "field 'mRecyclerStoreComment'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProprietorCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind throws at the check above.
        this.target = null;
        target.mToolbar = null;
        target.mRecyclerStoreComment = null;
    }
}
