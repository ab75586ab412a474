/*
 * Pairs an int error code with a nested DataEntity whose only field is the pay URL, both exposed
 * through getters alone.
 */
package com.norvonia.togo.bean;

/**
 * 拆单或网银支付的结果: 错误码, 网银支付时的支付页地址
 */
public class EnsurePayEntity {
    private int error;
    private DataEntity data;

    public int getError() {
        return error;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String payurl;

        public String getPayurl() {
            return payurl;
        }
    }
}
