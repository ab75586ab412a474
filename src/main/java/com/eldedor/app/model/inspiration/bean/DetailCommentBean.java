package com.eldedor.app.model.inspiration.bean;

public class DetailCommentBean {
    public static class SingleCommentBean {
        public static class CommentChildrenBean {
        }
    }
}
