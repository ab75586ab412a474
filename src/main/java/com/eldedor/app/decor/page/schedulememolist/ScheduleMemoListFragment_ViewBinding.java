/*
 * Assigns the fragment's toolbar and memo list fields from views found by id, and unbind sets them
 * back to null.
 */
package com.eldedor.app.decor.page.schedulememolist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class ScheduleMemoListFragment_ViewBinding implements Unbinder {
  private ScheduleMemoListFragment target;

  @UiThread
  public ScheduleMemoListFragment_ViewBinding(ScheduleMemoListFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw instead of leaving the field
    // null.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", TogoToolbar.class);
    target.mRecyclerMemoList = Utils.findRequiredViewAsType(source, R.id.recycler_memo_list, "field 'mRecyclerMemoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleMemoListFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerMemoList = null;
  }
}
