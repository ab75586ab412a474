/*
 * Holds the collect state of an article, with error and message, plus the collection flag and the
 * collection id.
 */
package com.norvonia.togo.bean;

/**
 * 文章是否已收藏 ("1" 为已收藏) 及其收藏 id
 */
public class CollectStatus {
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
        private String is_collection;
        /**
         * The id of the existing collection entry.
         */
        private String collection_id;

        public String getIs_collection() {
            return is_collection;
        }

        public String getCollection_id() {
            return collection_id;
        }
    }
}
