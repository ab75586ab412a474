/*
 * Holds one payment's int order id and int pay kind, mapped from order_id and pay_kind, plus a
 * location string and a sign string. Every field has a setter, so the object can be built in code
 * as well as parsed. What each pay kind value means is not defined here.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

public class PayBean {
    @SerializedName("order_id")
    private int orderId;

    @SerializedName("pay_kind")
    private int payKind;

    private String location;

    private String sign;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getPayKind() {
        return payKind;
    }

    public void setPayKind(int payKind) {
        this.payKind = payKind;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
