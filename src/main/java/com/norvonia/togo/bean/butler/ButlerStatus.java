/*
 * Answer to both appointment-count requests in HttpMethods; data carries the count as a string, so
 * callers parse it themselves.
 */
package com.norvonia.togo.bean.butler;

/**
 * 装修管家预约人数的结果: 错误码、提示, 人数
 */
public class ButlerStatus {
    private String error;
    private String message;
    private String data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
