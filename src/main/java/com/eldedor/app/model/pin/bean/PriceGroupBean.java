/*
 * Holds the price block that Gson fills from price_zone: a cancel flag, a numeric normal price,
 * and display strings for the original price, the main price text, advantage labels, sale count,
 * price description, group price label, a link and a presale image. All values are kept as parsed,
 * with no conversion between them.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceGroupBean {
    /**
     * An int flag from cancel, 0 when the key is missing.
     */
    @SerializedName("cancel")
    private int isCancel;

    /**
     * The only numeric price here, stored as a float with about 7 significant digits. For example,
     * 123456.78 is held as 123456.78125.
     */
    @SerializedName("normal_price")
    private float normalPrice;
    /**
     * A String, unlike normalPrice, so it is shown as sent and not used in arithmetic.
     */
    @SerializedName("original_price")
    private String originalPrice;
    @SerializedName("main")
    private String priceDescription;

    /**
     * A list of label strings from advantage; it is null rather than empty when the key is absent.
     */
    @SerializedName("advantage")
    private List<String> priceLabel;

    /**
     * The sale_number value is kept as a String, not a count, so any formatting the server adds is
     * kept as is.
     */
    @SerializedName("sale_number")
    private String wareNumber;

    @SerializedName("price_description")
    private String priceLabelDescription;

    @SerializedName("tuan_price_string")
    private String tuanLabel;

    @SerializedName("url")
    private String priceUrl;

    @SerializedName("presale_image")
    private String imgAdvancedSaleUrl;

    public String getPriceLabelDescription() {
        return priceLabelDescription;
    }

    public void setPriceLabelDescription(String priceLabelDescription) {
        this.priceLabelDescription = priceLabelDescription;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    public float getNormalPrice() {
        return normalPrice;
    }

    public void setNormalPrice(float normalPrice) {
        this.normalPrice = normalPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public void setPriceDescription(String priceDescription) {
        this.priceDescription = priceDescription;
    }

    public List<String> getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(List<String> priceLabel) {
        this.priceLabel = priceLabel;
    }

    public String getWareNumber() {
        return wareNumber;
    }

    public void setWareNumber(String wareNumber) {
        this.wareNumber = wareNumber;
    }

    public String getTuanLabel() {
        return tuanLabel;
    }

    public void setTuanLabel(String tuanLabel) {
        this.tuanLabel = tuanLabel;
    }

    public String getPriceUrl() {
        return priceUrl;
    }

    public void setPriceUrl(String priceUrl) {
        this.priceUrl = priceUrl;
    }

    public String getImgAdvancedSaleUrl() {
        return imgAdvancedSaleUrl;
    }

    public void setImgAdvancedSaleUrl(String imgAdvancedSaleUrl) {
        this.imgAdvancedSaleUrl = imgAdvancedSaleUrl;
    }
}
