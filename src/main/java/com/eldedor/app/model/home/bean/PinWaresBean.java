/*
 * Gson wrapper whose pin_wares key holds the PinWareBean list. The list stays null when the key is
 * missing.
 */
package com.eldedor.app.model.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PinWaresBean {
    @SerializedName("pin_wares")
    private List<PinWareBean> pinWares;

    public List<PinWareBean> getPinWares() {
        return pinWares;
    }

    public void setPinWares(List<PinWareBean> pinWares) {
        this.pinWares = pinWares;
    }
}
