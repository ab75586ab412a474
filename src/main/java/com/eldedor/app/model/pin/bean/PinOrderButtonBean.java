package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

/** A button of an order in the list: its type (pay, share, grading_apply, …) says what it does. */
public class PinOrderButtonBean {
    private String type;
    private String title;
    private String url;
    @SerializedName("order_id")
    private int orderId;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getOrderId() {
        return orderId;
    }
}
