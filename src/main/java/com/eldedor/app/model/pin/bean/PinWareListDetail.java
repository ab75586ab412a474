/*
 * Wraps the full ware response that Gson builds, holding the PinWareListBean under ware together
 * with share data, waiting groups from group, a collection id, coupon info and an optional packet.
 * The static isCreditWare checks a kind code against the two credit categories.
 */
package com.eldedor.app.model.pin.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PinWareListDetail {
    /**
     * 现货购category
     */
    public static final int KIND_CREDIT = 40;
    /**
     * 现货购category super brand
     */
    public static final int KIND_CREDIT_SUPER_BRAND = 45;

    /**
     * True only for 40 or 45. For example, 40 gives true, 45 gives true and 41 gives false.
     */
    public static boolean isCreditWare(int wareKind) {
        return wareKind == KIND_CREDIT || wareKind == KIND_CREDIT_SUPER_BRAND;
    }

    private PinWareShareBean share;
    private PinWareListBean ware;

    @SerializedName("group")
    private List<PinWareWaitGroupBean> waitingGroup;
    @SerializedName("collection_id")
    private int collectionId;
    @SerializedName("coupon_info")
    private WareCouponInfoModel wareCouponInfo;
    @SerializedName("packet")
    @Nullable
    private PacketModel packet;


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

    public WareCouponInfoModel getWareCouponInfo() {
        return wareCouponInfo;
    }

    public void setWareCouponInfo(WareCouponInfoModel wareCouponInfo) {
        this.wareCouponInfo = wareCouponInfo;
    }

    @Nullable
    public PacketModel getPacket() {
        return packet;
    }

    public void setPacket(@NonNull PacketModel packet) {
        this.packet = packet;
    }
}
