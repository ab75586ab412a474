/*
 * Holds the opening payload from getMeiTuStartList: hot suits, picture attribute titles, the first
 * pictures and the banners, each under its own key. Later pages arrive through getMeiTuMoreList as
 * MeiTuListMoreBean, which carries only pictures and a page number.
 */
package com.eldedor.app.model.meitu.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class MeiTuListBean {

    @SerializedName("hot_suit")
    private List<PopularSuitBean> popularSuitBeans;

    @SerializedName("pic_attr")
    private List<PictureTitleBean> pictureTitleBeans;

    @SerializedName("picture_list")
    private List<PictureListBean> pictureListBeans;

    /**
     * banner is declared last but its accessors come first. Gson maps by key, not by declaration
     * order, so the order has no effect. A missing key leaves the list null.
     */
    @SerializedName("banner")
    private List<MeiTuBannerBean> meiTuBannerBeanList;

    public List<MeiTuBannerBean> getMeiTuBannerBeanList() {
        return meiTuBannerBeanList;
    }

    public void setMeiTuBannerBeanList(List<MeiTuBannerBean> meiTuBannerBeanList) {
        this.meiTuBannerBeanList = meiTuBannerBeanList;
    }

    public List<PopularSuitBean> getPopularSuitBeans() {
        return popularSuitBeans;
    }

    public void setPopularSuitBeans(List<PopularSuitBean> popularSuitBeans) {
        this.popularSuitBeans = popularSuitBeans;
    }

    public List<PictureTitleBean> getPictureTitleBeans() {
        return pictureTitleBeans;
    }

    public void setPictureTitleBeans(List<PictureTitleBean> pictureTitleBeans) {
        this.pictureTitleBeans = pictureTitleBeans;
    }

    public List<PictureListBean> getPictureListBeans() {
        return pictureListBeans;
    }

    public void setPictureListBeans(List<PictureListBean> pictureListBeans) {
        this.pictureListBeans = pictureListBeans;
    }
}
