/*
 * One collected ware as Gson reads it, renaming JSON keys such as ware_id, cover_img and url to
 * more descriptive field names; the accessors pass values through without checks.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

public class PinWareCollectionBean {

    /**
     * Two ids are read, collection_id into collectionId and ware_id into pinWareId; both are
     * primitive ints, so a missing key leaves 0.
     */
    @SerializedName("collection_id")
    private int collectionId;

    @SerializedName("ware_id")
    private int pinWareId;

    @SerializedName("title")
    private String title;

    /**
     * Stored as a float, so a JSON value such as 12.5 keeps its fraction, while the unit key is
     * read separately into priceUnit.
     */
    @SerializedName("price")
    private float price;

    @SerializedName("unit")
    private String priceUnit;

    @SerializedName("cover_img")
    private String coverImageURL;

    @SerializedName("url")
    private String pinWareURL;

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public int getPinWareId() {
        return pinWareId;
    }

    public void setPinWareId(int pinWareId) {
        this.pinWareId = pinWareId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getCoverImageURL() {
        return coverImageURL;
    }

    public void setCoverImageURL(String coverImageURL) {
        this.coverImageURL = coverImageURL;
    }

    public String getPinWareURL() {
        return pinWareURL;
    }

    public void setPinWareURL(String pinWareURL) {
        this.pinWareURL = pinWareURL;
    }
}
