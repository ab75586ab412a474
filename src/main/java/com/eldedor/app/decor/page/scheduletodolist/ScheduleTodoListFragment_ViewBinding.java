/*
 * Connects ScheduleTodoListFragment to its layout. The constructor finds the two headers, the two
 * lists and the toolbar by id, and hooks the add-memo layout to onAddMemoClick. unbind clears
 * those fields and the click listener, and throws if it is called twice.
 */
package com.eldedor.app.decor.page.scheduletodolist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class ScheduleTodoListFragment_ViewBinding implements Unbinder {
  private ScheduleTodoListFragment target;

  /**
   * Keeps the add-memo view so that unbind can remove its click listener.
   */
  private View view7f0a026b;

  @UiThread
  public ScheduleTodoListFragment_ViewBinding(final ScheduleTodoListFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTodoList = Utils.findRequiredViewAsType(source, R.id.tv_todolist, "field 'mTvTodoList'", TextView.class);
    target.mRecycleTodolist = Utils.findRequiredViewAsType(source, R.id.recycle_todolist, "field 'mRecycleTodolist'", RecyclerView.class);
    target.mTvMyMemo = Utils.findRequiredViewAsType(source, R.id.tv_my_memo, "field 'mTvMyMemo'", TextView.class);
    target.mRecycleMyMemo = Utils.findRequiredViewAsType(source, R.id.recycle_my_memo, "field 'mRecycleMyMemo'", RecyclerView.class);
    // The toolbar id comes from com.norvonia.togo.R, matching the annotation on mToolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, com.norvonia.togo.R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
    view = Utils.findRequiredView(source, R.id.layout_add_memo, "method 'onAddMemoClick'");
    view7f0a026b = view;
    // DebouncingOnClickListener drops further clicks until a reset it posts to the main thread has
    // run, so a fast double tap calls onAddMemoClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddMemoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleTodoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTodoList = null;
    target.mRecycleTodolist = null;
    target.mTvMyMemo = null;
    target.mRecycleMyMemo = null;
    target.mToolbar = null;

    // Removing the listener drops the view's reference back to target.
    view7f0a026b.setOnClickListener(null);
    view7f0a026b = null;
  }
}
