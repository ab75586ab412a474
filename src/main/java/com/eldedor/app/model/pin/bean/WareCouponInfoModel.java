/*
 * Models a ware's coupon data as Gson fills it: one CouponModel list from the coupon key, another
 * from coupon_group, and the content and state strings as sent. CouponModel holds one entry's id,
 * amount, two limit strings, text and group id. isCouponGroup decides from the entry's own fields,
 * not from the list it sits in, whether it counts as a group.
 */
package com.eldedor.app.model.pin.bean;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商品优惠券信息
 */
public class WareCouponInfoModel {

    /**
     * Gson leaves either list null when its key is absent, so check for null as well as empty
     * before iterating.
     */
    @SerializedName("coupon")
    private List<CouponModel> couponList;

    @SerializedName("coupon_group")
    private List<CouponModel> couponGroupList;

    private String content;

    private String state;

    public List<CouponModel> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponModel> couponList) {
        this.couponList = couponList;
    }

    public List<CouponModel> getCouponGroupList() {
        return couponGroupList;
    }

    public void setCouponGroupList(List<CouponModel> couponGroupList) {
        this.couponGroupList = couponGroupList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * One coupon or coupon-group entry; the same class serves both lists.
     */
    public static class CouponModel {

        @SerializedName("coupon_id")
        private int couponId;

        /**
         * Stored as a float, so an amount like 9.9 is held as the nearest float value.
         */
        private float money;

        /**
         * Gson matches the SerializedName key, not the field name, so renaming these fields leaves
         * parsing unchanged.
         */
        @SerializedName("limit_first")
        private String limitPrimary;

        @SerializedName("limit_second")
        private String limitSecondary;

        private String description;

        private String title;

        @SerializedName("coupon_group_id")
        private String couponGroupId;

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public String getLimitPrimary() {
            return limitPrimary;
        }

        public void setLimitPrimary(String limitPrimary) {
            this.limitPrimary = limitPrimary;
        }

        public String getLimitSecondary() {
            return limitSecondary;
        }

        public void setLimitSecondary(String limitSecondary) {
            this.limitSecondary = limitSecondary;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCouponGroupId() {
            return couponGroupId;
        }

        public void setCouponGroupId(String couponGroupId) {
            this.couponGroupId = couponGroupId;
        }

        /**
         * Both fields must pass ValidateKit.assertNotEmpty; since && short-circuits, a title that
         * fails returns false without couponGroupId being checked.
         */
        public boolean isCouponGroup(){
            return ValidateKit.assertNotEmpty(this.title) && ValidateKit.assertNotEmpty(this.couponGroupId);
        }
    }


}
