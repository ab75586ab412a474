package com.eldedor.app.decor.page.schedulememolist;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.schedule.bean.MemoListBean;
import com.eldedor.app.model.schedule.bean.ScheduleTodoListBean;

import java.util.List;

/**
 * 日程备忘录列表页 Contract
 */
public interface ScheduleMemoListContract {
    /**
     * The presenter drives these methods. render takes a non-null list, and showEmpty covers the
     * no-data result.
     */
    interface View extends BaseView<Presenter> {

        void render(@NonNull List<MemoListBean.MemoItemBean> data);

        void showEmpty();

        /**
         * 显示删除备忘录 dialog
         *
         * @param memo 备忘录 bean
         */
        void showDeleteMemoDialog(@NonNull ScheduleTodoListBean.MemoBean memo);
    }

    /**
     * The click methods only route the user's intent; deleteMemo performs the actual removal.
     */
    interface Presenter extends BasePresenterInterface {

        /**
         * 删除备忘录
         *
         * @param memo 备忘录 bean
         */
        void deleteMemo(@NonNull ScheduleTodoListBean.MemoBean memo);

        /**
         * 点击编辑备忘录
         *
         * @param memo 备忘录 bean
         */
        void clickMemoEdit(ScheduleTodoListBean.MemoBean memo);

        /**
         * 点击删除备忘录
         *
         * @param memo 备忘录 bean
         */
        void clickMemoDelete(ScheduleTodoListBean.MemoBean memo);
    }
}
