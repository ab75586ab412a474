/*
 * Holds an int error code and a message, with getters and no nested data.
 */
package com.norvonia.togo.bean;

/**
 * 获取支付短信验证码的结果: 错误码与提示
 */
public class PasswordEntity {
    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
