/*
 * Gson wrapper for the new-user popup reply. It holds now_time, create_time, update_time,
 * postpone_day and the pop_data list of NewUserPopupModel entries.
 */
package com.eldedor.app.model.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewUserPopupsModel {

    /**
     * A long, while create_time and update_time are ints.
     */
    @SerializedName("now_time")
    private long serverTime;

    @SerializedName("create_time")
    private int createTime;

    @SerializedName("update_time")
    private int updateTime;

    @SerializedName("postpone_day")
    private int postponeDay;

    @SerializedName("pop_data")
    private List<NewUserPopupModel> popupList;

    public NewUserPopupsModel() {
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public int getPostponeDay() {
        return postponeDay;
    }

    public void setPostponeDay(int postponeDay) {
        this.postponeDay = postponeDay;
    }

    public List<NewUserPopupModel> getPopupList() {
        return popupList;
    }

    public void setPopupList(List<NewUserPopupModel> popupList) {
        this.popupList = popupList;
    }

    /**
     * True only when the two int times are equal. For example, 100 and 100 give true, while 100
     * and 250 give false. Both default to 0 when absent, which also counts as equal.
     */
    public boolean isNewUser() {
        return createTime == updateTime;
    }

}
