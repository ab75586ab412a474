/*
 * Keeps one MeiTuFilterBean in memory only: the Context is unused, nothing is persisted, and
 * getFilterBean returns null until a bean is set.
 */
package com.eldedor.app.model.decor.storage;

import android.content.Context;

import com.eldedor.app.model.decor.bean.MeiTuFilterBean;

public class MeiTuFilterStorage {

    public MeiTuFilterBean getFilterBean() {
        return filterBean;
    }

    public void setFilterBean(MeiTuFilterBean filterBean) {
        this.filterBean = filterBean;
    }

    private MeiTuFilterBean filterBean;

    public MeiTuFilterStorage(Context context) {
    }

}
