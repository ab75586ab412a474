/*
 * Declares the interest rate fetch. Its success callback receives two non-null lists in one call:
 * the business rates and the fund rates.
 */
package com.eldedor.app.model.loan;

import android.support.annotation.NonNull;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.loan.bean.InterestRate;

import java.util.List;

public interface LoanInterface extends BaseInterface {

    void getInterestRate(@NonNull GetInterestRateCallBack callBack);

    interface GetInterestRateCallBack {
        void onSuccess(@NonNull List<InterestRate> businessInterestRateList, @NonNull List<InterestRate> fundInterestRateList);
        void onFailed(int code, @NonNull String msg);
    }

}
