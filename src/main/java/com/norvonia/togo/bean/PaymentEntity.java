/*
 * Holds an int error and a message plus a DataEntity with one int count; the count reads 0 when
 * absent, and data is null when not filled.
 */
package com.norvonia.togo.bean;

/**
 * 余额支付的结果: 错误码、提示, 支付密码已错的次数
 */
public class PaymentEntity {
    private int error;
    private String message;
    private DataEntity data;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int pay_code_fault_num;

        public int getPay_code_fault_num() {
            return pay_code_fault_num;
        }
    }
}
