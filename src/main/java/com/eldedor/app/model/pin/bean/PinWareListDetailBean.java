/*
 * Gson-mapped detail of a pin ware: share data, the ware, its waiting groups and a collection id,
 * each with a plain getter and setter.
 */
package com.eldedor.app.model.pin.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class PinWareListDetailBean {
    private PinWareShareBean share;
    private PinWareListBean ware;
    /**
     * Filled from the JSON key "group", not from the field name.
     */
    @SerializedName(value = "group")
    private List<PinWareWaitGroupBean> waitingGroup;
    /**
     * Read from "collection_id"; stays 0 when the key is absent.
     */
    @SerializedName(value = "collection_id")
    private int collectionId;

    public PinWareShareBean getShare() {
        return share;
    }

    public void setShare(PinWareShareBean share) {
        this.share = share;
    }

    public PinWareListBean getWare() {
        return ware;
    }

    public void setWare(PinWareListBean ware) {
        this.ware = ware;
    }

    public List<PinWareWaitGroupBean> getWaitingGroup() {
        return waitingGroup;
    }

    public void setWaitingGroup(List<PinWareWaitGroupBean> waitingGroup) {
        this.waitingGroup = waitingGroup;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }
}
