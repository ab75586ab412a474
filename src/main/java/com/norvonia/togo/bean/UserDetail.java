/*
 * Gson fills data.amount from the user-detail answer and keeps it as a string, so callers parse it
 * before doing any arithmetic.
 */
package com.norvonia.togo.bean;

/**
 * 用户的详细资料: 钱包余额
 */
public class UserDetail {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
