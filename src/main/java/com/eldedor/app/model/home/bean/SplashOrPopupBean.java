/*
 * Serves as both the Gson target for the server's JSON and a Room row, with the JSON key and the
 * column name mapped separately for each field. Room and PopupDao_Impl build rows through the
 * no-argument constructor and the setters, so each persisted field needs both a getter and a
 * setter.
 */
package com.eldedor.app.model.home.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A splash screen or promotion popup, parsed by Gson and stored by Room in the Popups table
 * (EldedorDatabase_Impl holds the same columns).
 */
@Entity(tableName = "Popups")
public class SplashOrPopupBean {

    /**
     * Stands for "no popup", since a stream cannot emit null.
     */
    public static final SplashOrPopupBean INVALID_POPUP = new SplashOrPopupBean();

    /**
     * No autoGenerate, so the server's id is the key, and PopupDao_Impl's INSERT OR REPLACE
     * overwrites an earlier row with the same id.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    /**
     * Splash or popup.
     */
    @SerializedName("type")
    private int type;

    @ColumnInfo(name = "popup_type")
    @SerializedName("popup_type")
    private int popupType;

    @SerializedName("title")
    private String title;

    /**
     * The JSON key is app_url but the column is action_url; both names must stay in step with the
     * SQL in PopupDao_Impl.
     */
    @ColumnInfo(name = "action_url")
    @SerializedName("app_url")
    private String appUrl;

    /**
     * Has no ColumnInfo, so the column takes the field name, image, while the JSON key is
     * image_url.
     */
    @SerializedName("image_url")
    private String image;

    /**
     * getAllPopups sorts on this column, newest start first.
     */
    @ColumnInfo(name = "start_time")
    @SerializedName("start_time")
    private long startTime;

    @ColumnInfo(name = "end_time")
    @SerializedName("end_time")
    private long endTime;

    /**
     * How long a splash stays on screen.
     */
    @SerializedName("duration")
    private int duration;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Popup type 1 is a promotion popup.
     */
    public boolean isPromotionPopup() {
        // An omitted popup_type reads 0, so such a record does not count as a promotion popup.
        return popupType == 1;
    }

    public int getPopupType() {
        return popupType;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
