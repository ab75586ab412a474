/*
 * Gson fills this with an int error code and a list with one FundsEntity per wallet entry. Each
 * entry holds a picture, a name, a time and an amount, all strings as sent, and data stays null
 * when its key is absent.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 钱包余额的收支明细
 */
public class WalletBalance {
    private int error;
    private List<FundsEntity> data;

    public int getError() {
        return error;
    }

    public List<FundsEntity> getData() {
        return data;
    }

    public static class FundsEntity {
        private String trade_pic;
        private String trade_name;
        private String add_time;
        private String amount;

        public String getTrade_pic() {
            return trade_pic;
        }

        public String getTrade_name() {
            return trade_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAmount() {
            return amount;
        }
    }
}
