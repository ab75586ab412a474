/*
 * Immutable event that pairs a step title with its list of description beans, both set once in the
 * constructor and read back through getters.
 */
package com.eldedor.app.decor.page.scheduletodolist.event;

import androidx.annotation.NonNull;

import com.eldedor.app.model.schedule.bean.ScheduleTodoListBean;

import java.util.List;

/**
 * 描述: 工序详情事件，携带标题和描述列表
 */

public class ScheduleDetailEvent {
    private final String title;
    private final List<ScheduleTodoListBean.TodoListBean.DescBean> desc;

    /**
     * The list is stored as passed, so later changes by the caller show through getDesc.
     */
    public ScheduleDetailEvent(@NonNull String title, @NonNull List<ScheduleTodoListBean.TodoListBean.DescBean> desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public List<ScheduleTodoListBean.TodoListBean.DescBean> getDesc() {
        return desc;
    }
}
