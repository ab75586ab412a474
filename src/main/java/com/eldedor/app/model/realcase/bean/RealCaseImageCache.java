/*
 * Plain holder for image addresses of a real case, one overview image and two lists, each set and
 * read by direct assignment.
 */
package com.eldedor.app.model.realcase.bean;

import java.util.List;

public class RealCaseImageCache {

    private String mOverviewImage;

    /**
     * Setters store the caller's list itself, so later changes to that list show here.
     */
    private List<String> mMeituImages;

    private List<String> mConsImages;

    public String getOverviewImage() {
        return mOverviewImage;
    }

    public void setOverviewImage(String overviewImage) {
        mOverviewImage = overviewImage;
    }

    public List<String> getMeituImages() {
        return mMeituImages;
    }

    public void setMeituImages(List<String> meituImages) {
        mMeituImages = meituImages;
    }

    public List<String> getConsImages() {
        return mConsImages;
    }

    public void setConsImages(List<String> consImages) {
        mConsImages = consImages;
    }
}
