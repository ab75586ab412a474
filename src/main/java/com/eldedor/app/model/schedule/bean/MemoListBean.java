/*
 * Gson model for the memo list reply: memo_list becomes a list of groups, each holding a category
 * name and its memo entries, and the entries reuse ScheduleTodoListBean.MemoBean.
 */
package com.eldedor.app.model.schedule.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemoListBean {
    //用户自行添加的备忘事项

    @SerializedName("memo_list")
    private List<MemoItemBean> memoList;

    public List<MemoItemBean> getMemoList() {
        return memoList;
    }

    public void setMemoList(List<MemoItemBean> memoList) {
        this.memoList = memoList;
    }

    /**
     * A key absent from the JSON leaves its field null, so getItems can return null rather than an
     * empty list.
     */
    public class MemoItemBean {
        @SerializedName("item_name")
        private String itemName;  //分类名字
        @SerializedName("items")
        private List<ScheduleTodoListBean.MemoBean> items;  //子项列表

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public List<ScheduleTodoListBean.MemoBean> getItems() {
            return items;
        }

        public void setItems(List<ScheduleTodoListBean.MemoBean> items) {
            this.items = items;
        }
    }

}
