/*
 * Holds one ware of a group-buy order as Gson deserializes it, with snake_case JSON keys mapped
 * onto camelCase fields by @SerializedName. Fields without the annotation, such as title, unit and
 * url, are read from keys of the same name. Callers read and write it only through plain getters
 * and setters, which do no validation.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

public class PinOrderGroupWareInfoBean {

    @SerializedName("index_image")
    private String indexImage;

    private String title;

    /**
     * Kept as a String rather than a number, so the value stays exactly as the server formats it
     * and nothing is parsed here; payTotal below follows the same rule.
     */
    @SerializedName("tuan_price")
    private String tuanPrice;

    private String unit;

    private String url;

    @SerializedName("short_image")
    private String shortImage;

    @SerializedName("share_title")
    private String shareTitle;

    @SerializedName("pay_total")
    private String payTotal;

    @SerializedName("kind_text")
    private String kindText;

    /**
     * A primitive int, so a response without pin_kind leaves it at 0 rather than null, while
     * kindText is read as a separate string.
     */
    @SerializedName("pin_kind")
    private int pinKind;

    @SerializedName("address_url")
    private String addressUrl;

    public String getAddressUrl() {
        return addressUrl;
    }

    public void setAddressUrl(String addressUrl) {
        this.addressUrl = addressUrl;
    }

    public String getIndexImage() {
        return indexImage;
    }

    public void setIndexImage(String indexImage) {
        this.indexImage = indexImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTuanPrice() {
        return tuanPrice;
    }

    public void setTuanPrice(String tuanPrice) {
        this.tuanPrice = tuanPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShortImage() {
        return shortImage;
    }

    public void setShortImage(String shortImage) {
        this.shortImage = shortImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(String payTotal) {
        this.payTotal = payTotal;
    }

    public String getKindText() {
        return kindText;
    }

    public void setKindText(String kindText) {
        this.kindText = kindText;
    }

    public int getPinKind() {
        return pinKind;
    }

    public void setPinKind(int pinKind) {
        this.pinKind = pinKind;
    }

    /**
     * Builds a debug string with each String field wrapped in single quotes and pinKind printed
     * bare; a null field prints as null inside the quotes, for example title='null'.
     */
    @Override
    public String toString() {
        return "PinOrderGroupWareInfoBean{" +
                "indexImage='" + indexImage + '\'' +
                ", title='" + title + '\'' +
                ", tuanPrice='" + tuanPrice + '\'' +
                ", unit='" + unit + '\'' +
                ", url='" + url + '\'' +
                ", shortImage='" + shortImage + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", payTotal='" + payTotal + '\'' +
                ", kindText='" + kindText + '\'' +
                ", pinKind=" + pinKind +
                '}';
    }
}
