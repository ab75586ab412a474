package com.norvonia.togo.bean;

/**
 * 完善申请信息 (小区, 户型, 面积, 预算) 的回答
 */
public class PerfectInformationSuccess {
    private String error;
    private String message;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
