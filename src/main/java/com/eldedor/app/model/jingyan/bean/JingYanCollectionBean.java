/*
 * Models one collected article as Gson reads it: the collection id, the article id, a title, the
 * add date as a string, cover and thumbnail image URLs and a link URL. Every field except the
 * collection id has a setter, so those values can be changed after parsing.
 */
package com.eldedor.app.model.jingyan.bean;

import com.google.gson.annotations.SerializedName;

public class JingYanCollectionBean {
    /**
     * Readable only through getCollectionId; with no setter, its parsed value stays fixed.
     */
    @SerializedName("collection_id")
    private int collectionId;

    @SerializedName("article_id")
    private int articleId;

    private String title;

    /**
     * add_date keeps the raw string sent, with no date parsing here.
     */
    @SerializedName("add_date")
    private String addDate;

    @SerializedName("cover_image_url")
    private String coverImageURL;

    @SerializedName("thumb_image_url")
    private String thumbImageURL;

    @SerializedName("link_url")
    private String linkURL;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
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

    public String getCoverImageURL() {
        return coverImageURL;
    }

    public void setCoverImageURL(String coverImageURL) {
        this.coverImageURL = coverImageURL;
    }

    public String getThumbImageURL() {
        return thumbImageURL;
    }

    public void setThumbImageURL(String thumbImageURL) {
        this.thumbImageURL = thumbImageURL;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public int getCollectionId() {
        return collectionId;
    }
}
