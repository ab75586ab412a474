/*
 * Gson bean returned by isDisplayButton. is_display is held as an int, not a boolean.
 */
package com.eldedor.app.model.home.bean;

import com.google.gson.annotations.SerializedName;

public class IsDisplayBean {
    @SerializedName("is_display")
    private int isDisplay;

    public int getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }
}
