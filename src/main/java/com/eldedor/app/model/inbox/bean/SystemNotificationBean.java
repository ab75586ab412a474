/*
 * Models one system notification as Gson reads it: a numeric id, a nested Message holding title,
 * content and app_uri, and the create_time string. Only the message and the creation time have
 * getters. The id shows up only through toString, which prints the nested Message by calling that
 * Message's own toString.
 */
package com.eldedor.app.model.inbox.bean;

import com.google.gson.annotations.SerializedName;

public class SystemNotificationBean {

    private int id;

    private Message message;

    @SerializedName("create_time")
    private String createTime;

    public Message getMessage() {
        return message;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public String toString() {
        // String concatenation prints a null message or time as the word null instead of throwing.
        return "SystemNotificationBean{id=" + id + ", message=" + message + ", createTime=" + createTime + "}";
    }

    /**
     * What the notification says, and the app URI it opens.
     */
    public static class Message {

        private String title;

        private String content;

        @SerializedName("app_uri")
        private String appUri;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAppUri() {
            return appUri;
        }

        @Override
        public String toString() {
            return "Message{title=" + title + ", content=" + content + ", appUri=" + appUri + "}";
        }
    }
}
