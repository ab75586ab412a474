/*
 * Defines key names as string constants, each spelled the same as its own field name, for the
 * stored values described in the field comments: the index update time, three city fields and the
 * page load time.
 */
package com.norvonia.togo.util.constant;

@Deprecated
public class ConstSP {
    /**
     * 存储index页面数据的上一次更新时间
     */
    public static final String SP_INDEX_UPDATE_TIME = "SP_INDEX_UPDATE_TIME";

    /**
     * 城市id
     */
    public static final String CITY_ID = "CITY_ID";
    /**
     * 城市名称
     */
    public static final String CITY_NAME = "CITY_NAME";
    /**
     * 城市首字母
     */
    public static final String CITY_FIRST_LETTER = "CITY_FIRST_LETTER";

    /**
     * 记录页面加载耗时
     */
    public static final String KEY_TIME_CONSUMING = "KEY_TIME_CONSUMING";
}
