/*
 * Gson model of one coupon as the coupon endpoints return it, with each JSON key mapped onto a
 * string field. Every value, money and time included, stays a raw string. The getter for the usage
 * category is the only one that changes what it returns.
 */
package com.eldedor.app.model.couponlist.bean;

import com.google.gson.annotations.SerializedName;
import com.eldedor.app.model.helper.Empty;

public class CouponBean {

	@SerializedName("coupon_id")
	private String couponId;

	@SerializedName("title")
	private String couponTitle;

	@SerializedName("money")
	private String couponMoney;

	@SerializedName("time")
	private String couponTime;

	@SerializedName("message")
	private String couponMessage;

	@SerializedName("category_usage")
	private String categoryUsage;

	@SerializedName("target_url")
	private String targetUrl;

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getCouponTitle() {
		return couponTitle;
	}

	public void setCouponTitle(String couponTitle) {
		this.couponTitle = couponTitle;
	}

	public String getCouponMoney() {
		return couponMoney;
	}

	public void setCouponMoney(String couponMoney) {
		this.couponMoney = couponMoney;
	}

	public String getCouponTime() {
		return couponTime;
	}

	public void setCouponTime(String couponTime) {
		this.couponTime = couponTime;
	}

	public String getCouponMessage() {
		return couponMessage;
	}

	public void setCouponMessage(String couponMessage) {
		this.couponMessage = couponMessage;
	}

	public String getCategoryUsage() {
		// Never hands back an empty value. When Empty.isEmpty reports the stored category_usage as
		// empty, the fixed Chinese notice is returned instead, so this getter's result can differ
		// from what the setter stored.
		return Empty.isEmpty(categoryUsage) ? "特殊商品不可用" : categoryUsage;
	}

	public void setCategoryUsage(String categoryUsage) {
		this.categoryUsage = categoryUsage;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
