/*
 * Holds the pending comment count and a give_description text, read either from the comment key of
 * HomeIndexBean or from getWaitingEvalOrderCount.
 */
package com.eldedor.app.model.profile.bean;

import com.google.gson.annotations.SerializedName;

public class WaitingEvalOrderCountBean {
    /**
     * The fields are package-private, so other classes in this package can read them without the
     * getters.
     */
    @SerializedName("waiting_comment_number")
    int waitingEvalOrderCount;
    @SerializedName("give_description")
    String promotion;

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public int getWaitingEvalOrderCount() {
        return waitingEvalOrderCount;
    }

    public void setWaitingEvalOrderCount(int waitingEvalOrderCount) {
        this.waitingEvalOrderCount = waitingEvalOrderCount;
    }
}
