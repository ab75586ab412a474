/*
 * Holds the html_url string of a captcha reply as htmlUrl, which can be both read and set.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

public class CaptchaResult {
    @SerializedName("html_url")
    private String htmlUrl;

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }
}
