/*
 * Holds string error and message and a DataBean with a comment id, time, url and completion time.
 * Three top-level getters reach into data directly and return null when data is absent, so callers
 * need no null check of their own; url is reached only through getData.
 */
package com.norvonia.togo.bean;

/**
 * 提交评论的结果: 错误码、提示, 成功时新评论的 id 与时间
 */
public class Status {
    private String error;
    private String message;
    private DataBean data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getComment_id() {
        return data == null ? null : data.comment_id;
    }

    public String getAdd_time() {
        return data == null ? null : data.add_time;
    }

    public DataBean getData() {
        return data;
    }

    public String getUser_complete_time() {
        return data == null ? null : data.user_complete_time;
    }

    public static class DataBean {
        private String comment_id;
        private String add_time;
        private String url;
        private String user_complete_time;

        public String getUrl() {
            return url;
        }
    }
}
