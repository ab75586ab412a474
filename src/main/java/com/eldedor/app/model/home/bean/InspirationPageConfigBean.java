/*
 * Models parts of the inspiration page's JSON for Gson as three independent nested types; the
 * outer class declares no fields of its own, so it only groups them. Each type is read-only after
 * parsing, and an absent key leaves the matching field null.
 */
package com.eldedor.app.model.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The inspiration page config: its banners, icons and decoration stages with their tags.
 */
public class InspirationPageConfigBean {

    public static class InspirationBannerBean {
        @SerializedName("image_url")
        private String imageUrl;
        private String name;
        /**
         * Kept as the raw string from the response; nothing here parses it into a color value.
         */
        private String color;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }
    }

    public static class InspirationIconBean {
        private String name;
        @SerializedName("tag_name")
        private String tagName;
        @SerializedName("tag_image_url")
        private String tagImageUrl;

        public String getName() {
            return name;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTagImageUrl() {
            return tagImageUrl;
        }
    }

    public static class InspirationStageBean {
        private String name;
        /**
         * Each stage owns its tag list; an absent tag_list key leaves it null rather than empty.
         */
        @SerializedName("tag_list")
        private List<InspirationStageTagBean> tagList;

        public String getName() {
            return name;
        }

        public List<InspirationStageTagBean> getTagList() {
            return tagList;
        }

        public static class InspirationStageTagBean {
            @SerializedName("image_url")
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
