/*
 * An immutable child row of the expense list. It carries one expense record plus the index of its
 * parent category, and reports item type 2 so a multi-type adapter renders it differently from
 * ExpenseCategory rows.
 */
package com.eldedor.app.decor.page.expensetable.viewentity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldedor.app.model.expense.bean.SingleExpenseModel;

public class ExpenseSingle implements MultiItemEntity {

    public static final int TYPE_SINGLE = 2;

    private final SingleExpenseModel mSingleExpense;

    /**
     * Index of the category this row belongs to. It is set once in the constructor and only read
     * back through getCategoryIndex.
     */
    private final int mCategoryIndex;

    public SingleExpenseModel getSingleExpense() {
        return mSingleExpense;
    }

    public ExpenseSingle(int categoryIndex, SingleExpenseModel singleExpense) {
        mCategoryIndex = categoryIndex;
        this.mSingleExpense = singleExpense;
    }

    public int getCategoryIndex() {
        return mCategoryIndex;
    }

    @Override
    public int getItemType() {
        return TYPE_SINGLE;
    }
}
