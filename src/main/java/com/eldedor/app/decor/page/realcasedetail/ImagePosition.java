/*
 * Holds an image URL, a description and a list of integers. The presenter uses that list to record
 * which detail-page section an image is in and, for some images, its index within that section.
 */
package com.eldedor.app.decor.page.realcasedetail;

import java.util.Arrays;
import java.util.List;

public class ImagePosition {
    private String mUrl;

    private String mDescription;

    private List<Integer> mPosition;

    /**
     * The description starts as an empty string; for example, new ImagePosition(url, 2, 5) stores
     * the position [2, 5] in a fixed-size list backed by the varargs array.
     */
    ImagePosition(String url, Integer... integers) {
        this(url, "", integers);
    }

    private ImagePosition(String url, String des, Integer... integers) {
        mUrl = url;
        mDescription = des;
        mPosition = Arrays.asList(integers);
    }

    public List<Integer> getPosition() {
        return mPosition;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
