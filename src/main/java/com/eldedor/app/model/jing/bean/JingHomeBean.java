/*
 * Holds the home page reply: a list of banners and a list of index items. The getters return the
 * stored lists exactly as they are, so either one is null if it was never set, and toString prints
 * both.
 */
package com.eldedor.app.model.jing.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class JingHomeBean {
    private List<JingBannerBean> banner;
    private List<JingHomeListItemBean> index;

    public JingHomeBean() {
    }

    public List<JingBannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<JingBannerBean> banner) {
        this.banner = banner;
    }

    public List<JingHomeListItemBean> getIndex() {
        return index;
    }

    public void setIndex(List<JingHomeListItemBean> index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "JingHomeBean{" +
                "banner=" + banner +
                ", index=" + index +
                '}';
    }
}
