/*
 * Gson model for the share data of an image: forward URL, title and description, image URL and a
 * separate share URL, all Strings read from their own JSON keys. There is no logic and no fallback
 * from one URL to the other, so any key the server leaves out stays null.
 */
package com.eldedor.app.model.inspiration.bean;

import com.google.gson.annotations.SerializedName;

public class ImageShareBean {

    /**
     * Kept apart from shareUrl below; callers choose which URL to use.
     */
    @SerializedName("forward_url")
    private String forwardUrl;
    @SerializedName("forward_title")
    private String forwardTitle;
    @SerializedName("forward_desc")
    private String forwardDesc;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("share_url")
    private String shareUrl;

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getForwardTitle() {
        return forwardTitle;
    }

    public void setForwardTitle(String forwardTitle) {
        this.forwardTitle = forwardTitle;
    }

    public String getForwardDesc() {
        return forwardDesc;
    }

    public void setForwardDesc(String forwardDesc) {
        this.forwardDesc = forwardDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
