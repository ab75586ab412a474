/*
 * Gson fills this read-only tree from one detail reply, with @SerializedName tying snake_case keys
 * to Java names. The main order's money is held in OrderItemBean and each balance payment in a
 * SubPinOrderDetailBean; both carry a status, status text, a float total and ListBean lines, and
 * buttons appear both at the top level and inside each sub-order. No field has a setter or a
 * default, so an absent key reads as null, 0 or false.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One order as the detail page shows it: its state, delivery address, ware, the main order's money
 * lines, the sub-orders (balance payments), the buttons and the addresses of the stores.
 */
public class PinOrderDetailsBean {

    /**
     * A numeric state kept apart from the two text forms, statusText and statusDescription; what
     * each number means is not defined here.
     */
    private int status;
    @SerializedName("status_text")
    private String statusText;
    @SerializedName("status_description")
    private String statusDescription;
    /**
     * These three express fields are plain text and separate from the structured areaAddress and
     * storeAddress entries below.
     */
    @SerializedName("express_name")
    private String expressName;
    @SerializedName("express_mobile")
    private String expressMobile;
    @SerializedName("express_address")
    private String expressAddress;
    /**
     * Held as text, unlike the float money of orderItem and of the sub-orders, so comparing them
     * needs a parse first.
     */
    private String money;
    /**
     * The refund time and fee are both text and stay null when the reply sends no refund keys.
     */
    @SerializedName("refund_time")
    private String refundTime;
    @SerializedName("refund_fee")
    private String refundFee;
    private WareBean ware;
    /**
     * A single object here, whereas the confirm bean's order_item is a list.
     */
    @SerializedName("order_item")
    private OrderItemBean orderItem;
    /**
     * The balance payments. This is null when sub_list is absent, so callers must check before
     * looping.
     */
    @SerializedName("sub_list")
    private List<SubPinOrderDetailBean> subList;
    @SerializedName("order_introduction")
    private String orderIntroduction;
    /**
     * A list of store entries, whereas area_address below is a single entry of the same
     * AddressBean type.
     */
    @SerializedName("store_address")
    private List<AddressBean> storeAddress;
    @SerializedName("area_address")
    private AddressBean areaAddress;
    /**
     * Buttons for the whole order; each sub-order carries its own separate list.
     */
    @SerializedName("button_list")
    private List<ButtonListBean> buttonList;

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressMobile() {
        return expressMobile;
    }

    public String getExpressAddress() {
        return expressAddress;
    }

    public String getMoney() {
        return money;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public WareBean getWare() {
        return ware;
    }

    public OrderItemBean getOrderItem() {
        return orderItem;
    }

    public List<SubPinOrderDetailBean> getSubList() {
        return subList;
    }

    public String getOrderIntroduction() {
        return orderIntroduction;
    }

    public List<AddressBean> getStoreAddress() {
        return storeAddress;
    }

    public AddressBean getAreaAddress() {
        return areaAddress;
    }

    public List<ButtonListBean> getButtonList() {
        return buttonList;
    }

    /**
     * Like PinOrder's ware but with a ware id and without status, payment or tags. The price and
     * unit stay as text.
     */
    public static class WareBean {
        @SerializedName("ware_id")
        private int wareId;
        @SerializedName("image_url")
        private String imageUrl;
        private String title;
        private String nature;
        private String price;
        private String unit;

        public int getWareId() {
            return wareId;
        }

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
    }

    /** One money line of an order: the first is the order's own, the rest its parts. */
    public static class ListBean {
        private String title;
        /**
         * A float amount for one line. The totals on OrderItemBean and the sub-orders are separate
         * fields and are never summed from these lines here.
         */
        private float money;
        /**
         * Read from is_credit, and a missing key gives false.
         */
        @SerializedName("is_credit")
        private boolean creditType;

        public String getTitle() {
            return title;
        }

        public float getMoney() {
            return money;
        }

        public boolean isCreditType() {
            return creditType;
        }
    }

    public static class OrderItemBean {
        private int status;
        @SerializedName("status_text")
        private String statusText;
        private float money;
        /**
         * Uses the same ListBean type as the sub-orders, so one routine can read the lines of
         * both.
         */
        private List<ListBean> list;

        public int getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }

        public float getMoney() {
            return money;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class SubPinOrderDetailBean {
        private int status;
        @SerializedName("status_text")
        private String statusText;
        private float money;
        /**
         * Mapped from the key list, the same key OrderItemBean uses, but renamed subPinOrderList
         * here.
         */
        @SerializedName("list")
        private List<ListBean> subPinOrderList;
        @SerializedName("button_list")
        private List<ButtonListBean> buttonList;

        public int getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }

        public float getMoney() {
            return money;
        }

        public List<ListBean> getSubPinOrderList() {
            return subPinOrderList;
        }

        public List<ButtonListBean> getButtonList() {
            return buttonList;
        }
    }

    /** A button under the order: its type (cancel, pay, refund, group, pick_code, re_buy, delivery-track) says what it does. */
    public static class ButtonListBean {
        private String type;
        private String title;
        private String url;
        /**
         * Each button carries the order id it applies to, which for a sub-order's button is read
         * from that button's own entry.
         */
        @SerializedName("order_id")
        private int orderId;
        /** 2: the ware was bought alone. */
        @SerializedName("order_type")
        private int orderType;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getOrderType() {
            return orderType;
        }
    }

    /**
     * Serves both the store list and the single area address, holding a name, an address and a
     * map_url link, all as text.
     */
    public static class AddressBean {
        private String name;
        private String address;
        @SerializedName("map_url")
        private String mapUrl;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getMapUrl() {
            return mapUrl;
        }
    }
}
