/*
 * Declares the contract for the to-do and memo list page. The view reports taps to the presenter,
 * mostly as adapter positions and in two cases as beans, and the presenter drives the view through
 * the show methods. Deleting is split into clickMemoDelete for the tap and deleteMemo for the
 * confirmed removal.
 */
package com.eldedor.app.decor.page.scheduletodolist;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.schedule.bean.ScheduleTodoListBean;

import java.util.List;

/**
 * 日程-备忘录 列表
 * */

interface ScheduleTodoListContract {


    interface Presenter extends BasePresenterInterface {

        void clickAddMemo();

        void clickTodoItem(@NonNull ScheduleTodoListBean.TodoListBean item);

        void longClickTodoItem(int pos);

        void clickTodoIgnore(int pos);

        void clickTodoComplete(int pos);

        void clickMemoDelete(int pos);

        void deleteMemo(int pos);

        void clickMemoEdit(@NonNull ScheduleTodoListBean.MemoBean memoBean);

        void clickTogoCancel();
    }

    interface View extends BaseView<Presenter> {

        void showTodoList(List<ScheduleTodoListBean.TodoListBean> todoListBeans);

        void showTodoListItemCancelDialog();

        void showMyMemo(List<ScheduleTodoListBean.MemoBean> memoBeanList);

        void showDeleteMemoDialog(int pos);

        /**
         * The fragment meets this through Fragment.getActivity.
         */
        Activity getActivity();
    }

}
