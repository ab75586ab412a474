/*
 * Holds two lists of rate entries from one response, read from business_interest_rate_list and
 * fund_interest_rate_list, where each entry is a title and a float rate. A missing key leaves its
 * list null, so callers must check for null before iterating. The nested InterestRate is the
 * transport form that the loan.bean InterestRate copies from.
 */
package com.eldedor.app.model.loan.api.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetInterestRateResponseBean {
    @SerializedName("business_interest_rate_list")
    private List<InterestRate> businessInterestRateList;

    @SerializedName("fund_interest_rate_list")
    private List<InterestRate> fundInterestRateList;

    public List<InterestRate> getBusinessInterestRateList() {
        return businessInterestRateList;
    }

    public void setBusinessInterestRateList(List<InterestRate> businessInterestRateList) {
        this.businessInterestRateList = businessInterestRateList;
    }

    public List<InterestRate> getFundInterestRateList() {
        return fundInterestRateList;
    }

    public void setFundInterestRateList(List<InterestRate> fundInterestRateList) {
        this.fundInterestRateList = fundInterestRateList;
    }

    public static class InterestRate {
        private String title;

        /**
         * Stored as a float, so a rate such as 4.9 is held only approximately.
         */
        private float rate;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public float getRate() {
            return rate;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }
    }
}
