/*
 * Models the daily recommended feed for Gson as three lists: banners, guide cards and content
 * cards, each read through its getter. Banners and guide cards share the same two keys, image_url
 * and app_url, but are separate types. Nothing is validated, so a missing list stays null and a
 * missing number stays 0.
 */
package com.eldedor.app.model.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendBean {

    @SerializedName("banner_list")
    private List<BannerListBean> bannerList;
    @SerializedName("guide_list")
    private List<GuideListBean> guideList;
    /** The cards of the daily recommended list; null when the key is missing. */
    @SerializedName("recommend_list")
    private List<ItemBean> recommendList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<GuideListBean> getGuideList() {
        return guideList;
    }

    public List<ItemBean> getRecommendList() {
        return recommendList;
    }

    /**
     * A banner above the daily recommended list.
     */
    public static class BannerListBean {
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

    /**
     * One card of the list: type 1 an article, 2 a picture.
     */
    public static class ItemBean {
        /**
         * Only 1 and 2 have a meaning given here; an omitted type key reads 0, which is neither.
         */
        private int type;
        private int id;
        private String title;
        @SerializedName("image_url")
        private String imageUrl;
        /**
         * The card's link comes from the plain url key, not the app_url key the banners and guide
         * cards use.
         */
        private String url;
        /**
         * A single string, not a list, kept exactly as the response sends it.
         */
        private String tags;
        private String section;
        private String author;
        /**
         * Avatar image of the person named in author.
         */
        @SerializedName("author_avatar")
        private String authorAvatar;

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getTags() {
            return tags;
        }

        public String getSection() {
            return section;
        }

        public String getAuthor() {
            return author;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }
    }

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
