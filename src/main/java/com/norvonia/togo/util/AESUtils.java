/*
 * Hashes text to a lowercase hex MD5 digest, giving an empty string when hashing fails.
 */
package com.norvonia.togo.util;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 密码摘要: 登录和注册提交的是密码的 MD5 (32 位小写十六进制)
 */
public class AESUtils {

    public static String md5(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(text.getBytes("UTF-8"));
            // BigInteger(1, …) reads the 16 bytes as a positive number, and %032x pads leading
            // zeros, so a successful result is always 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }
}
