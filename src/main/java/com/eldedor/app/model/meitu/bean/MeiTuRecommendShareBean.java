/*
 * Holds a single url string that can be both read and set.
 */
package com.eldedor.app.model.meitu.bean;

public class MeiTuRecommendShareBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
