/*
 * Keeps one region store for the whole process, reached through getInstance. The three lists nest
 * one level deeper each: provinces form a flat list, cities a list of lists, and counties a list
 * of lists of lists. All three start empty, and each setter replaces its list whole.
 */
package com.eldedor.app.model.profile.storage;

import com.eldedor.app.model.decor.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

public class RegionListStorage {


    private List<RegionBean> mProvinceList;
    private List<List<RegionBean>> mCityList;
    private List<List<List<RegionBean>>> mCountyList;

    private RegionListStorage() {
        mProvinceList = new ArrayList<>();
        mCityList = new ArrayList<>();
        mCountyList = new ArrayList<>();
    }

    public List<RegionBean> getProvinceList() {
        return mProvinceList;
    }

    public void setProvinceList(List<RegionBean> provinceList) {
        mProvinceList = provinceList;
    }

    public List<List<RegionBean>> getCityList() {
        return mCityList;
    }

    public void setCityList(List<List<RegionBean>> cityList) {
        mCityList = cityList;
    }

    public List<List<List<RegionBean>>> getCountyList() {
        return mCountyList;
    }

    public void setCountyList(List<List<List<RegionBean>>> countyList) {
        mCountyList = countyList;
    }

    public static RegionListStorage getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        /**
         * The JVM first loads Holder when getInstance touches it, and its class initialization
         * then builds the single instance once without explicit locking.
         */
        private static RegionListStorage INSTANCE = new RegionListStorage();
    }
}
