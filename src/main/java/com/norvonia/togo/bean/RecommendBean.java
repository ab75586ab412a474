/*
 * Holds string error and message around a list of DataBean cases, each five strings for id, title,
 * cover image, house type and style. Getters return stored values as they are, and the class
 * offers no setters.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 首页热门案例: 每个案例的 id、标题、封面、户型和风格
 */
public class RecommendBean {

    private String error;
    private String message;
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String cover_img;
        private String housetype;
        private String style;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getHousetype() {
            return housetype;
        }

        public String getStyle() {
            return style;
        }
    }
}
