/*
 * Holds the title, description and img_url strings that Gson reads for an article share; each
 * stays null when its key is absent.
 */
package com.eldedor.app.model.jingyan.bean;

import com.google.gson.annotations.SerializedName;

public class ArticleShareBean {

    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("img_url")
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
