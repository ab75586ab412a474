/*
 * Connects DecorExpenseFragment to its layout. It looks up the three text views, the toolbar, the
 * list, the app bar and the two icons into the fragment's fields. The budget text, both icons and
 * the add-expense layout get debouncing click listeners that call the matching handler. Each
 * clickable view is also kept in its own field so that unbind can detach its listener. unbind
 * clears every field and may run only once.
 */
package com.eldedor.app.decor.page.decorexpense;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.layout.IconAppbarViewLayout;

public class DecorExpenseFragment_ViewBinding implements Unbinder {
  private DecorExpenseFragment target;

  private View view2131363190;

  private View view2131362267;

  private View view2131362268;

  private View view2131362410;

  /**
   * Lookups throw at bind time if a required id is missing from the layout, and the message gives
   * the field or method name.
   */
  @UiThread
  public DecorExpenseFragment_ViewBinding(final DecorExpenseFragment target, View source) {
    this.target = target;

    View view;
    // The budget view is both a field and a click target, so it is found once, cast into the field
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_expense_budget, "field 'mTvExpenseBudget' and method 'onBudgetClicked'");
    target.mTvExpenseBudget = Utils.castView(view, R.id.tv_expense_budget, "field 'mTvExpenseBudget'", TextView.class);
    view2131363190 = view;
    // Debouncing drops repeated taps in quick succession, so a double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBudgetClicked();
      }
    });
    target.mTvMonthlyExpense = Utils.findRequiredViewAsType(source, R.id.tv_monthly_expense, "field 'mTvMonthlyExpense'", TextView.class);
    // The toolbar id comes from com.norvonia.togo.R, not this package's R like the others.
    target.mToolbar = Utils.findRequiredViewAsType(source, com.norvonia.togo.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvExpenseTotal = Utils.findRequiredViewAsType(source, R.id.tv_expense_total, "field 'mTvExpenseTotal'", TextView.class);
    target.mRecycleExpense = Utils.findRequiredViewAsType(source, R.id.recycle_expense, "field 'mRecycleExpense'", RecyclerView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", IconAppbarViewLayout.class);
    view = Utils.findRequiredView(source, R.id.img_decor_expense_invite, "field 'mImgExpenseInvite' and method 'onInviteClicked'");
    target.mImgExpenseInvite = Utils.castView(view, R.id.img_decor_expense_invite, "field 'mImgExpenseInvite'", ImageView.class);
    view2131362267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_decor_expense_table, "field 'mImgExpenseTable' and method 'onExpenseTableClicked'");
    target.mImgExpenseTable = Utils.castView(view, R.id.img_decor_expense_table, "field 'mImgExpenseTable'", ImageView.class);
    view2131362268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpenseTableClicked();
      }
    });
    // layout_add_account has no field, only a click handler, so it is kept only in view2131362410.
    view = Utils.findRequiredView(source, R.id.layout_add_account, "method 'onAddAccountClicked'");
    view2131362410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAccountClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorExpenseFragment target = this.target;
    // A second unbind throws because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null keeps the fragment from holding on to views after they are
    // released.
    target.mTvExpenseBudget = null;
    target.mTvMonthlyExpense = null;
    target.mToolbar = null;
    target.mTvExpenseTotal = null;
    target.mRecycleExpense = null;
    target.mAppBar = null;
    target.mImgExpenseInvite = null;
    target.mImgExpenseTable = null;

    // Each listener is detached before its view reference is dropped, so the views no longer point
    // back at the fragment.
    view2131363190.setOnClickListener(null);
    view2131363190 = null;
    view2131362267.setOnClickListener(null);
    view2131362267 = null;
    view2131362268.setOnClickListener(null);
    view2131362268 = null;
    view2131362410.setOnClickListener(null);
    view2131362410 = null;
  }
}
