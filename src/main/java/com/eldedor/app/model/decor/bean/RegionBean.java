package com.eldedor.app.model.decor.bean;

import com.google.gson.annotations.SerializedName;

public class RegionBean {
    @SerializedName("region_id")
    private int regionId;

    @SerializedName("parent_id")
    private int parentId;

    @SerializedName("chinese_name")
    private String chineseName;

    private int type;

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The name, as the region pickers show it. */
    @Override
    public String toString() {
        return chineseName;
    }
}
