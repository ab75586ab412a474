/*
 * Models a response whose data part groups an IntroduceData block, a TopData header and a
 * CouponData entry. IntroduceData in turn holds several raw lists, typed Group and Gift lists, a
 * Tuan record, two Comment records and an IsComment record. Comment is the record
 * MaterialsCommentAdapter renders. That adapter reads avatar, username, star, content, community,
 * area, housestyle and images, and reads the reply through getReply.
 */
package com.norvonia.togo.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class IntroduceBean{

    public String error;
    public String message;
    public BaseData data;
    /**
     * Every nested class is inner (non-static), so each instance belongs to an enclosing
     * IntroduceBean.
     */
    public class BaseData implements Serializable{
        public IntroduceData data;
        public TopData BaseInfo;
        public CouponData discount;

    }

    public class TopData implements Serializable{
        public String name;
        public String star;
        public String score;
        public String logo;
        public String praise;
        public String forward_title;
        public String forward_url;
        public String forward_description;
        public String forward_image;

        /**
         * The only private TopData field, reached through its accessors; it is a raw list with no
         * element type.
         */
        private ArrayList material_picture;

        public ArrayList getMaterial_picture() {
            return material_picture;
        }

        public void setMaterial_picture(ArrayList material_picture) {
            this.material_picture = material_picture;
        }
    }
     public class IntroduceData implements Serializable{
        public ArrayList brand_advantage;
        public ArrayList tag;
        public ArrayList service_promise;
        public ArrayList specials;
        public ArrayList store_address;
        public ArrayList limit_discount;
        public ArrayList user_preference;
        public ArrayList<Group> group_on;
        public ArrayList<Gift> gift;
        public Tuan tuan;
        /**
         * comment_list and comment_list_second each hold a single Comment, not a list.
         */
        public Comment comment_list;
        public Comment comment_list_second;
        public IsComment is_comment;//是否点评了该企业
    }

    public class Comment implements Serializable{
        public String avatar;
        public String username;
        public String star;
        public String area;
        public String community;
        public String housestyle;
        /**
         * Private, so outside code reads it through getReply. MaterialsCommentAdapter shows the
         * reply block only when the reply is non-null and non-empty.
         */
        private String reply;
        public String content;
        /**
         * When this list has one element, MaterialsCommentAdapter casts that element to
         * CharSequence and treats an empty string as no images.
         */
        public ArrayList images;

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }
    }


    public class CouponData implements Serializable{
        public String image_url;
        public String action_url;
    }
    //店内活动数据解析
    public class Group implements Serializable{
        public String pay_total;
        public String title;
        public String id;
        public String tuan_price;
        public String action_url;
        public String index_image;
    }
    //买赠
    public class Gift{
         /**
          * Unlike the other nested classes, Gift does not implement Serializable; its content is a
          * raw list.
          */
         public String title;
        public ArrayList content;
    }

    //装修团信息
    public class Tuan implements Serializable{
        public String title;
        public String time;
        public String address;
    }

    //是否有点评了品牌
    public class IsComment implements Serializable{
        public String image_url;
        public String action_url;
    }


}
