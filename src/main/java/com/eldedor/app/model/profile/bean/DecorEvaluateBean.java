/*
 * Gson model of decoration review data: two order lists of different shapes (city orders and crm
 * orders), a gift block of image, url and description, and a reminder string. Only the outer
 * fields have setters; the two nested order beans are read-only after parsing. The order beans
 * share key names but not always types, so code handling both must treat fields such as comment_id
 * separately.
 */
package com.eldedor.app.model.profile.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DecorEvaluateBean {
    /**
     * List of city orders; it is null, not empty, when the key is absent.
     */
    @SerializedName("city_order")
    private List<CityOrderBean> cityOrder;

    /**
     * List of crm orders, each ranked on design, cons and service instead of goods and service.
     */
    @SerializedName("crm_order")
    private List<CrmOrderBean> crmOrder;

    /**
     * The three give_* keys form one gift block but are read independently, so any of them may be
     * null.
     */
    @SerializedName("give_image")
    private String giveImage;

    @SerializedName("give_url")
    private String giveUrl;

    @SerializedName("give_description")
    private String giveDescription;

    /**
     * A single reminder string for the whole response, not one per order.
     */
    private String reminder;

    public List<CityOrderBean> getCityOrder() {
        return cityOrder;
    }

    public void setCityOrder(List<CityOrderBean> cityOrder) {
        this.cityOrder = cityOrder;
    }

    public List<CrmOrderBean> getCrmOrder() {
        return crmOrder;
    }

    public void setCrmOrder(List<CrmOrderBean> crmOrder) {
        this.crmOrder = crmOrder;
    }

    public String getGiveImage() {
        return giveImage;
    }

    public void setGiveImage(String giveImage) {
        this.giveImage = giveImage;
    }

    public String getGiveUrl() {
        return giveUrl;
    }

    public void setGiveUrl(String giveUrl) {
        this.giveUrl = giveUrl;
    }

    public String getGiveDescription() {
        return giveDescription;
    }

    public void setGiveDescription(String giveDescription) {
        this.giveDescription = giveDescription;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    /**
     * One city order with its review: ranks, text, images and house details. Times and the deposit
     * stay strings as sent.
     */
    public static class CityOrderBean {
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("brand_name")
        private String brandName;
        @SerializedName("order_time")
        private String orderTime;
        private String deposit;
        /**
         * This is an int here, while CrmOrderBean keeps comment_id as a string; an absent key
         * leaves 0.
         */
        @SerializedName("comment_id")
        private int commentId;
        private String logo;
        /**
         * Integer bonus from comment_bonus; an absent key reads as 0, the same as a sent 0.
         */
        @SerializedName("comment_bonus")
        private int commentBonus;
        @SerializedName("add_time")
        private String addTime;
        @SerializedName("brander_id")
        private String branderId;
        /**
         * Ranks are ints, and a missing rank reads as 0, so 0 cannot be told apart from no rank.
         */
        @SerializedName("rank_goods")
        private int rankGoods;
        @SerializedName("rank_service")
        private int rankService;
        private String community;
        /**
         * The JSON key is the single word housestyle, so the annotation binds it to houseStyle.
         */
        @SerializedName("housestyle")
        private String houseStyle;
        private String area;
        private String content;
        /**
         * Image strings in the order sent; null when the key is absent.
         */
        private List<String> images;

        public String getOrderId() {
            return orderId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getDeposit() {
            return deposit;
        }

        public int getCommentId() {
            return commentId;
        }

        public String getLogo() {
            return logo;
        }

        public int getCommentBonus() {
            return commentBonus;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getBranderId() {
            return branderId;
        }

        public int getRankGoods() {
            return rankGoods;
        }

        public int getRankService() {
            return rankService;
        }

        public String getCommunity() {
            return community;
        }

        public String getHouseStyle() {
            return houseStyle;
        }

        public String getArea() {
            return area;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }
    }

    /**
     * One crm order with an amount, several completion times and ranks. All times are strings and
     * are left unparsed.
     */
    public static class CrmOrderBean {
        private String logo;
        @SerializedName("add_time")
        private String addTime;
        /**
         * The amount is kept as a string, so no numeric rounding happens.
         */
        private String amount;
        @SerializedName("sign_complete_time")
        private String signCompleteTime;
        @SerializedName("complete_time")
        private String completeTime;
        @SerializedName("user_complete_time")
        private String userCompleteTime;
        /**
         * A string here but an int in CityOrderBean, for the same comment_id key.
         */
        @SerializedName("comment_id")
        private String commentId;
        @SerializedName("order_id")
        private String orderId;
        /**
         * rank_design, rank_cons and rank_service are ints that default to 0 when absent.
         */
        @SerializedName("rank_design")
        private int rankDesign;
        @SerializedName("rank_cons")
        private int rankCons;
        @SerializedName("rank_service")
        private int rankService;
        private String content;
        private List<String> images;

        public String getLogo() {
            return logo;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getAmount() {
            return amount;
        }

        public String getSignCompleteTime() {
            return signCompleteTime;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public String getUserCompleteTime() {
            return userCompleteTime;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getRankDesign() {
            return rankDesign;
        }

        public int getRankCons() {
            return rankCons;
        }

        public int getRankService() {
            return rankService;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
