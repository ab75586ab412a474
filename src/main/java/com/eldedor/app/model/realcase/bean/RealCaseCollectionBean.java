/*
 * Holds one collected real case as read from JSON by Gson, which matches each private field to the
 * key named in its SerializedName annotation. Plain getters and setters expose the values without
 * checking them.
 */
package com.eldedor.app.model.realcase.bean;

import com.google.gson.annotations.SerializedName;

public class RealCaseCollectionBean {
    /**
     * If the JSON lacks a key, the int fields keep 0 and the String fields keep null.
     */
    @SerializedName("realcase_id")
    private int realcaseId;
    @SerializedName("cover_img")
    private String coverImageURL;
    @SerializedName("case_title")
    private String title;
    /**
     * add_time is kept as raw text; nothing here parses it into a date.
     */
    @SerializedName("add_time")
    private String addDate;
    /**
     * collection_id comes from its own JSON key and is held apart from realcase_id.
     */
    @SerializedName("collection_id")
    private int collectionId;

    public int getRealcaseId() {
        return realcaseId;
    }

    public void setRealcaseId(int realcaseId) {
        this.realcaseId = realcaseId;
    }

    public String getCoverImageURL() {
        return coverImageURL;
    }

    public void setCoverImageURL(String coverImageURL) {
        this.coverImageURL = coverImageURL;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }
}
