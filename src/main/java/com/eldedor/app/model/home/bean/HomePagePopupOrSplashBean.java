/*
 * Holds one popup or splash item, its id, title, image URL and link URL, as a mutable bean that
 * Gson fills by field name or by the image_url and link_url keys and that callers can also change
 * through its setters.
 */
package com.eldedor.app.model.home.bean;

import com.google.gson.annotations.SerializedName;

public class HomePagePopupOrSplashBean {
    private int id;

    private String title;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("link_url")
    private String linkUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
