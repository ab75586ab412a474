/*
 * Wraps an expense category as the top-level, expandable row of a multi-type adapter list whose
 * children are ExpenseSingle rows. It reports item type 1 and level 0 so the adapter can tell it
 * apart from its children.
 */
package com.eldedor.app.decor.page.expensetable.viewentity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldedor.app.model.expense.bean.ExpenseBookModel;

public class ExpenseCategory extends AbstractExpandableItem<ExpenseSingle> implements MultiItemEntity {
    public static final int TYPE_CATEGORY = 1;

    private ExpenseBookModel.Category mCategory;

    public ExpenseCategory(ExpenseBookModel.Category category) {
        mCategory = category;
    }

    @Override
    public int getLevel() {
        return 0;
    }
    
    public boolean isCollapsed() {
        // This is the inverse of the expanded flag kept by AbstractExpandableItem.
        return !isExpanded();
    }

    public ExpenseBookModel.Category getData() {
        return mCategory;
    }

    public void setData(ExpenseBookModel.Category mCategory) {
        this.mCategory = mCategory;
    }

    @Override
    public int getItemType() {
        return TYPE_CATEGORY;
    }
}
