package com.norvonia.togo.util.constant;

/**
 * 常量
 */
public class Const {
    /**
     * 上报数据里的应用名
     */
    public static final String APP_NAME = "togo";
}
