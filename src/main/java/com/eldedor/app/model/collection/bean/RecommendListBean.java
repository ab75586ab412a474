package com.eldedor.app.model.collection.bean;

import com.google.gson.annotations.SerializedName;

public class RecommendListBean {
    @SerializedName("collection_id")
    private int collectionId;

    private String title;

    @SerializedName("image")
    private String coverImageURL;

    @SerializedName("url")
    private String jumpUrl;

    /** A date like "2024-05-10", the form Format.timeFormat gives. */
    @SerializedName("add_time")
    private String addTime;

    public int getCollectionId() {
        return collectionId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImageURL() {
        return coverImageURL;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getAddTime() {
        return addTime;
    }
}
