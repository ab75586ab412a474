package com.eldedor.app.decor.widget.pickview

import com.eldedor.app.model.decor.bean.RegionBean

/**
 * 城市选择器listener
 */
abstract class CitySelectorListener {

    /**
     * 选择完成回调
     *
     * @param province 选择的省份数据
     */
    open fun onOptionsSelect(province: RegionBean) {

    }

    /**
     * 选择完成回调
     *
     * @param province 选择的省份数据
     * @param city 选择的城市数据
     */
    open fun onOptionsSelect(province: RegionBean, city: RegionBean) {

    }

    /**
     * 选择完成回调
     *
     * @param province 选择的省份数据
     * @param city 选择的城市数据
     * @param county 选择的县区数据
     */
    open fun onOptionsSelect(province: RegionBean, city: RegionBean, county: RegionBean) {

    }
}
