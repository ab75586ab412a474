package com.eldedor.app.model.schedule.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ScheduleTodoListBean {
    @SerializedName("todo_list")
    private List<TodoListBean> todoList;

    @SerializedName("memo_list")
    private List<MemoBean> memoList;

    public List<TodoListBean> getTodoList() {
        return todoList;
    }

    public void setTodoList(List<TodoListBean> todoList) {
        this.todoList = todoList;
    }

    public List<MemoBean> getMemoList() {
        return memoList;
    }

    public void setMemoList(List<MemoBean> memoList) {
        this.memoList = memoList;
    }

    public static class TodoListBean {
    }

    public static class MemoBean {
    }
}
