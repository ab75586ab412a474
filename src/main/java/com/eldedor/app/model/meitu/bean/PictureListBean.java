/*
 * Maps one picture entry, the element type of the picture_list in MeiTuListBean, the list in
 * MeiTuListMoreBean and the array from getMeiTuSingleList. It reads the same keys as
 * MeiTuSingleListBean, in a different field order. Here every field, title included, names its key
 * explicitly, so any field can be renamed without changing the key it reads. Gson fills the fields
 * reflectively, which is why @Keep guards the class against shrinking.
 */
package com.eldedor.app.model.meitu.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PictureListBean {

    @SerializedName("pic_id")
    private int picId;
    /**
     * original_img and img_url are separate keys with separate getters. Neither one falls back to
     * the other when it is null.
     */
    @SerializedName("original_img")
    private String originalImg;
    @SerializedName("collection_count")
    private int collectionCount;
    /**
     * aspect_ratio stays text. Nothing here parses it, so a null or malformed value passes through
     * to whoever reads it.
     */
    @SerializedName("aspect_ratio")
    private String aspectRatio;
    /**
     * These ids are ints here, while getMeiTuSingleList takes the same filters as Strings. Passing
     * one back means converting it, for example 3 to "3". A missing key leaves 0.
     */
    @SerializedName("space_id")
    private int spaceId;
    @SerializedName("part_id")
    private int partId;
    @SerializedName("color_id")
    private int colorId;
    @SerializedName("style_id")
    private int styleId;
    @SerializedName("forward_title")
    private String forwardTitle;
    @SerializedName("forward_image")
    private String forwardImage;
    /**
     * is_collection is an int, so a JSON boolean under this key fails Gson's parse of the whole
     * response.
     */
    @SerializedName("is_collection")
    private int isCollection;
    @SerializedName("title")
    private String title;
    @SerializedName("forward_url")
    private String forwardUrl;
    @SerializedName("img_url")
    private String imgUrl;

    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(int spaceId) {
        this.spaceId = spaceId;
    }

    public int getPartId() {
        return partId;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getForwardTitle() {
        return forwardTitle;
    }

    public void setForwardTitle(String forwardTitle) {
        this.forwardTitle = forwardTitle;
    }

    public String getForwardImage() {
        return forwardImage;
    }

    public void setForwardImage(String forwardImage) {
        this.forwardImage = forwardImage;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
