package com.norvonia.togo.bean.aabse;

/**
 * 接口返回的外层: error 为 "0" 时 data 有效, 否则看 message
 */
public class BaseBean<T> {

    private String error;
    private String message;
    private T data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
