/*
 * Gson bean for one ware in the pin_wares list that getPinWares reads through PinWaresBean. Fields
 * with @SerializedName take snake_case keys. tag, price, title, sold and unit have none, so their
 * JSON keys must equal the field names exactly. price and sold are held as Strings, not numbers.
 * Int fields default to 0 and references to null when their keys are missing.
 */
package com.eldedor.app.model.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PinWareBean {
    @SerializedName("banner_tag")
    private String bannerTag;
    @SerializedName("image_url")
    private String imageURL;
    @SerializedName("link_url")
    private String linkURL;
    @SerializedName("ware_id")
    private int pinWareId;
    @SerializedName("activity_type")
    private int activityType;
    /**
     * An int from eleven_tag, not a boolean.
     */
    @SerializedName("eleven_tag")
    private int elevenTag;

    /**
     * A list of Strings whose JSON key is the field name tag.
     */
    private List<String> tag;
    private String price;
    private String title;
    private String sold;
    private String unit;

    @SerializedName("list_button_text")
    private String listButtonText;


    public String getBannerTag() {
        return bannerTag;
    }

    public void setBannerTag(String bannerTag) {
        this.bannerTag = bannerTag;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSold() {
        return sold;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getPinWareId() {
        return pinWareId;
    }

    public void setPinWareId(int pinWareId) {
        this.pinWareId = pinWareId;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public List<String> getTag() {
        return tag;
    }

    public int getElevenTag() {
        return elevenTag;
    }

    public void setElevenTag(int elevenTag) {
        this.elevenTag = elevenTag;
    }

    /**
     * Lists every field except listButtonText, in an order that differs from the declarations,
     * with String values quoted. A null String prints inside the quotes, for example
     * imageURL='null'.
     */
    @Override
    public String toString() {
        return "PinWareBean{" +
                "imageURL='" + imageURL + '\'' +
                ", linkURL='" + linkURL + '\'' +
                ", price='" + price + '\'' +
                ", title='" + title + '\'' +
                ", sold='" + sold + '\'' +
                ", unit='" + unit + '\'' +
                ", pinWareId=" + pinWareId +
                ", activityType=" + activityType +
                ", tag=" + tag +
                ", elevenTag=" + elevenTag +
                ", bannerTag='" + bannerTag + '\'' +
                '}';
    }

    public String getListButtonText() {
        return listButtonText;
    }

    public void setListButtonText(String listButtonText) {
        this.listButtonText = listButtonText;
    }
}
