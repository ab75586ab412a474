package com.eldedor.app.model.profile.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DecorEvaluateBean {
    @SerializedName("city_order")
    private List<CityOrderBean> cityOrder;

    @SerializedName("crm_order")
    private List<CrmOrderBean> crmOrder;

    @SerializedName("give_image")
    private String giveImage;

    @SerializedName("give_url")
    private String giveUrl;

    @SerializedName("give_description")
    private String giveDescription;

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

    public static class CityOrderBean {
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("brand_name")
        private String brandName;
        @SerializedName("order_time")
        private String orderTime;
        private String deposit;
        @SerializedName("comment_id")
        private int commentId;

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
    }

    public static class CrmOrderBean {
        private String logo;
        @SerializedName("add_time")
        private String addTime;
        @SerializedName("sign_complete_time")
        private String signCompleteTime;
        @SerializedName("complete_time")
        private String completeTime;
        @SerializedName("user_complete_time")
        private String userCompleteTime;
        @SerializedName("comment_id")
        private String commentId;

        public String getLogo() {
            return logo;
        }

        public String getAddTime() {
            return addTime;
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
    }
}
