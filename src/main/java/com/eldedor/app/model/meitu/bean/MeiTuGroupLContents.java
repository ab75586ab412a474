/*
 * Holds the four option lists returned by getMeiTuGroupContents, each a list of GroupCategory
 * under its own JSON key. A key absent from the JSON leaves its list null rather than empty, so
 * callers need to check before iterating. The accessors keep the field's lower-case l in
 * houseTypelist.
 */
package com.eldedor.app.model.meitu.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class MeiTuGroupLContents {

    @SerializedName("house_type_list")
    private List<GroupCategory> houseTypelist;

    @SerializedName("area_list")
    private List<GroupCategory> areaList;

    @SerializedName("style_list")
    private List<GroupCategory> styleList;

    @SerializedName("color_list")
    private List<GroupCategory> colorList;

    public List<GroupCategory> getHouseTypelist() {
        return houseTypelist;
    }

    public void setHouseTypelist(List<GroupCategory> houseTypelist) {
        this.houseTypelist = houseTypelist;
    }

    public List<GroupCategory> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<GroupCategory> areaList) {
        this.areaList = areaList;
    }

    public List<GroupCategory> getStyleList() {
        return styleList;
    }

    public void setStyleList(List<GroupCategory> styleList) {
        this.styleList = styleList;
    }

    public List<GroupCategory> getColorList() {
        return colorList;
    }

    public void setColorList(List<GroupCategory> colorList) {
        this.colorList = colorList;
    }
}
