/*
 * Implements LoanInterface by requesting the interest rates through LoanService and converting the
 * reply's two nested rate lists into model InterestRate objects. Both lists are built in full
 * before a single onSuccess call delivers them. Failure codes and messages pass through unchanged.
 */
package com.eldedor.app.model.loan;

import android.support.annotation.NonNull;

import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.ServerResponseCallback;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.loan.api.LoanService;
import com.eldedor.app.model.loan.api.bean.GetInterestRateResponseBean;
import com.eldedor.app.model.loan.bean.InterestRate;

import java.util.ArrayList;
import java.util.List;

public class LoanLogic extends BaseLogic implements LoanInterface {

    private final LoanService mLoanService;

    public LoanLogic() {
        mLoanService = mRetrofit.create(LoanService.class);
    }

    @Override
    public void preload() {

    }

    @Override
    public void getInterestRate(@NonNull final GetInterestRateCallBack callBack) {
        mLoanService.getInterestRate().enqueue(new ServerResponseCallback<ServerResponse<GetInterestRateResponseBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<GetInterestRateResponseBean> response) {
                // Each reply builds new lists, so the caller may keep or change them. An empty
                // rate list in the reply arrives as an empty list.
                List<InterestRate> businessInterestRateList = new ArrayList<>();
                List<InterestRate> fundInterestRateList = new ArrayList<>();
                // Each reply entry becomes one model InterestRate, in the same order. For two
                // business rates and three fund rates, the callback gets lists of sizes 2 and 3.
                for (GetInterestRateResponseBean.InterestRate i : response.getData().getBusinessInterestRateList()) {
                    businessInterestRateList.add(new InterestRate(i));
                }
                for (GetInterestRateResponseBean.InterestRate i : response.getData().getFundInterestRateList()) {
                    fundInterestRateList.add(new InterestRate(i));
                }
                callBack.onSuccess(businessInterestRateList, fundInterestRateList);
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                callBack.onFailed(code, msg);
            }

            @Override
            public void onAuthFailed() {

            }
        });
    }
}
