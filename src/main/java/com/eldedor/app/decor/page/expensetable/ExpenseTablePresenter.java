/*
 * Loads the expense book and turns it into the list items and pie slices the expense table shows,
 * and it handles the taps and deletes the view reports. The loaded book is kept in mExpense, and
 * the view's category and expense indexes are looked up against it, so clicks work only after a
 * load has succeeded. A delete removes the expense on the server, then from mExpense and from the
 * list, and finally reloads the book to refresh totals without rebuilding the list. Load errors
 * are ignored, so the screen stays as it was.
 */
package com.eldedor.app.decor.page.expensetable;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.expensetable.pie.ExpensePieModel;
import com.eldedor.app.decor.page.expensetable.viewentity.ExpenseCategory;
import com.eldedor.app.decor.page.expensetable.viewentity.ExpenseCategoryColor;
import com.eldedor.app.decor.page.expensetable.viewentity.ExpenseSingle;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.expense.ExpenseInterface;
import com.eldedor.app.model.expense.bean.ExpenseBookModel;
import com.eldedor.app.model.expense.bean.SingleExpenseModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class ExpenseTablePresenter extends BasePresenter implements ExpenseTableContract.Presenter {

  private final ExpenseInterface mExpenseInterface;

  private ExpenseBookModel mExpense;

  private final ExpenseTableContract.View mView;

  private List<MultiItemEntity> mItemEntities = new ArrayList<>();

  ExpenseTablePresenter(ExpenseTableContract.View view) {
    mExpenseInterface = ModelFactory.getExpenseService();
    mView = view;
  }

  @Override
  protected void start(boolean active) {
    // render runs only when active is true, but the data is fetched either way.
    if (active) {
      mView.render();
    }
    fetchExpenseData();
  }

  private void fetchExpenseData() {
    mExpenseInterface.getExpenseBook()
        .subscribe(new SingleObserver<ExpenseBookModel>() {
          @Override public void onSubscribe(Disposable d) {
            // The subscription is added to useDisposable() along with the presenter's other
            // subscriptions.
            useDisposable().add(d);
          }

          @Override public void onSuccess(ExpenseBookModel expenseBookModel) {
            mExpense = expenseBookModel;
            // The same list object is cleared and refilled on every load.
            mItemEntities.clear();
            int categoryIndex = 0;
            for (ExpenseBookModel.Category category : expenseBookModel.getCategories()) {
              // categoryIndex counts categories in the book's order, so each ExpenseSingle can be
              // traced back to getCategories().get(categoryIndex).
              ExpenseCategory expenseCategory = new ExpenseCategory(category);
              for (SingleExpenseModel singleExpenseModel : category.getExpenseList()) {
                //noinspection deprecation
                expenseCategory.addSubItem(new ExpenseSingle(categoryIndex, singleExpenseModel));
              }
              categoryIndex++;
              mItemEntities.add(expenseCategory);
            }
            mView.showExpenseCategories(mItemEntities);
            // Pie slices follow the same category order as the list.
            List<ExpensePieModel> expensePieModels = new ArrayList<>(expenseBookModel.getCategories().size());
            for (ExpenseBookModel.Category category : expenseBookModel.getCategories()) {
              expensePieModels.add(new ExpensePieModel(category.getCategoryMoney(), ExpenseCategoryColor.getColorByCategory(category.getCategory())));
            }
            mView.showExpensePie(expenseBookModel, expensePieModels);
          }

          @Override public void onError(Throwable e) {
            // ignore
          }
        });
  }

  @Override public void clickAddAccount() {
    String url = "native://TrackExpense?from=page";
    mView.jumpTo(url);
  }

  @Override
  public void clickExpense(int parentIndex, int subIndex, int index) {
    // Requires a completed load that set mExpense, and indexes inside the loaded lists.
    ExpenseBookModel.Category category = mExpense.getCategories().get(parentIndex);
    SingleExpenseModel singleExpenseModel = category.getExpenseList().get(subIndex);
    String url = String.format("native://TrackExpense?from=item&id=%s", singleExpenseModel.getId());
    mView.jumpTo(url);
  }

  @Override public void deleteExpense(final int categoryIndex, final int expenseIndex, final int index) {
    SingleExpenseModel singleExpenseModel = mExpense.getCategories().get(categoryIndex).getExpenseList().get(expenseIndex);
    mView.showMessage("删除" + singleExpenseModel.getCategory() + "-" + singleExpenseModel.getMoney() + "元");
    mExpenseInterface.deleteExpense(String.valueOf(singleExpenseModel.getId()), new BaseInterface.SimpleAuthCallBack() {
      @Override
      public void onSuccess() {
        mView.showMessage("删除成功");
        // The local copy is pruned at the same expenseIndex, so the category's later expenses move
        // down one place, just as their rows do in the adapter.
        mExpense.getCategories().get(categoryIndex).getExpenseList().remove(expenseIndex);
        mView.deleteItem(categoryIndex, expenseIndex, index);
        // Reloads the book to bring the header and the category totals up to date.
        partlyRefresh();
      }

      @Override
      public void onFailed(int code, @NonNull String message) {
        mView.showMessage(message);
      }

      @Override
      public void onAuthFailed() {
        // The login redirect is skipped when the view is no longer active.
        if (mView.noActive()) {
          return;
        }
        mView.gotoLogin();
      }
    });
  }

  /**
   * Reloads the book but leaves mExpense and mItemEntities untouched. Only the pie header and the
   * category rows' data are refreshed, so expanded categories stay open.
   */
  private void partlyRefresh() {
    mExpenseInterface.getExpenseBook()
        .subscribe(new SingleObserver<ExpenseBookModel>() {
          @Override public void onSubscribe(Disposable d) {
            useDisposable().add(d);
          }

          @Override public void onSuccess(ExpenseBookModel expenseBookModel) {
            List<ExpensePieModel> expensePieModels = new ArrayList<>(expenseBookModel.getCategories().size());
            for (ExpenseBookModel.Category category : expenseBookModel.getCategories()) {
              expensePieModels.add(new ExpensePieModel(category.getCategoryMoney(), ExpenseCategoryColor.getColorByCategory(category.getCategory())));
            }
            mView.showExpensePie(expenseBookModel, expensePieModels);
            mView.refreshCategories(expenseBookModel.getCategories());
          }
          @Override public void onError(Throwable e) {
            // do nothing
          }
        });
  }

}
