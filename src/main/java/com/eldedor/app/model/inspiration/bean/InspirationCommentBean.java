/*
 * Models one comment as Gson reads it: id, text, create_time string, numeric status, article_id
 * and the commenting user, all read-only after parsing.
 */
package com.eldedor.app.model.inspiration.bean;

import com.google.gson.annotations.SerializedName;

public class InspirationCommentBean {

    @SerializedName("id")
    private int id;
    @SerializedName("comment")
    private String comment;
    @SerializedName("create_time")
    private String createTime;
    /**
     * status keeps the raw number sent; this class gives no meaning to its values.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("article_id")
    private int articleId;
    @SerializedName("user")
    private UserBean user;

    public int getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public int getArticleId() {
        return articleId;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Keeps only the user's nickname and avatar, both strings that stay null when their keys are
     * missing.
     */
    public static class UserBean {
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
