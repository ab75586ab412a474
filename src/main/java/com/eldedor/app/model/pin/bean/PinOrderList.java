package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of the user's orders and the number of the last page. */
public class PinOrderList {

    @SerializedName("order_list")
    private List<PinOrder> pinOrderList;
    @SerializedName("last_page")
    private int lastPage;

    public List<PinOrder> getPinOrderList() {
        return pinOrderList;
    }

    public int getLastPage() {
        return lastPage;
    }
}
