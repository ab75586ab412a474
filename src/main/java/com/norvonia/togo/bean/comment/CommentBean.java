/*
 * Gson fills this from the answer to user/Comment: a string error code and a list of orders. Each
 * order carries its logo, its amount and three completion times, and, once it has been commented,
 * the comment's three ranks, text, time and images. user_complete_time is the only field with a
 * setter, so it is the one value that can change after parsing.
 */
package com.norvonia.togo.bean.comment;

import java.util.List;

/**
 * 待评价和已评价的装修订单 (时间为秒级时间戳, 未竣工时为 "0"; 已评价的带 comment_id)
 */
public class CommentBean {
    private String error;
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private String logo;
        private String amount;
        private String sign_complete_time;
        private String complete_time;
        private String user_complete_time;
        private String comment_id;
        /**
         * rank_design, rank_cons and rank_service are strings, so a star count has to be parsed
         * from the text before it can be compared or drawn.
         */
        private String rank_design;
        private String rank_cons;
        private String rank_service;
        private String content;
        private String add_time;
        /**
         * A list of strings that is null when the key is missing, so check it before iterating or
         * taking its size.
         */
        private List<String> images;

        public String getOrder_id() {
            return order_id;
        }

        public String getLogo() {
            return logo;
        }

        public String getAmount() {
            return amount;
        }

        public String getSign_complete_time() {
            return sign_complete_time;
        }

        public String getComplete_time() {
            return complete_time;
        }

        public String getUser_complete_time() {
            return user_complete_time;
        }

        /**
         * Takes a seconds timestamp as text; "0" reads as not yet completed, in the same way as
         * the other two times.
         */
        public void setUser_complete_time(String user_complete_time) {
            this.user_complete_time = user_complete_time;
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getRank_design() {
            return rank_design;
        }

        public String getRank_cons() {
            return rank_cons;
        }

        public String getRank_service() {
            return rank_service;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
