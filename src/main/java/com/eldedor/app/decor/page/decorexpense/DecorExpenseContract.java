/*
 * Pairs the expense screen's view with its presenter. The presenter loads data and handles taps,
 * while the view only renders what it is given.
 */
package com.eldedor.app.decor.page.decorexpense;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.decor.page.decorexpense.multiitem.DecorMultiItem;

import java.util.List;

public interface DecorExpenseContract {

    interface View extends BaseView<Presenter> {
        void render();

        void showExpenseList(List<DecorMultiItem> sortedExpenseList);

        void showExpenseOverview(float totalExpense, String budget, float monthlyExpense);

        /**
         * This only announces that a range of rows is gone; the implementation notifies the
         * adapter without changing its data.
         */
        void removeExpense(int positionStart, int itemCount);

    }

    interface Presenter extends BasePresenterInterface {
        void onBudgetClicked();

        void fetchExpenseData();

        void clickAddExpense();

        void clickExpenseTable();

        void clickDecorBookShare();

        /**
         * Positions are adapter positions, and they count date header rows as well as expense
         * rows.
         */
        void clickExpenseCell(int position);

        void deleteExpense(int position);
    }
}
