package com.eldedor.app.decor.page.decorexpense.decorcategory;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.decor.page.decorexpense.multiitem.AbstractDecorMultiItem;

import java.util.List;

/**
 * Pairs the view and presenter for the per-category expense list. The presenter hands a flat list
 * of category and expense items to showCategoryList. After a change it calls invalidatePageData so
 * the host reloads. The positions passed to deleteExpenseItem and clickExpense are used as indexes
 * into that list.
 */
public interface DecorCategoryContract {

    interface View extends BaseView<Presenter> {

        /**
         * 展示按照类别账目的 Item 列表
         *
         * @param categoryMultiItemList 分类 Item 列表
         */
        void showCategoryList(List<AbstractDecorMultiItem> categoryMultiItemList);

        /**
         * 使 Activity 中的当前页面的数据失效
         */
        void invalidatePageData();

    }

    interface Presenter extends BasePresenterInterface {
        void fillCategoryData(List<AbstractDecorMultiItem> categoryMultiItemList);

        void deleteExpenseItem(int pos);

        void clickExpense(int pos);
    }
}
