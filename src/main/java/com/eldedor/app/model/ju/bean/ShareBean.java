/*
 * Holds the sharing content returned by getForward: a title, a description, a target link and an
 * image link. Gson reads each field from the snake_case key named in its annotation.
 */
package com.eldedor.app.model.ju.bean;

import com.google.gson.annotations.SerializedName;

public class ShareBean {
    @SerializedName("forward_title")
    private String forwardTitle;

    @SerializedName("forward_description")
    private String forwardDescription;

    /**
     * Read from the key m_url. If that key is absent, shareUrl stays null.
     */
    @SerializedName("m_url")
    private String shareUrl;

    @SerializedName("images_url")
    private String imagesUrl;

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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }
}
