/*
 * Gson-mapped holder for the four forward_* values of a share payload: title, description, image
 * and URL. Fields are filled from JSON by reflection and exposed through plain getters and
 * setters.
 */
package com.eldedor.app.model.collection.bean;

import com.google.gson.annotations.SerializedName;

public class ShareRecommendBean {


    @SerializedName("forward_title")
    private String forwardTitle;

    @SerializedName("forward_description")
    private String forwardDescription;

    @SerializedName("forward_img")
    private String forwardImg;

    @SerializedName("forward_url")
    private String forwardUrl;

    public String getForwardTitle() {
        return forwardTitle;
    }

    public void setForwardTitle(String forwardTitle) {
        this.forwardTitle = forwardTitle;
    }

    public String getForwardDescription() {
        return forwardDescription;
    }

    public void setForwardDescription(String forwardDescription) {
        this.forwardDescription = forwardDescription;
    }

    public String getForwardImg() {
        return forwardImg;
    }

    public void setForwardImg(String forwardImg) {
        this.forwardImg = forwardImg;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }
}
