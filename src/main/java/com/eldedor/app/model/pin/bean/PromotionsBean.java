/*
 * Holds one promotion parsed by Gson, with an int code from type and its text from content.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

public class PromotionsBean {
    @SerializedName("type")
    private int promotionType;

    @SerializedName("content")
    private String content;

    /**
     * The getter is named getType while the setter is setPromotionType; both act on the same
     * promotionType field.
     */
    public int getType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
