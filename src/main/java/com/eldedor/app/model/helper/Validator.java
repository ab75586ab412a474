package com.eldedor.app.model.helper;

import java.util.regex.Pattern;

public class Validator {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern SMS_CODE = Pattern.compile("^\\d{4,6}$");

    /**
     * 11 位, 以 1 开头的手机号
     */
    public static boolean isMobilePhoneNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    /**
     * 4 到 6 位数字的短信验证码
     */
    public static boolean checkRegisterSMSVerifyCode(String code) {
        return code != null && SMS_CODE.matcher(code).matches();
    }

    /**
     * 6 到 16 位的密码
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 16;
    }
}
