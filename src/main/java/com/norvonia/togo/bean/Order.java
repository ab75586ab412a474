/*
 * Models a building-materials order list: an int error and message around a list of DataEntity
 * rows. Each row mixes order fields, such as name, address, deposit, discount, entry time, order
 * status and notes, with comment fields, such as service and goods ranks, content, time and an
 * image list. Apart from comment_bonus, every scalar is a String, so ranks, deposit and discount
 * must be parsed before any arithmetic.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 建材订单列表: 每条订单 (店铺、定金、优惠、状态) 及其评论 (评分、内容、图片)
 */
public class Order {
    private int error;
    private String message;
    private List<DataEntity> data;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String reminder;
        private String order_id;
        /**
         * Service and goods ranks are separate strings; parse each before numeric use.
         */
        private String rank_service;
        private String rank_goods;
        private String content;
        private String add_time;
        /**
         * The returned list is this field itself, so edits made through getImages change the row.
         */
        private List<String> images;
        private String logo;
        private String area;
        private String house_style;
        private String community;
        /**
         * The only int field in the row, so it reads 0 rather than null when absent.
         */
        private int comment_bonus;
        private String brander_id;
        private String comment_id;
        private String name;
        private String address;
        private String deposit;
        private String discount;
        private String intotime;
        /**
         * Order status as a raw string; this class defines none of its values.
         */
        private String ostatus;
        private String revnotes;

        public String getReminder() {
            return reminder;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getRank_service() {
            return rank_service;
        }

        public String getRank_goods() {
            return rank_goods;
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

        public String getLogo() {
            return logo;
        }

        public String getArea() {
            return area;
        }

        public String getHouse_style() {
            return house_style;
        }

        public String getCommunity() {
            return community;
        }

        public int getComment_bonus() {
            return comment_bonus;
        }

        public String getBrander_id() {
            return brander_id;
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getDiscount() {
            return discount;
        }

        public String getIntotime() {
            return intotime;
        }

        public String getOstatus() {
            return ostatus;
        }

        public String getRevnotes() {
            return revnotes;
        }
    }
}
