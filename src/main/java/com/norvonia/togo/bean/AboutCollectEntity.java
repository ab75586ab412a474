/*
 * Holds the reply to a collect request: error and message strings, plus a data object carrying the
 * new collection's id.
 */
package com.norvonia.togo.bean;

/**
 * 收藏的结果: 新收藏的 id
 */
public class AboutCollectEntity {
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
        private String collection_id;

        public String getCollection_id() {
            return collection_id;
        }
    }
}
