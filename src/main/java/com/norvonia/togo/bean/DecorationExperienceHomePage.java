/*
 * Models the experience home page as string error and message around a DataBean with one list,
 * index, of mixed IndexBean entries. Every entry has the same fields whichever kind it is: flag,
 * title, description, two images, a URL, an article id and a feature id. Getters return stored
 * values as they are, and no setters exist.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 装修经验首页: 专题与文章混排的列表
 */
public class DecorationExperienceHomePage {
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
        private List<IndexBean> index;

        public List<IndexBean> getIndex() {
            return index;
        }

        /**
         * flag 为 "Article" 的是文章, 其余是专题
         */
        public static class IndexBean {
            /**
             * A plain string tag with no enum behind it, so the class itself rejects no value.
             */
            private String flag;
            private String title;
            private String description;
            private String img_url;
            private String app_cover_img;
            private String url;
            private String article_id;
            private String feature_id;

            public String getFlag() {
                return flag;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getApp_cover_img() {
                return app_cover_img;
            }

            public String getUrl() {
                return url;
            }

            public String getArticle_id() {
                return article_id;
            }

            public String getFeature_id() {
                return feature_id;
            }
        }
    }
}
