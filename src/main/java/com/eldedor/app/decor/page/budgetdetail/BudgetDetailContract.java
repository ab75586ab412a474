package com.eldedor.app.decor.page.budgetdetail;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.expense.bean.BudgetReportBean;

import java.util.List;

public interface BudgetDetailContract {
    /**
     * The view only displays values. remain arrives as a non-negative amount, and remainTip says
     * whether it is left over or exceeded.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 展示预算信息
         *
         * @param budget     总预算金额
         * @param cost       总花销
         * @param remain     剩余预算
         * @param remainTip  剩余或超出提示
         */
        void showBudgetInfo(float budget, float cost, float remain,String remainTip);

        /**
         * 渲染列表
         *
         * @param categoryBeans 分类信息
         */
        void render(List<BudgetReportBean.CategoryBean> categoryBeans);
    }

    /**
     * Called with the clicked category. The presenter answers by opening that category's budget
     * setting page.
     */
    interface Presenter extends BasePresenterInterface {
        /**
         * 设置分类预算条目的点击
         */
        void setOnItemClickListener(BudgetReportBean.CategoryBean category);


    }
}
