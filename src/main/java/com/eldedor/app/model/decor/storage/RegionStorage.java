/*
 * Keeps the region list in memory only: the Context is ignored, nothing is persisted, and
 * getRegionList returns null until a list is set.
 */
package com.eldedor.app.model.decor.storage;

import android.content.Context;

import com.eldedor.app.model.decor.bean.RegionBean;

import java.util.List;

public class RegionStorage {

    private List<RegionBean> mRegionList;

    public RegionStorage(Context context) {
    }

    public List<RegionBean> getRegionList() {
        return mRegionList;
    }

    public void setRegionList(List<RegionBean> mRegionList) {
        this.mRegionList = mRegionList;
    }
}
