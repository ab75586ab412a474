/*
 * Declares two Retrofit POST endpoints whose responses arrive as raw strings through RxJava
 * observables; confirmOrder sends its four arguments as URL query parameters, with choice_id sent
 * under the name order_id.
 */
package com.norvonia.togo.network;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ServiceJson {

    @POST("provider/GetTotalApplyNum/")
    Observable<String> getServiceNumber();

    @POST("user/ConfirmCompleteTime/")
    Observable<String> confirmOrder(@Query("user_id") String user_id,
                                    @Query("skey") String skey,
                                    @Query("app_name") String app_name,
                                    @Query("order_id") String choice_id);
}
