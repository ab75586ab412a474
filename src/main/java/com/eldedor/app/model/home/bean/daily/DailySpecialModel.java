/*
 * Holds the daily special page: banner and guide entry lists, two server flags and the feed list,
 * each bound to a snake_case JSON key by Gson and exposed through plain getters and setters with
 * no checks. Missing keys leave the lists null and the flags false, so readers must handle null
 * lists.
 */
package com.eldedor.app.model.home.bean.daily;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 每日精选
 */
public class DailySpecialModel {

    @SerializedName("banner_list")
    private List<DailyEntryModel> bannerList;

    /*** 专题指南 ***/
    @SerializedName("guide_list")
    private List<DailyEntryModel> guideList;

    /*** 是否可以获取今日试读 ***/
    @SerializedName("is_get_gift")
    private boolean isGetGift;

    /*** 打开新鲜预读按钮 ***/
    @SerializedName("is_follow_update")
    private boolean isFollowUpdate;

    /**
     * Elements are declared as the abstract DailyRecommendModel, so each element is some subclass
     * carrying a feedType value.
     */
    @SerializedName("daily_list")
    private List<DailyRecommendModel> dailyList;

    public List<DailyEntryModel> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<DailyEntryModel> bannerList) {
        this.bannerList = bannerList;
    }

    public List<DailyEntryModel> getGuideList() {
        return guideList;
    }

    public void setGuideList(List<DailyEntryModel> guideList) {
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

    public List<DailyRecommendModel> getDailyList() {
        return dailyList;
    }

    public void setDailyList(List<DailyRecommendModel> dailyList) {
        this.dailyList = dailyList;
    }

    /**
     * One banner or guide entry: an image, a title and an app link, plus a type string read from
     * the type key.
     */
    public static class DailyEntryModel {
        private String type;
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("app_url")
        private String appUrl;
        /**
         * The key is given explicitly though it equals the field name, so renaming the field keeps
         * the JSON binding.
         */
        @SerializedName("title")
        private String title;


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
