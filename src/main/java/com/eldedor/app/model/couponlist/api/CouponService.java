/*
 * Retrofit endpoints for coupons: listing the user's coupons, sending and checking a registration
 * gift, and redeeming an exchange code. Each method returns an unexecuted Call whose body is
 * wrapped in ServerResponse, so nothing is sent until the caller executes or enqueues it.
 */
package com.eldedor.app.model.couponlist.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.couponlist.bean.BaseStringBean;
import com.eldedor.app.model.couponlist.bean.CouponBean;
import com.eldedor.app.model.couponlist.bean.CouponListBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CouponService {

	/**
	 * 获取用户优惠券列表
	 */
	@POST("/pin/coupon/getUserCouponList")
	Call<ServerResponse<CouponListBean>> getCouponsList();

	/**
	 * 注册礼包
	 */
	@POST("/coupon/topic/registered-gift/send")
	Call<ServerResponse<BaseStringBean>> getRegisteredGift(@Query("mobile")String mobile, @Query("source")String value);

	/**
	 * 注册礼包是否领取
	 */
	@POST("/coupon/topic/registered-gift/is-receive")
	Call<ServerResponse<BaseStringBean>> getRegisteredGiftDate();

	/**
	 * Form-encoded, so the exchange code travels in the POST body as coupon_exchange_code, unlike
	 * the gift endpoints, which put their arguments in the query string. The reply is the list of
	 * coupons obtained.
	 */
	@FormUrlEncoded
	@POST("/pin/coupon/exchange")
	Call<ServerResponse<List<CouponBean>>> redeemCoupon(@Field("coupon_exchange_code") String code);

}
