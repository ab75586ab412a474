/*
 * Holds an int error and a message; the nested DataEntity declares no fields, so data carries no
 * values the class can expose.
 */
package com.norvonia.togo.bean;

/**
 * 我的活动: error 为 0 时 data 有效, 8001 为登录失效
 */
public class MyActivityEntity {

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
    }
}
