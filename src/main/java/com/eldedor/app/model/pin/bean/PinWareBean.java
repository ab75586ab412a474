/*
 * Gson-mapped bean for a recommended ware. ware_id and image_url are renamed by annotation, while
 * title, price and unit bind to JSON keys spelled like the fields.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A ware recommended on the pay result page.
 */
public class PinWareBean {
    @SerializedName("ware_id")
    private int wareId;
    @SerializedName("image_url")
    private String image;
    private String title;
    /**
     * Parsed as a float; an absent key leaves 0.
     */
    private float price;
    private String unit;

    public int getWareId() {
        return wareId;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public float getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }
}
