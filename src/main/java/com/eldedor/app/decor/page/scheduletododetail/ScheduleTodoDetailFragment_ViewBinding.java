/*
 * Connects ScheduleTodoDetailFragment to its layout: the constructor finds the toolbar and the
 * memo list by id and casts each to its field type, and unbind clears both fields again.
 */
package com.eldedor.app.decor.page.scheduletododetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class ScheduleTodoDetailFragment_ViewBinding implements Unbinder {
  private ScheduleTodoDetailFragment target;

  @UiThread
  public ScheduleTodoDetailFragment_ViewBinding(ScheduleTodoDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source, and its message names the
    // field.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", TogoToolbar.class);
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_memo_list, "field 'mRecyclerList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleTodoDetailFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerList = null;
  }
}
