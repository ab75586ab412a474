/*
 * Gson fills this from the answer to coupon/GetList: an int error code and one DataEntity per
 * coupon. Each entry holds the coupon's id, brand name, voucher amount, discount, limiting and
 * limitDescription, and its start and end times, all as strings as sent.
 */
package com.norvonia.togo.coupon.bean;

import java.util.List;

/**
 * 我的优惠券列表 (error 8001: 登录已失效)
 */
public class CouponInfo {
    /**
     * With an error such as 8001 the list may be absent from the answer, and data then stays null.
     */
    private int error;
    private List<DataEntity> data;

    public int getError() {
        return error;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String coupon_id;
        private String brand_name;
        private String voucher_amount;
        private String discount;
        private String limiting;
        private String limitDescription;
        private String start_time;
        /**
         * start_time and end_time are kept as sent, and this class fixes no format for them; parse
         * them before comparing.
         */
        private String end_time;

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getVoucher_amount() {
            return voucher_amount;
        }

        public String getDiscount() {
            return discount;
        }

        public String getLimiting() {
            return limiting;
        }

        public String getLimitDescription() {
            return limitDescription;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
