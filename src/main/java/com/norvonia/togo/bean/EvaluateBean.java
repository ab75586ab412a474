/*
 * Describes a response whose data part carries two lists of order records plus a set of text
 * values, all as public fields read and written directly. Every class here is Serializable, so a
 * whole response can be passed through Java serialization. EvaluateData is an inner class and is
 * tied to the EvaluateBean that holds it.
 */
package com.norvonia.togo.bean;

import java.io.Serializable;
import java.util.ArrayList;

//待评价
public class EvaluateBean implements Serializable {

    public String error;
    public String message;
    public EvaluateData data;

    /**
     * Non-static, so an instance exists only together with an enclosing EvaluateBean, and
     * serializing it also writes that outer object.
     */
    public class EvaluateData implements Serializable{
        public ArrayList<CrmOrder> crm_order;
        /**
         * city_order is typed with CrmOrder, the same record type as crm_order.
         */
        public ArrayList<CrmOrder> city_order;
        public String waiting_comment_number;
        public String reminder;
        public String give_image;
        public String give_title;
        public String give_url;
        public String give_description;
    }

    public static class CrmOrder implements Serializable{
        /**
         * The only int field in CrmOrder; it reads 0 when never set, while all others read null.
         */
        public int comment_bonus;
        public String logo;
        public String name;
        public String order_time;
        public String add_time;
        public String amount;
        public String deposit;
        public String rank_service;
        public String rank_goods;
        public String rank_cons;
        public String rank_design;
        public String area;
        public String eldedor_provider_id;//装企品牌ID
        public String order_id;
        public String brand_name;
        public String provider_name;
        public String brander_id;
        public String comment_id;
        public String bidding_id;
        public String tel;
        public String community;
        public String content;
        public String give;
        public String companyid;
        public String uid;
        public String housetype;
        public String housestyle;
        public String house_style;
        public String city_name;
        public String complete_time;
        public String sign_complete_time;
        public String user_complete_time;//业主完成时间
        /**
         * Raw ArrayList, so its element type is not checked at compile time.
         */
        public ArrayList images;

        /**
         * These accessors reach the same public field that callers can also use directly.
         */
        public String getUser_complete_time() {
            return user_complete_time;
        }

        public void setUser_complete_time(String user_complete_time) {
            this.user_complete_time = user_complete_time;
        }
    }

    public class CityOrder implements Serializable{
        public String order_time;
        public String add_time;
        public String brand_name;
        public String deposit;
        public String rank_service;
        public String rank_goods;
        public String area;
        public String brand_id;
        public String comment_id;
        public String brander_id;
        public String order_id;
        public String content;
        public String give;
        public ArrayList images;
    }
}
