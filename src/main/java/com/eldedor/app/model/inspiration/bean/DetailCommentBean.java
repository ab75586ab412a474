/*
 * Models one page of comments: a total count, the current and last page numbers, and that page's
 * comments under the list key. Each SingleCommentBean holds the text, time, like count and like
 * flag, status, article id, the commenting user and a list of children. Each child carries only
 * its reply text and a formatted time. PictureDetailBean embeds this same type as its
 * comment_list, so changing these keys also changes how picture details parse.
 */
package com.eldedor.app.model.inspiration.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailCommentBean {
    @SerializedName("total")
    private int total;

    /**
     * Paging is read as plain numbers; with current_page 2 and last_page 3, a caller comparing the
     * two sees one page left.
     */
    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("last_page")
    private int lastPage;

    @SerializedName("list")
    private List<SingleCommentBean> commentList;

    public int getTotal() {
        return total;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public List<SingleCommentBean> getCommentList() {
        return commentList;
    }

    public static class SingleCommentBean {
        /**
         * Gson fills this from either id or comment_id, so both response shapes parse into the
         * same field.
         */
        @SerializedName(value = "id", alternate = "comment_id")
        private int id;

        @SerializedName("comment")
        private String comment;

        @SerializedName("create_time")
        private String createTime;

        @SerializedName("like_count")
        private int likeCount;

        @SerializedName("is_like")
        private boolean isLike;

        /**
         * status and article_id have setters but no getters in this class.
         */
        @SerializedName("status")
        private int status;

        @SerializedName("article_id")
        private int articleId;

        @SerializedName("user")
        private CommentUserBean user;

        /**
         * Null when the children key is absent; an empty JSON array gives an empty list.
         */
        @SerializedName("children")
        private List<CommentChildrenBean> children;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public boolean isLike() {
            return isLike;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public CommentUserBean getUser() {
            return user;
        }

        public void setUser(CommentUserBean user) {
            this.user = user;
        }

        public List<CommentChildrenBean> getChildren() {
            return children;
        }

        /**
         * Only a nickname and an avatar string are kept for the commenting user.
         */
        public static class CommentUserBean {
            @SerializedName("nickname")
            private String nickname;

            @SerializedName("avatar")
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * A child holds reply_comment and the ready-to-show create_time_text, with no user or id
         * of its own.
         */
        public static class CommentChildrenBean {
            @SerializedName("reply_comment")
            private String replyComment;

            @SerializedName("create_time_text")
            private String createTimeText;

            public String getReplyComment() {
                return replyComment;
            }

            public String getCreateTimeText() {
                return createTimeText;
            }
        }
    }
}
