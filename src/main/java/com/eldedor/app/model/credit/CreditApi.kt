/*
 * Declares the Retrofit GET endpoints of the credit feature. Each call returns a Single wrapping a
 * ServerResponse envelope around its bean model, which CreditRepository unwraps before callers see
 * it.
 */
package com.eldedor.app.model.credit

import com.eldedor.app.model.base.api.ServerResponse
import com.eldedor.app.model.credit.bean.BpHistoryModel
import com.eldedor.app.model.credit.bean.NewCreditModel
import com.eldedor.app.model.credit.bean.RedeemOrderModel

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface CreditApi {

    /**
     * 兑换记录
     */
    @GET("/tgjzapp/credit/history")
    fun getUserRedeemHistory(@Query("page") page: Int): Single<ServerResponse<RedeemOrderModel>>

    /**
     * BP 明细
     */
    @GET("/tgjzapp/credit/user-detail")
    fun getUserBpHistory(): Single<ServerResponse<BpHistoryModel>>

    /**
     * Only the show_style code comes back here, and the repository reduces the result to that Int.
     */
    @GET("/tgjzapp/credit/index")
    fun checkNewCredit(): Single<ServerResponse<NewCreditModel>>
}
