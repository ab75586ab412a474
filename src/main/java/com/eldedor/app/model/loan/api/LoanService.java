/*
 * Retrofit declaration of one GET endpoint, loan/InterestRate/, whose reply comes wrapped in
 * ServerResponse.
 */
package com.eldedor.app.model.loan.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.loan.api.bean.GetInterestRateResponseBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LoanService {
    @GET("loan/InterestRate/")
    Call<ServerResponse<GetInterestRateResponseBean>> getInterestRate();
}
