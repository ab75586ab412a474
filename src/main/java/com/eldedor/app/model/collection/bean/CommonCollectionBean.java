package com.eldedor.app.model.collection.bean;

import com.google.gson.annotations.SerializedName;

public class CommonCollectionBean {
    @SerializedName("collection_id")
    private int collectionId;

    private int id;

    private String title;

    @SerializedName("image")
    private String imageURL;

    @SerializedName("url")
    private String jumpUrl;

    @SerializedName("add_time")
    private String addTime;

    public int getCollectionId() {
        return collectionId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getAddTime() {
        return addTime;
    }
}
