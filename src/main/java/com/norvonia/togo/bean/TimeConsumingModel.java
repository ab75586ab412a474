/*
 * Records one API call's name, elapsed time and network type; the constructor fills the app name
 * from Const.APP_NAME and os as "Android", and no getters are declared.
 */
package com.norvonia.togo.bean;

import com.norvonia.togo.util.constant.Const;

/**
 * 一次接口调用的耗时记录 (TimeConsumingManager 缓存的条目)
 */
public class TimeConsumingModel {

    private String api_name, time_consuming, networks_type, app_name, os;

    public TimeConsumingModel(String api_name, String time_consuming, String networks_type) {
        this.api_name = api_name;
        this.time_consuming = time_consuming;
        this.networks_type = networks_type;
        this.app_name = Const.APP_NAME;
        this.os = "Android";
    }
}
