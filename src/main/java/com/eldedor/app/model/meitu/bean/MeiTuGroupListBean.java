/*
 * Wraps the grouped cases returned by getMeiTuGroupList. The JSON key list fills popularSuitBeans,
 * which stays null if the key is absent.
 */
package com.eldedor.app.model.meitu.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class MeiTuGroupListBean {

    @SerializedName("list")
    private List<PopularSuitBean> popularSuitBeans;


    public List<PopularSuitBean> getPopularSuitBeans() {
        return popularSuitBeans;
    }

    public void setPopularSuitBeans(List<PopularSuitBean> popularSuitBeans) {
        this.popularSuitBeans = popularSuitBeans;
    }
}
