package com.eldedor.app.decor.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;

/**
 * 功能描述：
 * 提供数字格式化为字符串用于UI显示
 */

public class NumberFormat {

    /**
     * 格式化为不带分组分隔符的字符串
     *
     * @param number 任意数字
     * @return 不带分组分隔符的字符串
     */
    public static String number2String(Number number) {
        // Uses the default locale with its default of at most three fraction digits. For example,
        // 1234567.8912 becomes "1234567.891".
        DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance();
        format.setGroupingUsed(false);
        return format.format(number);
    }

    /**
     * 小数点后保留2位
     * @param number 任意数字
     * @return 保留两位小数的字符串
     */
    public static String number2PriceString(Number number) {
        DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance();
        format.setGroupingUsed(false);    //去掉数字千分位的分隔符
        // Always two fraction digits. For example, 3.456 becomes "3.46" and 5 becomes "5.00". The
        // decimal separator follows the locale.
        format.applyPattern("0.00");    //设置保留两位小数点
        return format.format(number);
    }

    /**
     * 根据级别格式化为字符串
     *
     * @param number     任意数字
     * @param groupLevel 组级别
     * @return 相应级别格式的字符串
     */
    public static String number2String(Number number, @NumberGroupLevel int groupLevel) {
        DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance();
        // A level of 4 turns 123456789 into "1,2345,6789", and a level of 3 gives "123,456,789".
        // The separator follows the locale.
        format.setGroupingSize(groupLevel);
        return format.format(number);
    }

    /**
     * Source-only marker on groupLevel. It lists no allowed values and checks nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NumberGroupLevel{}

    /** 十千分位 */
    public static final int LEVEL_10_THOUSAND = 4;

    /** 千分位 */
    public static final int LEVEL_THOUSAND = 3;
}
