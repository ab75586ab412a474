/*
 * Holds one favorite from the list that getCollectionList returns: the image address, the added
 * time, two ids and three share fields. @SerializedName ties each field to its JSON key, so the
 * Java names can change without changing what is read. @Keep stops shrinking from removing or
 * renaming what Gson fills by reflection.
 */
package com.eldedor.app.model.meitu.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MeiTuCollectionBean {

    @SerializedName("original_img")
    private String imageUrl;

    /**
     * add_time is kept as raw text, and no date parsing happens here.
     */
    @SerializedName("add_time")
    private String addDate;

    /**
     * collectionId and meiTuId come from different keys, collection_id and pic_id, so they need
     * not match. A missing key leaves either one at 0.
     */
    @SerializedName("collection_id")
    private int collectionId;

    @SerializedName("pic_id")
    private int meiTuId;

    @SerializedName("forward_title")
    private String shareTitle;

    @SerializedName("forward_image")
    private String shareImage;

    @SerializedName("forward_url")
    private String shareUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public int getMeiTuId() {
        return meiTuId;
    }

    public void setMeiTuId(int meiTuId) {
        this.meiTuId = meiTuId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
