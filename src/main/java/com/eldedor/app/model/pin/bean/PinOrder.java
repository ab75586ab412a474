/*
 * Gson builds each row from the server's keys, and @SerializedName also renames ware to pinWare
 * and sub_order_list to subPinWares. The nested PinWare, SubPinOrder and PinOrderButton are filled
 * the same way as parts of one row. The only state code can change after parsing is the status
 * fields: the order's status and status text, the ware's status, and a sub-order's status text.
 * Money and prices stay as server text.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the order list: the order, its ware, its sub-orders (balance payments) and the buttons
 * the server offers for it.
 */
public class PinOrder {

    @SerializedName("order_id")
    private int orderId;
    private String date;
    private int status;
    @SerializedName("status_text")
    private String statusText;
    private String money;
    @SerializedName("ware")
    private PinWare pinWare;
    /**
     * Stays null when sub_order_list is absent, because unlike the button list it has no default.
     */
    @SerializedName("sub_order_list")
    private List<SubPinOrder> subPinWares;
    /**
     * Starts as an empty list, so a row whose JSON lacks button_list yields an empty list rather
     * than null. Gson keeps this initializer because the class has a no-argument constructor, but
     * an explicit null in the JSON still replaces it.
     */
    @SerializedName("button_list")
    private List<PinOrderButton> pinOrderButtons = new ArrayList<>();

    public int getOrderId() {
        return orderId;
    }

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getMoney() {
        return money;
    }

    public PinWare getPinWare() {
        return pinWare;
    }

    public List<SubPinOrder> getSubPinWares() {
        return subPinWares;
    }

    public List<PinOrderButton> getPinOrderButtons() {
        return pinOrderButtons;
    }

    public static class PinWare {
        @SerializedName("image_url")
        private String imageUrl;
        private String title;
        private String nature;
        private String price;
        private String unit;
        /**
         * The ware's own status is separate from the order's status and has its own setter, so
         * changing one leaves the other as it was.
         */
        private int status;
        /** 1: the order pays a deposit. */
        private int payment;
        @SerializedName("activity_tags")
        private List<String> activityTags;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getNature() {
            return nature;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPayment() {
            return payment;
        }

        public List<String> getActivityTags() {
            return activityTags;
        }
    }

    public static class SubPinOrder {
        private int status;
        @SerializedName("status_text")
        private String statusText;
        private String money;
        @SerializedName("button_list")
        private List<PinOrderButton> pinOrderButtons = new ArrayList<>();

        public int getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public String getMoney() {
            return money;
        }

        public List<PinOrderButton> getPinOrderButtons() {
            return pinOrderButtons;
        }
    }

    /**
     * Describes one action for an order or sub-order. buttonType defaults to the empty string, so
     * calling equals on it does not hit null when the type key is absent, though an explicit JSON
     * null still gives null.
     */
    public static class PinOrderButton {
        /** pay, coupon, cancel or delivery-track. */
        @SerializedName("type")
        private String buttonType = "";
        @SerializedName("url")
        private String buttonUrl;
        /**
         * Each button carries the order id itself, so reading the button alone is enough to learn
         * which id to act on.
         */
        @SerializedName("order_id")
        private int orderId;

        public String getButtonType() {
            return buttonType;
        }

        public String getButtonUrl() {
            return buttonUrl;
        }

        public int getOrderId() {
            return orderId;
        }
    }
}
