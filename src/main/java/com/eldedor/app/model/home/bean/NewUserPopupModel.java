/*
 * Room entity stored in the NewUserPopups table, and also the Gson bean for each entry of a
 * new-user popup reply. It exposes its fields through IPopup. id is both the JSON id and the
 * primary key, so two popups with one id share one key. serverTime is @Ignore, so Room neither
 * stores nor restores it. remindTime and title have no @SerializedName, so Gson matches them by
 * field name.
 */
package com.eldedor.app.model.home.bean;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "NewUserPopups")
public class NewUserPopupModel implements IPopup {

    @Ignore
    private long serverTime;

    @SerializedName("id")
    @PrimaryKey
    private int id;

    /**
     * The JSON key is sort. getPriority exposes it as the IPopup priority.
     */
    @SerializedName("sort")
    private int priority;

    @SerializedName("delay_time")
    private int delayTime;

    /**
     * An int flag from need_confirm, not a boolean.
     */
    @SerializedName("need_confirm")
    private int needConfirm;

    @SerializedName("app_url")
    private String appUrl;

    @SerializedName("image_url")
    private String image;

    private long remindTime;
    private String title;

    /**
     * No-argument constructor, usable by both Room and Gson.
     */
    public NewUserPopupModel() {
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getNeedConfirm() {
        return needConfirm;
    }

    public void setNeedConfirm(int needConfirm) {
        this.needConfirm = needConfirm;
    }

    @Override
    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    @Override
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    @Override
    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }

}
