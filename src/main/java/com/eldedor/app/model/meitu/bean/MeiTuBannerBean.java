/*
 * Holds one banner's picture link and jump link, which Gson maps from picture_url and jump_url.
 * There are no setters.
 */
package com.eldedor.app.model.meitu.bean;

import com.google.gson.annotations.SerializedName;

public class MeiTuBannerBean {
    @SerializedName("picture_url")
    private String pictureUrl;

    @SerializedName("jump_url")
    private String jumpUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
