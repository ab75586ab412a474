/*
 * Turns possibly partial image URLs into absolute https addresses on a fixed image host.
 * formatImageUrl handles every input shape, while addHostImageURL only completes protocol-relative
 * ones that start with //pic.
 */
package com.eldedor.app.decor.util;

import android.text.TextUtils;

public class ImageURLFormat {
    // 拼接图片的URL，因为图片资源或者前端头像的URL可能是不全的，这里统一处理一下
    public static String formatImageUrl(String url){
        // Null and empty input both return an empty string rather than a bare host.
        if(TextUtils.isEmpty(url)){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if(url.startsWith("http")){
            // 如果URL包含http开头，直接输出
            sb.append(url);
        }else if(url.startsWith("//")){
            // 如果URL以//开头，则拼接https:
            sb.append("https:");
            sb.append(url);
        }else if(url.startsWith("/")){
            // 如果URL以/开头，就不用拼接/
            sb.append("https://pic.decor.example");
            sb.append(url);
        }else{
            // A bare relative path such as a/b.jpg needs the separating slash added here.
            sb.append("https://pic.decor.example/");
            sb.append(url);
        }
        return sb.toString();
    }
    /**
     * Only inputs starting with //pic get an https: prefix; any other input, including a full http
     * URL, yields an empty string.
     */
    public static String addHostImageURL(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (urlString.startsWith("//pic")) {
            builder.append("https:");
            builder.append(urlString);
        }
        return builder.toString();
    }
}
