/*
 * Gson shape of the coupon list reply, which splits the user's coupons into the used, over_time
 * and not_used lists. A list that the JSON omits stays null, so callers of these getters must
 * check before iterating.
 */
package com.eldedor.app.model.couponlist.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponListBean {

	@SerializedName("used")
	private List<CouponBean> mUsedCouponBean;

	@SerializedName("over_time")
	private List<CouponBean> mOverTimeBean;

	@SerializedName("not_used")
	private List<CouponBean> mNotUsedCouponBean;

	public List<CouponBean> getNotUsedCouponBean() {
		return mNotUsedCouponBean;
	}

	public void setNotUsedCouponBean(List<CouponBean> notUsedCouponBean) {
		this.mNotUsedCouponBean = notUsedCouponBean;
	}

	public List<CouponBean> getUsedCouponBean() {
		return mUsedCouponBean;
	}

	public void setUsedCouponBean(List<CouponBean> usedCouponBean) {
		this.mUsedCouponBean = usedCouponBean;
	}

	public List<CouponBean> getOverTimeBean() {
		return mOverTimeBean;
	}

	public void setOverTimeBean(List<CouponBean> overTimeBean) {
		this.mOverTimeBean = overTimeBean;
	}
}
