/*
 * Shows the expense table: a pie-chart header with totals and budget, above an expandable list of
 * categories and their expenses. The presenter calls render to wire up the toolbar, the add button
 * and the RecyclerView. It then pushes data through showExpenseCategories, showExpensePie,
 * deleteItem and refreshCategories. Row taps and deletes from the adapter go straight to
 * mPresenter, so the presenter must be set before the list can be touched.
 */
package com.eldedor.app.decor.page.expensetable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.expensetable.pie.ExpensePie;
import com.eldedor.app.decor.page.expensetable.pie.ExpensePieModel;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.helper.view.StylishString;
import com.eldedor.app.decor.widget.view.SwipeMenuRecyclerView;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.expense.bean.ExpenseBookModel;

import java.util.List;
import java.util.Locale;

public class ExpenseTableFragment extends BaseFragment<ExpenseTableContract.Presenter>
    implements ExpenseTableContract.View {
  @BindView(com.norvonia.togo.R.id.toolbar) TogoToolbar mToolbar;
  @BindView(R.id.layout_add_account) FrameLayout mLayoutAddAccount;
  @BindView(R.id.recycle_expense_category) SwipeMenuRecyclerView mRecycleExpenseCategory;
  /**
   * The adapter is created with the fragment, before any views exist, and is attached to the
   * RecyclerView only in render.
   */
  private ExpenseCategoryAdapter mExpenseCategoryAdapter = new ExpenseCategoryAdapter(new ExpenseCategoryAdapter.OnExpenseClickListener() {
    @Override
    public void onExpenseClicked(int categoryIndex, int expenseIndex, int index) {
      mPresenter.clickExpense(categoryIndex, expenseIndex, index);
    }

    @Override
    public void onDeleteExpenseClicked(int categoryIndex, int expenseIndex, int index) {
      // Shows the two indexes being deleted before passing the request to the presenter.
      showMessage("删除: " + categoryIndex + ", " + expenseIndex);
      mPresenter.deleteExpense(categoryIndex, expenseIndex, index);
    }
  });

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_expense_table, container, false);
    // ButterKnife fills the @BindView fields from root, and the binder is stored in mUnbinder.
    mUnbinder = ButterKnife.bind(this, root);
    return root;
  }

  @Override public void render() {
    mToolbar.setOnLeftImg1Listener(this::goBack);
    mLayoutAddAccount.setOnClickListener(view -> mPresenter.clickAddAccount());

    mRecycleExpenseCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecycleExpenseCategory.setHasFixedSize(true);
    // bindToRecyclerView also sets this adapter on the list.
    mExpenseCategoryAdapter.bindToRecyclerView(mRecycleExpenseCategory);
  }

  @Override public void showExpensePie(ExpenseBookModel expenseBookModel,
      List<ExpensePieModel> pieModels) {
    LinearLayout layout;
    // The pie header is inflated only once. Later calls, such as the refresh after a delete, reuse
    // the existing header layout.
    if (mExpenseCategoryAdapter.getHeaderLayoutCount() > 0) {
      layout = mExpenseCategoryAdapter.getHeaderLayout();
    } else {
      View pieHeader = LayoutInflater.from(getActivity()).inflate(R.layout.header_pie, null);
      mExpenseCategoryAdapter.addHeaderView(pieHeader);
      layout = mExpenseCategoryAdapter.getHeaderLayout();
    }
    ExpensePie expensePie = (ExpensePie) layout.findViewById(R.id.expense_pie);
    expensePie.setExpenseData(expenseBookModel.getTotalExpense(), pieModels);
    expensePie.startAnimation();
    String moneyDecimalFormat = Format.moneyDecimalFormat(expenseBookModel.getTotalExpense());
    TextView tvOverview = (TextView) layout.findViewById(R.id.tv_expense_overview);
    // The prefix is seven characters long (总支出(元) plus the newline), so the style covers only the
    // amount. For an 8-character amount it spans characters 7 to 15.
    tvOverview.setText(
        new StylishString("总支出(元)\n" + moneyDecimalFormat)
            .addTextAppearanceStyle(7, 7 + moneyDecimalFormat.length(), getActivity(),
                R.style.TextExpenseOverview));
    ((TextView) layout.findViewById(R.id.tv_all_count)).setText(
        String.format(Locale.CHINA, "共计%s笔", expenseBookModel.getExpenseCount()));
    ((TextView) layout.findViewById(R.id.tv_money_cost)).setText(
        String.format(Locale.CHINA, "本月花销%.2f", expenseBookModel.getMonthExpense()));
    // A budget of zero means none is set, and the budget views then keep the visibility the layout
    // gives them.
    if (expenseBookModel.getBudgetMoney() != 0) {
      TextView tvBudgetRemain = (TextView) layout.findViewById(R.id.tv_budget_remain);
      tvBudgetRemain.setVisibility(View.VISIBLE);
      tvBudgetRemain.setText(String.format(
          expenseBookModel.getRemainBudgetMoney() > 0 ? "还可以支出%.2f" : "已超出预算%.2f",
          Math.abs(expenseBookModel.getRemainBudgetMoney())));
      TextView tvBudgetTotal = (TextView) layout.findViewById(R.id.tv_total_budget);
      tvBudgetTotal.setVisibility(View.VISIBLE);
      // Adding .0f turns the integer budget into a float, because %.2f rejects integer arguments.
      tvBudgetTotal.setText(String.format(Locale.CHINA, "总预算%.2f",
          expenseBookModel.getBudgetMoney() + .0f));
      ProgressBar progressBarBudget = (ProgressBar) layout.findViewById(R.id.progress_budget);
      progressBarBudget.setVisibility(View.VISIBLE);
      // The maximum is twice the budget, which puts the budget at the bar's midpoint. For example,
      // a budget of 1000 gives a maximum of 2000, and spending 600 fills 600 of it.
      progressBarBudget.setMax(expenseBookModel.getBudgetMoney() * 2);
      if (expenseBookModel.getRemainBudgetMoney() > 0) {
        progressBarBudget.setProgress(
            Math.round(expenseBookModel.getTotalExpense()));
        // Under budget, only the primary bar shows spending.
        progressBarBudget.setSecondaryProgress(0);
      } else {
        // Over budget, the primary bar stops at the budget (the midpoint) and the secondary bar
        // shows total spending. For example, with a budget of 1000 and spending of 1500, the bars
        // reach 1000 and 1500 out of 2000.
        progressBarBudget.setProgress(expenseBookModel.getBudgetMoney());
        progressBarBudget.setSecondaryProgress(
            Math.round(expenseBookModel.getTotalExpense()));
      }
      layout.findViewById(R.id.tv_safe_place).setVisibility(View.VISIBLE);
      layout.findViewById(R.id.tv_overspend).setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showExpenseCategories(List<MultiItemEntity> itemEntities) {
    mExpenseCategoryAdapter.setNewData(itemEntities);
  }

  @Override
  public void deleteItem(int categoryIndex, int expenseIndex, int index) {
    // Only index is used, because remove takes the data position without headers.
    mExpenseCategoryAdapter.remove(index);
  }

  @Override
  public void refreshCategories(List<ExpenseBookModel.Category> categories) {
    // Category rows are updated in place, so the list and its expanded categories are kept.
    mExpenseCategoryAdapter.refreshCategoryItems(categories);
  }

  @NonNull @Override public String getPageName() {
    return "记账报表页";
  }
}
