/*
 * Holds one attribute entry: a title and a raw url fragment that getUrl expands into a full
 * address.
 */
package com.eldedor.app.model.jing.bean;

import android.support.annotation.Keep;

@Keep
public class JingAttrBean {
    private String title;
    private String url;

    public JingAttrBean(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        // The fragment becomes the path segment after jy/, with a trailing slash added, so a
        // stored "abc" gives an address ending in jy/abc/.
        return String.format("https://api.app.example/jy/%s/", url);
    }

    @Override
    public String toString() {
        return "JingAttrBean{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
