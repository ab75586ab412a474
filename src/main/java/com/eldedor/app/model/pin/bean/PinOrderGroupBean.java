/*
 * Summarizes an order group for Gson parsing: a pay total and a status text, both kept as strings,
 * plus one PinOrderGroupWareInfoBean.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

public class PinOrderGroupBean {
    @SerializedName("pay_total")
    private String payTotal;

    @SerializedName("status_text")
    private String statusText;

    /**
     * Read from ware_info or, as an alternate, ware; if both keys appear the later one in the JSON
     * wins, and serialization always writes ware_info.
     */
    @SerializedName(alternate = {"ware"}, value = "ware_info")
    private PinOrderGroupWareInfoBean wareInfo;

    public String getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(String payTotal) {
        this.payTotal = payTotal;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public PinOrderGroupWareInfoBean getWareInfo() {
        return wareInfo;
    }

    public void setWareInfo(PinOrderGroupWareInfoBean wareInfo) {
        this.wareInfo = wareInfo;
    }

    /**
     * Nested wareInfo is rendered through its own toString, or as null when absent.
     */
    @Override
    public String toString() {
        return "PinOrderGroupBean{" +
                "payTotal='" + payTotal + '\'' +
                ", statusText='" + statusText + '\'' +
                ", wareInfo=" + wareInfo +
                '}';
    }
}
