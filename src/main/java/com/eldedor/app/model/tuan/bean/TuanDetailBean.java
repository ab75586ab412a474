/*
 * Gson model of a tuan order detail, grouped into the order, the user, the business and the
 * discount parts. The order part nests the brand and the coupon codes; the other three parts each
 * hold one value. Every part is read-only and filled by Gson, so absent parts stay null and
 * callers check each level.
 */
package com.eldedor.app.model.tuan.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group-buy (tuan) order as its detail page shows it: the order, the buyer's phone, the shop's
 * address and the discount offered on site.
 */
public class TuanDetailBean {

    @SerializedName("order_detail")
    private OrderDetailBean orderDetail;
    private UserBean user;
    private BusinessBean business;
    private DiscountBean discount;

    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public UserBean getUser() {
        return user;
    }

    public BusinessBean getBusiness() {
        return business;
    }

    public DiscountBean getDiscount() {
        return discount;
    }

    public static class OrderDetailBean {
        private BrandBean brand;
        @SerializedName("order_time")
        private String orderTime;
        @SerializedName("receipt_number")
        private String receiptNumber;
        /**
         * An int, so payment_amount must be a whole number; a fractional value makes Gson fail the
         * parse, while a missing key gives 0.
         */
        @SerializedName("payment_amount")
        private int paymentAmount;
        /**
         * Deposit stays text, unlike the int payment amount beside it.
         */
        private String deposit;
        private String revnotes;
        private String gift;
        /**
         * Each coupon holds only its code; null if the order carries no coupons key.
         */
        private List<CouponsBean> coupons;
        /** "-" when the order has no refund period. */
        @SerializedName("refund_expired_day_text")
        private String refundExpiredDayText;
        @SerializedName("payment_type_text")
        private String paymentTypeText;

        public BrandBean getBrand() {
            return brand;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getReceiptNumber() {
            return receiptNumber;
        }

        public int getPaymentAmount() {
            return paymentAmount;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getRevnotes() {
            return revnotes;
        }

        public String getGift() {
            return gift;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public String getRefundExpiredDayText() {
            return refundExpiredDayText;
        }

        public String getPaymentTypeText() {
            return paymentTypeText;
        }

        public static class BrandBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class CouponsBean {
            private String code;

            public String getCode() {
                return code;
            }
        }
    }

    public static class UserBean {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }

    public static class BusinessBean {
        private String address;

        public String getAddress() {
            return address;
        }
    }

    public static class DiscountBean {
        /** Text with markup (<br />, &#160;) the page strips. */
        private Object discount;

        /**
         * Returns an Object because Gson picks the Java type from the JSON: a string becomes a
         * String, an object a map, an array a list and a number a Double, so callers must check
         * before casting.
         */
        public Object getDiscount() {
            return discount;
        }
    }
}
