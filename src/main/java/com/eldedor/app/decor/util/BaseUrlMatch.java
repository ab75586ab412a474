package com.eldedor.app.decor.util;

import android.net.Uri;
import android.webkit.URLUtil;

import java.net.URI;
import java.net.URISyntaxException;

public class BaseUrlMatch {

    /**
     * 判断是否为有效http地址
     * @param url 地址
     * @return 是否
     */
    public static boolean isRightHttp(String url) {
        // Accepts only http and https URLs that URLUtil considers valid.
        boolean valid = URLUtil.isValidUrl(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url));
        if (valid) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否为有效app地址
     * @param url 地址
     * @return 是否
     */
    public static boolean isRightApp(String url) {
        try {
            URI uri = new URI(url);
            return ("app".equals(uri.getScheme()) && uri.getHost() != null && uri.getHost().length() > 0) ? true : false;
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断是否为有效native地址
     * @param url 地址
     * @return 是否
     */
    public static boolean isRightNative(String url) {
        try {
            URI uri = new URI(url);
            // Same rule as isRightApp, but with scheme "native".
            return ("native".equals(uri.getScheme()) && uri.getHost() != null && uri.getHost().length() > 0) ? true : false;
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取参数
     *
     * @param url  传入地址
     * @param name 参数名
     * @return value 参数值
     */
    public static String getParameter(String url, String name) {
        // Returns null when the parameter is absent.
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter(name);
    }

    /**
     * 获取跳转的activity名称
     *
     * @param status 传入的linkurl
     * @return activity名称，无匹配时为空串
     */
    public static String getActivityName(String status) {
        // status must not be null, because switching on a null String throws NullPointerException.
        switch (status) {
            case "10100":
                return "CommenCompanyActivity";
            default:
                return "";

        }
    }

    /**
     * 对url格式化,统一格式
     *
     * @param linkUrl 传入的url
     * @return 完整的url
     */
    public static String formatLinkUrl(String linkUrl) {
        StringBuilder formatLink = new StringBuilder();
        if (linkUrl.startsWith("http")) {
            formatLink.append(linkUrl);
        } else if (linkUrl.startsWith("/")) {
            formatLink.append("https://m.homesite.example");
            formatLink.append(linkUrl);
        } else {
            formatLink.append("https://m.homesite.example/");
            formatLink.append(linkUrl);
        }

        return formatLink.toString();
    }


}
