package com.eldedor.app.decor.page.budgetsetting;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

/**
 * 预算设置 契约类
 */
public interface BudgetSettingContract {

    /**
     * showCategory is only called in category mode and switches the screen into that mode.
     */
    interface View extends BaseView<BudgetSettingContract.Presenter> {

        /**
         * 显示动画 loading
         */
        void showLoadingView();

        /**
         * 关闭动画 loading
         */
        void cloaseLoadingView();

        /**
         * 显示分类预算
         *
         * @param category    分类名字
         * @param categoryImg 分类图片
         * @param money       预算
         */
        void showCategory(@NonNull String category, @NonNull String categoryImg, int money);
    }

    /**
     * saveBudgetSetting takes the raw input text. getPageName gives a different name depending on
     * whether a category was passed in.
     */
    interface Presenter extends BasePresenterInterface {

        /**
         * 保存预算设置
         */
        void saveBudgetSetting(String budget);

        /**
         * 埋点 名称
         */
        String getPageName();
    }
}
