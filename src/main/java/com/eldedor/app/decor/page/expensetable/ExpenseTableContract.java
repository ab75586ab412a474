/*
 * Links the expense table's view and presenter. The presenter loads the expense book and pushes
 * list items, pie data and refreshed category totals to the view. The view reports taps on the add
 * button, on an expense or on delete back to the presenter.
 */
package com.eldedor.app.decor.page.expensetable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.decor.page.expensetable.pie.ExpensePieModel;
import com.eldedor.app.model.expense.bean.ExpenseBookModel;

import java.util.List;

public interface ExpenseTableContract {

  interface View extends BaseView<Presenter> {

    void render();

    void showExpensePie(ExpenseBookModel expenseBookModel, List<ExpensePieModel> pieModels);

    void showExpenseCategories(List<MultiItemEntity> itemEntities);

    void deleteItem(int categoryIndex, int expenseIndex, int index);

    void refreshCategories(List<ExpenseBookModel.Category> categories);
  }

  interface Presenter extends BasePresenterInterface {

    void clickAddAccount();

    /**
     * parentIndex and subIndex locate the expense in the loaded book's categories, and index is
     * its position in the adapter data without headers.
     */
    void clickExpense(int parentIndex, int subIndex, int index);

    void deleteExpense(int categoryIndex, int expenseIndex, int index);
  }

}
