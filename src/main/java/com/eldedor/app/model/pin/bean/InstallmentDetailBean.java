/*
 * Holds Gson-parsed data for one order: its id, a gradable flag and amount, a mobile string, and a
 * list of GradingItemsBean rows pairing a grading number with a per-unit money string.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstallmentDetailBean {

    @SerializedName("order_id")
    private int orderId;
    /**
     * No annotation here or on mobile, so with Gson's default naming the JSON key is the field
     * name itself.
     */
    private int gradable;
    @SerializedName("gradable_money")
    private double gradableMoney;
    private String mobile;
    /**
     * Null when the key is missing; element order follows the JSON array.
     */
    @SerializedName("grading_items")
    private List<GradingItemsBean> gradingItems;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getGradable() {
        return gradable;
    }

    public void setGradable(int gradable) {
        this.gradable = gradable;
    }

    public double getGradableMoney() {
        return gradableMoney;
    }

    public void setGradableMoney(double gradableMoney) {
        this.gradableMoney = gradableMoney;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<GradingItemsBean> getGradingItems() {
        return gradingItems;
    }

    public void setGradingItems(List<GradingItemsBean> gradingItems) {
        this.gradingItems = gradingItems;
    }

    public static class GradingItemsBean {

        @SerializedName("grading_num")
        private int gradingNum;
        /**
         * Kept as the raw string while gradableMoney is a double, so arithmetic across the two
         * needs a parse first.
         */
        @SerializedName("per_money")
        private String perMoney;

        public int getGradingNum() {
            return gradingNum;
        }

        public void setGradingNum(int gradingNum) {
            this.gradingNum = gradingNum;
        }

        public String getPerMoney() {
            return perMoney;
        }

        public void setPerMoney(String perMoney) {
            this.perMoney = perMoney;
        }
    }
}
