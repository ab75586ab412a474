/*
 * Gson target for the coupons/information/ response. It holds the coupon and collection counts
 * plus a grading status, each bound by @SerializedName to its JSON key.
 */
package com.eldedor.app.model.profile.bean;

import com.google.gson.annotations.SerializedName;

public class CouponsInformationBean {

    @SerializedName("coupon_number")
    private int couponNumber;
    @SerializedName("collection_number")
    private int collectionNumber;
    /**
     * Kept as an int here, while HomeIndexBean reads the same key as a string and turns it into a
     * boolean.
     */
    @SerializedName("grading_status")
    private int gradingStatus;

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

    public int getGradingStatus() {
        return gradingStatus;
    }

    public void setGradingStatus(int gradingStatus) {
        this.gradingStatus = gradingStatus;
    }
}
