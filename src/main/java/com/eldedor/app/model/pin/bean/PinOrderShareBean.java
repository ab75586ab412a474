package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

/** What sharing an order's group shows: its link, title and image. */
public class PinOrderShareBean {
    @SerializedName("group_url")
    private String groupUrl;
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("index_image")
    private String indexImage;

    public String getGroupUrl() {
        return groupUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getIndexImage() {
        return indexImage;
    }
}
