/*
 * Holds an int error code and a message, read through getters only.
 */
package com.norvonia.togo.bean;

/**
 * 申请延期付款的结果: 错误码与提示
 */
public class DelayPayEntity {
    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
