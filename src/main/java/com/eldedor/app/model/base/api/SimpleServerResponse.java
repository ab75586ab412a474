package com.eldedor.app.model.base.api;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器响应的外壳: 错误码与提示
 */
public class SimpleServerResponse {

    @SerializedName("error")
    private int errorCode;

    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
