/*
 * Wraps a response rate entry as a model object: the constructor copies title and rate once, so
 * later setters change only this copy. Passing a null entry throws NullPointerException.
 */
package com.eldedor.app.model.loan.bean;

import com.eldedor.app.model.loan.api.bean.GetInterestRateResponseBean;

public class InterestRate {
    private String title;

    private float rate;

    public InterestRate(GetInterestRateResponseBean.InterestRate rate) {
        this.title = rate.getTitle();
        this.rate = rate.getRate();
    }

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
