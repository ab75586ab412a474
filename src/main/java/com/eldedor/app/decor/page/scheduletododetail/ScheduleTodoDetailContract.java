/*
 * Defines the detail page's MVP contract: the presenter adds nothing to BasePresenterInterface,
 * and the view exposes one render call that takes a title and the description entries to list.
 */
package com.eldedor.app.decor.page.scheduletododetail;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.schedule.bean.ScheduleTodoListBean;

import java.util.List;

/**
 * 日程-备忘录 详情
 * */

public interface ScheduleTodoDetailContract {


    interface Presenter extends BasePresenterInterface {



    }

    interface View extends BaseView<Presenter> {


        void render(
                @NonNull String title,
                @NonNull List<ScheduleTodoListBean.TodoListBean.DescBean> descBeanList
        );
    }

}
