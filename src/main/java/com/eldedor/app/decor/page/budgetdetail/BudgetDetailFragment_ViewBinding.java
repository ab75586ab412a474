/*
 * Connects BudgetDetailFragment's annotated view fields to the views in an inflated layout and
 * clears them again later. The constructor looks up six views by id, checks each one's type, and
 * stores it in the target's field. unbind nulls the same six fields and drops the target, so it
 * can run only once per binding.
 */
package com.eldedor.app.decor.page.budgetdetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class BudgetDetailFragment_ViewBinding implements Unbinder {
  private BudgetDetailFragment target;

  @UiThread
  public BudgetDetailFragment_ViewBinding(BudgetDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // string names the field in that error message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", TogoToolbar.class);
    target.mTvBudgetRemain = Utils.findRequiredViewAsType(source, R.id.tv_budget_remain, "field 'mTvBudgetRemain'", TextView.class);
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
    target.mTvTotalBudget = Utils.findRequiredViewAsType(source, R.id.tv_total_budget, "field 'mTvTotalBudget'", TextView.class);
    target.mRecyclerBudget = Utils.findRequiredViewAsType(source, R.id.recycler_budget, "field 'mRecyclerBudget'", RecyclerView.class);
    target.mTvBudgetRemainTip = Utils.findRequiredViewAsType(source, R.id.tv_budget_remain_tip, "field 'mTvBudgetRemainTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetDetailFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvBudgetRemain = null;
    target.mTvCost = null;
    target.mTvTotalBudget = null;
    target.mRecyclerBudget = null;
    target.mTvBudgetRemainTip = null;
  }
}
