/*
 * Gson holder for the two long values in the article_data object of TipBean: real_case_time and
 * fitment_appraisal_time.
 */
package com.eldedor.app.model.home.bean;

import com.google.gson.annotations.SerializedName;

public class ArticleTipBean {

    /**
     * Stays 0 when its key is missing from the JSON.
     */
    @SerializedName("real_case_time")
    private long realCaseTime;
    @SerializedName("fitment_appraisal_time")
    private long fitmentAppraisalTime;

    public long getRealCaseTime() {
        return realCaseTime;
    }

    public void setRealCaseTime(long realCaseTime) {
        this.realCaseTime = realCaseTime;
    }

    public long getFitmentAppraisalTime() {
        return fitmentAppraisalTime;
    }

    public void setFitmentAppraisalTime(long fitmentAppraisalTime) {
        this.fitmentAppraisalTime = fitmentAppraisalTime;
    }
}
