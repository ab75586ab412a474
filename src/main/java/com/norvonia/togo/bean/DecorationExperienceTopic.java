/*
 * Models a topic detail response: string error and message wrap DataBean, which holds a single
 * InfoBean with all of the topic's content. InfoBean repeats one triple three times, an image, a
 * title and a Map from Integer to InfoItem, one triple per content section, plus banner,
 * description, collection state and forward fields. Each InfoItem is a title, a URL and an image.
 * DecorationExperienceTopicReal reuses InfoItem and the same map shape to hold one section as a
 * list row.
 */
package com.norvonia.togo.bean;

import java.util.Map;

/**
 * 装修经验话题详情: 横幅、描述、三段内容 (各有图、标题和条目) 与分享信息
 */
public class DecorationExperienceTopic {
    private String error;
    private String message;
    private DataBean data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String collection_id;
            /**
             * Collection state is an int here, reading 0 when absent, while collection_id beside
             * it is a string.
             */
            private int is_collection;
            private String banner;
            private String description;
            private String content1_img;
            private String content1_title;
            /**
             * Items are keyed by Integer rather than held in a list, so their iteration order
             * depends on the Map implementation that fills the field, not on position; sort the
             * keys if order matters.
             */
            private Map<Integer, InfoItem> content1_array;
            private String content2_img;
            private String content2_title;
            private Map<Integer, InfoItem> content2_array;
            private String content3_img;
            private String content3_title;
            private Map<Integer, InfoItem> content3_array;
            /**
             * The three forward fields are the share title, link and image, the same trio of names
             * found in DecorationEffectDetailEntity.
             */
            private String forward_title;
            private String forward_url;
            private String forward_image;

            public String getCollection_id() {
                return collection_id;
            }

            public int getIs_collection() {
                return is_collection;
            }

            public String getBanner() {
                return banner;
            }

            public String getDescription() {
                return description;
            }

            public String getContent1_img() {
                return content1_img;
            }

            public String getContent1_title() {
                return content1_title;
            }

            public Map<Integer, InfoItem> getContent1_array() {
                return content1_array;
            }

            public String getContent2_img() {
                return content2_img;
            }

            public String getContent2_title() {
                return content2_title;
            }

            public Map<Integer, InfoItem> getContent2_array() {
                return content2_array;
            }

            public String getContent3_img() {
                return content3_img;
            }

            public String getContent3_title() {
                return content3_title;
            }

            public Map<Integer, InfoItem> getContent3_array() {
                return content3_array;
            }

            public String getForward_title() {
                return forward_title;
            }

            public String getForward_url() {
                return forward_url;
            }

            public String getForward_image() {
                return forward_image;
            }

            /**
             * Shared with DecorationExperienceTopicReal, so changing these fields changes the
             * items of both beans.
             */
            public static class InfoItem {
                private String title;
                private String url;
                private String img;

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                public String getImg() {
                    return img;
                }
            }
        }
    }
}
