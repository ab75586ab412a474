/*
 * Implements ButterKnife's Unbinder for ExpenseTableFragment. The constructor looks up each
 * required view in source by id, checks its type and stores it in the fragment's field, and unbind
 * sets those fields back to null. unbind may run only once, because a second call finds target
 * already cleared and throws.
 */
package com.eldedor.app.decor.page.expensetable;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.R;
import com.eldedor.app.decor.widget.view.SwipeMenuRecyclerView;
import com.eldedor.app.decor.widget.view.TogoToolbar;

/**
 * Binds the three view fields of ExpenseTableFragment. The toolbar id comes from
 * com.norvonia.togo.R, the others from the app's R.
 */
public class ExpenseTableFragment_ViewBinding implements Unbinder {
  private ExpenseTableFragment target;

  @UiThread
  public ExpenseTableFragment_ViewBinding(ExpenseTableFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the given field, when the id is missing or the view has
    // another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
    target.mLayoutAddAccount = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.layout_add_account, "field 'mLayoutAddAccount'", FrameLayout.class);
    target.mRecycleExpenseCategory = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.recycle_expense_category, "field 'mRecycleExpenseCategory'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenseTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLayoutAddAccount = null;
    target.mRecycleExpenseCategory = null;
  }
}
