/*
 * Gson reads the count into data as an int, which stays 0 if the key is missing.
 */
package com.norvonia.togo.coupon.bean;

/**
 * 我的优惠券张数
 */
public class CouponCount {
    private int data;

    public int getData() {
        return data;
    }
}
