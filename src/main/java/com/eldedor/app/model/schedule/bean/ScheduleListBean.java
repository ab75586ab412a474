/*
 * Gson model for the schedule overview: a list of sections plus an overall completion percent.
 * Sections form a self-referencing tree, since each one may hold an item_list of further sections
 * of the same type. The alternate names let one section class read two JSON shapes; for example,
 * either item_name or name fills itemName.
 */
package com.eldedor.app.model.schedule.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleListBean {
    //安排列表的区域分类
    @SerializedName("item")
    private List<ScheduleListSectionBean> scheduleSectionList;
    //总的完成的百分比
    private int percent;

    public List<ScheduleListSectionBean> getScheduleSectionList() {
        return scheduleSectionList;
    }

    public void setScheduleSectionList(List<ScheduleListSectionBean> scheduleSectionList) {
        this.scheduleSectionList = scheduleSectionList;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        return "ScheduleListBean{" +
                "scheduleSectionList=" + scheduleSectionList +
                ", percent=" + percent +
                '}';
    }

    public class ScheduleListSectionBean {
        @SerializedName(value = "item_name", alternate = {"name"})
        private String itemName;
        @SerializedName(value = "index_id", alternate = {"id"})
        private String indexId;
        /**
         * Children use this same class, so nesting can go to any depth; a section without the key
         * keeps this field null.
         */
        @SerializedName("item_list")
        private List<ScheduleListSectionBean> itemList;
        /**
         * Held as a String while finishNum is an int, so the two need a conversion before they can
         * be compared; a missing finish count reads as 0.
         */
        @SerializedName(value = "item_num", alternate = {"items"})
        private String itemNum;
        @SerializedName(value = "finish_num", alternate = {"finish"})
        private int finishNum;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getIndexId() {
            return indexId;
        }

        public void setIndexId(String indexId) {
            this.indexId = indexId;
        }

        public List<ScheduleListSectionBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ScheduleListSectionBean> itemList) {
            this.itemList = itemList;
        }

        public String getItemNum() {
            return itemNum;
        }

        public void setItemNum(String itemNum) {
            this.itemNum = itemNum;
        }

        public int getFinishNum() {
            return finishNum;
        }

        public void setFinishNum(int finishNum) {
            this.finishNum = finishNum;
        }

        @Override
        public String toString() {
            return "ScheduleListSectionBean{" +
                    "itemName='" + itemName + '\'' +
                    ", indexId='" + indexId + '\'' +
                    ", itemList=" + itemList +
                    ", itemNum='" + itemNum + '\'' +
                    ", finishNum='" + finishNum + '\'' +
                    '}';
        }
    }

}
