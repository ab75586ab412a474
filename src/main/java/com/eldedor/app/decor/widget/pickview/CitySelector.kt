/*
 * Loads the region tree once at construction and turns it into the parallel nested lists that
 * OptionsPickerView expects, at one, two or three levels depending on Level. The result is
 * converted on the main thread, and the matching iniPickerView overload then builds mPickerView.
 * Until that happens, or if the request fails, show() only displays a toast. On confirm, the
 * picked indices are mapped back to RegionBean objects and sent to the CitySelectorListener
 * overload with the same number of arguments, so callers override the one matching the Level they
 * passed.
 */
package com.eldedor.app.decor.widget.pickview

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import com.bigkoo.pickerview.OptionsPickerView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.decor.bean.RegionBean
import com.eldedor.app.model.profile.bean.RegionModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 城市选择器
 */
@SuppressLint("CheckResult")
class CitySelector(private val mContext: Context, level: Level, private val mListener: CitySelectorListener) {

    /**
     * 城市数据级别
     *
     * @see [Level.Province] 只包含省
     * @see [Level.City] 包含省、市
     * @see [Level.County] 包含省、市、区
     */
    enum class Level {
        Province,
        City,
        County
    }

    /**
     * 城市选择器
     */
    private var mPickerView: OptionsPickerView<Any>? = null

    /**
     * 构造方法
     *
     * @param level 城市数据的级别
     */
    init {
        // 获取区域信息
        val decorService = ModelFactory.getDecorService()
        // The error handler does nothing, so a failed request leaves mPickerView null.
        decorService.regions
                // 切换到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { regionMap ->
                    val regionsData = when (level) {
                        Level.Province -> {
                            // 所有的省
                            getRegionBeanList(regionMap, 1)
                        }
                        Level.City -> {
                            // Index alignment relies on iterating the same maps in the same order:
                            // cityList[i] holds the cities of the i-th province in
                            // regionMap.values, in subRegion.values order.
                            val provinceList = getRegionBeanList(regionMap, 1)
                            val cityList = regionMap.values
                                    .map { getRegionBeanList(it.subRegion, 2) }
                            provinceList to cityList
                        }
                        Level.County -> {
                            val provinceList = getRegionBeanList(regionMap, 1)
                            val cityList = regionMap.values
                                    .map { getRegionBeanList(it.subRegion, 2) }
                            // countyList[i][j] holds the counties of the j-th city of the i-th
                            // province, built by walking subRegion.values exactly as cityList does
                            // so the indices line up.
                            val countyList: List<List<List<RegionBean>>> = regionMap.values
                                    .map { provinceModel ->
                                        provinceModel.subRegion.values.map { cityModel ->
                                            getRegionBeanList(cityModel.subRegion, 3)
                                        }
                                    }
                            Triple(provinceList, cityList, countyList)
                        }
                    }
                    // The result is a List, a Pair or a Triple depending on level, so the
                    // subscriber casts it back using the same level.
                    Single.just(regionsData)
                }
                .subscribe({ result ->
                    // 城市选择器初始化
                    when (level) {
                        Level.Province -> {
                            iniPickerView((result as List<RegionBean>))
                        }
                        Level.City -> {
                            result as Pair<List<RegionBean>, List<List<RegionBean>>>
                            iniPickerView(result.first, result.second)
                        }
                        Level.County -> {
                            result as Triple<List<RegionBean>, List<List<RegionBean>>, List<List<List<RegionBean>>>>
                            iniPickerView(result.first, result.second, result.third)
                        }
                    }
                }, {
                    // nothing to do
                })
    }

    /**
     * 获取某一级别的城市数据
     *
     * @param regionMap  区域信息
     * @param regionType 区域类型
     * @return region list
     */
    private fun getRegionBeanList(regionMap: Map<Int, RegionModel>, regionType: Int): List<RegionBean> {
        // Copies id, parentId and name from each model and sets the type passed by the caller,
        // which in this class is 1 for provinces, 2 for cities and 3 for counties.
        return regionMap.values.map {
            RegionBean().apply {
                setRegionId(it.id)
                parentId = it.parentId
                chineseName = it.name
                type = regionType
            }
        }
    }

    /**
     * 显示城市选择器
     */
    fun show() {
        // Reading the field into a local lets the null check smart-cast it. The field is assigned
        // only after the region request succeeds.
        val mPickerView = mPickerView
        if (mPickerView != null) {
            mPickerView.show()
        } else {
            val toast = Toast.makeText(mContext, "网络请求失败，请稍后再试", Toast.LENGTH_SHORT)
            toast.show()
            VdsAgent.showToast(toast)
        }
    }

    /**
     * 城市选择器初始化
     *
     * @param provinceList 省份数据
     * @param cityList     城市数据
     * @param countyList   县区数据
     */
    private fun iniPickerView(provinceList: List<RegionBean>, cityList: List<List<RegionBean>>, countyList: List<List<List<RegionBean>>>) {
        // The picker reports a zero-based index per column, so for example options 2, 0 and 5
        // select provinceList[2], cityList[2][0] and countyList[2][0][5].
        mPickerView = OptionsPickerView.Builder(mContext, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v -> mListener.onOptionsSelect(provinceList[options1], cityList[options1][option2], countyList[options1][option2][options3]) })
                .setTitleText("地区选择")
                .setContentTextSize(20)
                .build()
        // The casts only widen the element type to Any to match OptionsPickerView<Any>.
        mPickerView!!.setPicker(
                provinceList as List<Any>,
                cityList as List<List<Any>>,
                countyList as List<List<List<Any>>>
        )
    }

    /**
     * 城市选择器初始化
     *
     * @param provinceList 省份数据
     * @param cityList     城市数据
     */
    private fun iniPickerView(provinceList: List<RegionBean>, cityList: List<List<RegionBean>>) {

        // The third index is ignored because only two columns are set.
        mPickerView = OptionsPickerView.Builder(mContext, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v -> mListener.onOptionsSelect(provinceList[options1], cityList[options1][option2]) })
                .setTitleText("地区选择")
                .setContentTextSize(20)
                .build()
        mPickerView!!.setPicker(
                provinceList as List<Any>,
                cityList as List<List<Any>>
        )
    }

    /**
     * 城市选择器初始化
     *
     * @param provinceList 省份数据
     */
    private fun iniPickerView(provinceList: List<RegionBean>) {

        // Only one column is set, so only options1 is used.
        mPickerView = OptionsPickerView.Builder(mContext, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v -> mListener.onOptionsSelect(provinceList[options1]) })
                .setTitleText("地区选择")
                .setContentTextSize(20)
                .build()
        mPickerView!!.setPicker(provinceList as List<Any>)
    }
}
