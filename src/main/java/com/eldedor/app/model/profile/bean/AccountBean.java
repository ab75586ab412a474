/*
 * Holds one account id, read from the account_id key as a string rather than a number.
 */
package com.eldedor.app.model.profile.bean;

import com.google.gson.annotations.SerializedName;

public class AccountBean {
    @SerializedName("account_id")
    private String accountId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
