/*
 * Groups shared string constants: SDK identifiers and key, a service group name, and lowercase
 * tags for experience, real case, picture, build and provider categories.
 */
package com.norvonia.togo.util.constant;

public class Const2 {
    public static final String SDK_ID = "YOUR_SDK_ID";
    public static final String SETTING_ID = "YOUR_SETTING_ID";
    public static final String SDK_SKEY = "YOUR_SDK_SKEY";
    public static final String GROUP_NAME = "示例服务组";
    public static final String EXPERIENCE_ARTICLE = "article";
    public static final String EXPERIENCE_TOPIC = "topic";

    public static final String REALCASE = "realcase";
    public static final String PICTURE = "picture";
    public static final String BUILD = "build";

    public static final String PROVIDER = "provider";
}
