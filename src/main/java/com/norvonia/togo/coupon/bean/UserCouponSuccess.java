/*
 * Result of both applyCoupon and useAllCoupon in HttpMethods: an int error code and a message,
 * read by Gson.
 */
package com.norvonia.togo.coupon.bean;

/**
 * 使用一张优惠券的结果
 */
public class UserCouponSuccess {
    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
