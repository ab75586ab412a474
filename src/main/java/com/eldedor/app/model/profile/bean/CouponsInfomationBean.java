/*
 * Holds the coupon and collection counts read from the coupon_number and collection_number keys.
 * It has the same two fields as CouponsInformationBean but lacks grading_status.
 */
package com.eldedor.app.model.profile.bean;

import com.google.gson.annotations.SerializedName;

public class CouponsInfomationBean {

    @SerializedName("coupon_number")
    private int couponNumber;
    @SerializedName("collection_number")
    private int collectionNumber;

    public int getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(int couponNumber) {
        this.couponNumber = couponNumber;
    }

    public int getCollectionNumber() {
        return collectionNumber;
    }

    public void setCollectionNumber(int collectionNumber) {
        this.collectionNumber = collectionNumber;
    }
}
