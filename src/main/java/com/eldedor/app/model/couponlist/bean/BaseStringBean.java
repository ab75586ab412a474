/*
 * Gson holder for a single string read from the JSON key self_time, used as the payload of both
 * registration-gift endpoints.
 */
package com.eldedor.app.model.couponlist.bean;

import com.google.gson.annotations.SerializedName;

public class BaseStringBean {
    @SerializedName(value = "self_time", alternate = {""})
    private String singleString;

    public String getSingleString() {
        return singleString;
    }

    public void setSingleString(String singleString) {
        this.singleString = singleString;
    }
}
