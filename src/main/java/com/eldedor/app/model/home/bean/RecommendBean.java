package com.eldedor.app.model.home.bean;

import com.google.gson.annotations.SerializedName;

public class RecommendBean {

    /**
     * One of the two guide cards above the daily recommended list.
     */
    public static class GuideListBean {
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("app_url")
        private String appUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAppUrl() {
            return appUrl;
        }
    }
}
