/*
 * Gson target for the daily special payload that matches DailySpecialModel key for key except
 * daily_list, which is kept as an unparsed JsonElement, so turning its items into objects happens
 * elsewhere. Absent lists stay null and absent flags stay false.
 */
package com.eldedor.app.model.home.bean.daily;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailySpecialJsonModel {

    @SerializedName("banner_list")
    private List<DailySpecialModel.DailyEntryModel> bannerList;

    /*** 专题指南 ***/
    @SerializedName("guide_list")
    private List<DailySpecialModel.DailyEntryModel> guideList;

    /*** 是否可以获取今日试读 ***/
    @SerializedName("is_get_gift")
    private boolean isGetGift;

    /*** 打开新鲜预读按钮 ***/
    @SerializedName("is_follow_update")
    private boolean isFollowUpdate;

    /**
     * Typed as JsonElement, so any JSON shape is accepted here, not only an array, and callers of
     * getJsonArray must check it before treating it as one.
     */
    @SerializedName("daily_list")
    private JsonElement mJsonArray;

    public List<DailySpecialModel.DailyEntryModel> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<DailySpecialModel.DailyEntryModel> bannerList) {
        this.bannerList = bannerList;
    }

    public List<DailySpecialModel.DailyEntryModel> getGuideList() {
        return guideList;
    }

    public void setGuideList(List<DailySpecialModel.DailyEntryModel> guideList) {
        this.guideList = guideList;
    }

    public boolean isGetGift() {
        return isGetGift;
    }

    public void setGetGift(boolean getGift) {
        isGetGift = getGift;
    }

    public boolean isFollowUpdate() {
        return isFollowUpdate;
    }

    public void setFollowUpdate(boolean followUpdate) {
        isFollowUpdate = followUpdate;
    }

    public JsonElement getJsonArray() {
        return mJsonArray;
    }

    public void setJsonArray(JsonElement jsonArray) {
        mJsonArray = jsonArray;
    }
}
