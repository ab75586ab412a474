/*
 * Describes one picture using the same fourteen JSON keys that PictureListBean maps: ids, title,
 * two image addresses, the aspect ratio, the favorite count and flag, and three share fields.
 * Every field except title names its key through @SerializedName. title relies on Gson matching
 * the field name itself, so renaming that field changes the key it reads. @Keep holds the class
 * and its fields through shrinking so that reflective mapping still finds them.
 */
package com.eldedor.app.model.meitu.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MeiTuSingleListBean {

    /**
     * aspect_ratio arrives as text. This class does no parsing, so a null or non-numeric value
     * reaches the caller unchanged.
     */
    @SerializedName("aspect_ratio")
    private String aspectRatio;
    @SerializedName("pic_id")
    private int picId;
    /**
     * Without an annotation, the key read is the field name, title.
     */
    private String title;
    @SerializedName("original_img")
    private String originalImg;
    /**
     * collection_count and the four id fields stay 0 when their keys are absent, so a real 0
     * cannot be told apart from a missing value.
     */
    @SerializedName("collection_count")
    private int collectionCount;
    @SerializedName("space_id")
    private int spaceId;
    @SerializedName("part_id")
    private int partId;
    @SerializedName("color_id")
    private int colorId;
    @SerializedName("style_id")
    private int styleId;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("forward_title")
    private String forwardTitle;
    @SerializedName("forward_image")
    private String forwardImage;
    @SerializedName("forward_url")
    private String forwardUrl;
    /**
     * is_collection is read into an int, so the JSON must carry a number here. Gson does not turn
     * true or false into an int, and such a value makes the whole parse fail.
     */
    @SerializedName("is_collection")
    private int isCollection;

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }
}
