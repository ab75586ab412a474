/*
 * Declares the Retrofit endpoints used by TuanLogic. Each one is a POST whose single argument goes
 * in the URL query string rather than the body. Each path is resolved against the Retrofit
 * instance's base URL.
 */
package com.eldedor.app.model.tuan.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.tuan.bean.OrderQueyBean;
import com.eldedor.app.model.tuan.bean.TuanDetailBean;
import com.eldedor.app.model.tuan.bean.TuanShareBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TuanService {

    @POST("tuan/order/get-list/")
    Call<ServerResponse<List<OrderQueyBean>>> getOrder(@Query("mobile") String mobile);

    @POST("tuan/order/get-detail/")
    Call<ServerResponse<TuanDetailBean>> getOrderDetail(@Query("order_id") String orderId);

    @POST("ios/GroupBuyBrands/")
    Call<ServerResponse<TuanShareBean>> getTuanShare(@Query("city_name") String cityName);
}
