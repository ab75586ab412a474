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
        /**
         * The state of a to-do as the server codes it: 0 untouched, 1 ignored, 2 done, 3 cancelled.
         */
        public enum Status {
            /**
             * Gson matches the JSON value against these names, so "2" becomes Complete; a code
             * outside 0 to 3 leaves status null rather than failing the parse.
             */
            @SerializedName("0") Origin,
            @SerializedName("1") Ignore,
            @SerializedName("2") Complete,
            @SerializedName("3") Cancel
        }

        private String id;
        private String catid;
        private String title;
        private Status status;
        private List<DescBean> desc;

        public String getId() {
            return id;
        }

        public String getCatid() {
            return catid;
        }

        public String getTitle() {
            return title;
        }

        public Status getStatus() {
            return status;
        }

        public List<DescBean> getDesc() {
            return desc;
        }

        /**
         * One titled group of plain text lines under a to-do.
         */
        public static class DescBean {
            private String title;
            private List<String> item;

            public String getTitle() {
                return title;
            }

            public List<String> getItem() {
                return item;
            }
        }
    }

    public static class MemoBean {
        private String id;
        @SerializedName("item_name")
        private String itemName;
        @SerializedName("node_name")
        private String nodeName;
        @SerializedName("node_id")
        private String nodeId;
        private String note;
        /**
         * Kept as the server's text; nothing here parses it into a time.
         */
        @SerializedName("add_time")
        private String addTime;
        private List<String> images;

        public String getId() {
            return id;
        }

        public String getItemName() {
            return itemName;
        }

        public String getNodeName() {
            return nodeName;
        }

        public String getNodeId() {
            return nodeId;
        }

        public String getNote() {
            return note;
        }

        public String getAddTime() {
            return addTime;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
