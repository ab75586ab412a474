/*
 * Holds a list of collected experience items with an error string. Each item carries a collection
 * id, an article id and a topic id, since both kinds share the list, along with URL, title,
 * thumbnail, cover image and time added.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 收藏的装修经验(文章、话题)列表 (error "0" 为成功)
 */
public class CollectExperienceInfo {
    private String error;
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The only setter here, so the list can be replaced after parsing.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String collection_id;
        /**
         * Items carry both article_id and topic_id, because articles and topics share this list.
         */
        private String article_id;
        private String topic_id;
        private String url;
        private String title;
        private String thumb;
        private String cover_img;
        private String add_time;

        public String getCollection_id() {
            return collection_id;
        }

        public String getArticle_id() {
            return article_id;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
