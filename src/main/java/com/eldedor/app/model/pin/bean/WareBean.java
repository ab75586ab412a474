/*
 * Fixed view of one ware item. The constructor copies all ten values out of the response bean
 * once, and there are no setters. Because the values are strings and a float, later reassignments
 * on the response object do not reach this bean.
 */
package com.eldedor.app.model.pin.bean;

import com.eldedor.app.model.pin.api.bean.GetWaresResponseBean;

/**
 * A ware of a category on the pin home list, built from the server's response item.
 */
public class WareBean {
    private String imageURL;

    private String priceType;

    private String linkURL;

    private float price;

    private String title;

    private String sold;

    private String unit;

    private String listButtonText;

    private String aim;

    private String bannerTag;

    /**
     * ware must not be null; the first getter call on null throws NullPointerException before any
     * field is set.
     */
    public WareBean(GetWaresResponseBean.PinWaresWithCategoryResponseBean.PinWareResponseBean ware) {
        this.imageURL = ware.getImageURL();
        this.priceType = ware.getPriceType();
        this.linkURL = ware.getLinkURL();
        // The float is copied directly, with no rounding or formatting applied.
        this.price = ware.getPrice();
        this.title = ware.getTitle();
        this.sold = ware.getSold();
        this.unit = ware.getUnit();
        this.listButtonText = ware.getListButtonText();
        this.aim = ware.getAim();
        this.bannerTag = ware.getBannerTag();
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public float getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getSold() {
        return sold;
    }

    public String getUnit() {
        return unit;
    }

    public String getListButtonText() {
        return listButtonText;
    }

    public String getAim() {
        return aim;
    }

    public String getBannerTag() {
        return bannerTag;
    }
}
