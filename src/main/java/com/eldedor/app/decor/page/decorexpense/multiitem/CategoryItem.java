/*
 * Expandable top-level row for one expense category. The public constructor copies the name,
 * proportion and total from an ExpenseBean.CategoryListBean and takes a display color, while the
 * private one fixes the item type to TYPE_CATEGORY. The child expense rows are attached afterwards
 * with setExpenseItemList, and getSubItems hands that same field to the expandable adapter, so the
 * children are null until it is set. The row starts collapsed, and the adapter toggles it through
 * setExpanded.
 */
package com.eldedor.app.decor.page.decorexpense.multiitem;

import androidx.annotation.ColorInt;

import com.chad.library.adapter.base.entity.IExpandable;
import com.eldedor.app.model.expense.bean.ExpenseBean;

import java.util.List;

public class CategoryItem extends AbstractDecorMultiItem implements IExpandable {
    /**
     * 分类名称
     */
    private String mCategory;
    /**
     * 分类所占的比例
     */
    private String mProportion;
    /**
     * 分类的总费用
     */
    private float mCategoryMoney;
    /**
     * 每一笔费用的详情
     */
    private List<ExpenseItem> mExpenseItemList;
    @ColorInt
    private int mColor;

    /**
     * Rows begin collapsed; only setExpanded changes this.
     */
    private boolean isExpanded = false;

    private CategoryItem(String category, String proportion, float categoryMoney, @ColorInt int color) {
        super();
        setItemType(TYPE_CATEGORY);
        mCategory = category;
        mProportion = proportion;
        mCategoryMoney = categoryMoney;
        mColor = color;
    }

    public CategoryItem(ExpenseBean.CategoryListBean categoryBean, @ColorInt int color) {
        this(categoryBean.getCategory(), categoryBean.getProportion(), categoryBean.getCategoryMoney(), color);
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public String getProportion() {
        return mProportion;
    }

    public void setProportion(String proportion) {
        mProportion = proportion;
    }

    public float getCategoryMoney() {
        return mCategoryMoney;
    }

    public void setCategoryMoney(float categoryMoney) {
        mCategoryMoney = categoryMoney;
    }

    @Override
    public boolean isExpanded() {
        return isExpanded;
    }

    public List<ExpenseItem> getExpenseItemList() {
        return mExpenseItemList;
    }

    public void setExpenseItemList(List<ExpenseItem> expenseItemList) {
        mExpenseItemList = expenseItemList;
    }

    @Override
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * Returns the list field itself, so changes made through getExpenseItemList also show up as
     * children.
     */
    @Override
    public List getSubItems() {
        return mExpenseItemList;
    }

    /**
     * Level 0 marks the category as the outermost level of the expandable tree.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @ColorInt
    public int getColor() {
        return mColor;
    }

    public void setColor(@ColorInt int color) {
        this.mColor = color;
    }
}
