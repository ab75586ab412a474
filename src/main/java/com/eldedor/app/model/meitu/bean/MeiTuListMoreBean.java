/*
 * Holds one further page from getMeiTuMoreList: the pictures under list and the server's
 * current_page.
 */
package com.eldedor.app.model.meitu.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class MeiTuListMoreBean {

    @SerializedName("list")
    private List<PictureListBean> meituListBeanList;

    /**
     * page stays 0 when current_page is missing, since an int field keeps its default.
     */
    @SerializedName("current_page")
    private int page;

    public List<PictureListBean> getMeituListBeanList() {
        return meituListBeanList;
    }

    public void setMeituListBeanList(List<PictureListBean> meituListBeanList) {
        this.meituListBeanList = meituListBeanList;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
