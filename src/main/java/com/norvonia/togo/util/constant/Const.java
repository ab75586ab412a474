package com.norvonia.togo.util.constant;

/**
 * 常量
 */
public class Const {
    /**
     * 上报数据里的应用名
     */
    public static final String APP_NAME = "togo";

    /**
     * 一站式整装页: 去掉网页自带的标题栏和底部报名条 (页面用 app 的)
     */
    public static final String JS_ZHENG_DECOR = "javascript:$(\".toptitle,.apply-bar,.footer-bar,.app-hide\").remove();";
    /** 优惠券页去掉网页自带的顶栏和申请栏 */
    public static final String JS_COUPLE = "javascript:$(\".app-hide,.toptitle,.apply-bar,.footer-bar\").remove();";
}
