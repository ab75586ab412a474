/*
 * Declares the Retrofit POST that sends content to be signed and returns a SignatureBean wrapped
 * in ServerResponse.
 */
package com.eldedor.app.model.oss.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.oss.bean.SignatureBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OSSService {
    @POST("jian/order/oss")
    Call<ServerResponse<SignatureBean>> getSign(@Body RequestBody atomString);

}
