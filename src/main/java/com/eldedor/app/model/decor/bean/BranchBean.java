package com.eldedor.app.model.decor.bean;

import com.google.gson.annotations.SerializedName;

public class BranchBean {
    @SerializedName("branch_id")
    private int branchId;

    @SerializedName("chinese_name")
    private String chineseName;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("short_name")
    private String shortName;

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /** The branch's name, as the city picker lists it. */
    @Override
    public String toString() {
        return chineseName;
    }
}
