/*
 * Gson builds the confirm data from the reply: a list of order items holding coupon lists, plus
 * the ware, the address and the total price. Everything is read-only except the orderItem list,
 * each OrderItemBean's list and each coupon's check flag, which code may set after parsing. The
 * ware's price is text, while totalPrice and coupon money are floats, so any arithmetic uses the
 * floats or needs the text parsed first.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PinOrderConfirmBean {
    /**
     * A list here, whereas the detail bean's order_item is a single object. Each element wraps one
     * coupon list.
     */
    @SerializedName("order_item")
    private List<OrderItemBean> orderItem;
    private WareBean ware;
    /** The delivery address: the one asked for by address_id, else the user's default; null without one. */
    private AddressBean address;
    /** What the order costs before a coupon. */
    @SerializedName("total_price")
    private float totalPrice;

    public WareBean getWare() {
        return ware;
    }

    public AddressBean getAddress() {
        return address;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public List<OrderItemBean> getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(List<OrderItemBean> orderItem) {
        this.orderItem = orderItem;
    }

    public static class WareBean {
        @SerializedName("ware_id")
        private int wareId;
        private String title;
        private String price;
        @SerializedName("image_url")
        private String imageUrl;
        private String nature;
        @SerializedName("activity_tags")
        private List<String> activityTags;

        public int getWareId() {
            return wareId;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getNature() {
            return nature;
        }

        public List<String> getActivityTags() {
            return activityTags;
        }
    }

    public static class AddressBean {
        /**
         * Read from the JSON key id.
         */
        @SerializedName("id")
        private int addressId;
        private String name;
        private String phone;
        @SerializedName("detail_address")
        private String detailAddress;
        private String province;
        private String city;
        private String area;

        public int getAddressId() {
            return addressId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        /** Province, city, area and street in one line. */
        public String getFullAddress() {
            // Each null part becomes an empty string, and the parts are joined with no separator.
            // For example, province "P", city null, area "A" and street "D" give "PAD", and four
            // nulls give an empty string, never null.
            return (province == null ? "" : province) + (city == null ? "" : city)
                    + (area == null ? "" : area) + (detailAddress == null ? "" : detailAddress);
        }
    }

    /**
     * Wraps one CouponListBean under the key list, and the setter lets code replace it.
     */
    public static class OrderItemBean {
        private CouponListBean list;

        public CouponListBean getList() {
            return list;
        }

        public void setList(CouponListBean list) {
            this.list = list;
        }

        /** The order's coupons: those it may use and those it may not. */
        public static class CouponListBean {
            /**
             * Either list is null when its key is absent. Nothing here sorts or tests coupons, so
             * the split into usable and unusable comes from the server.
             */
            private List<CouponBean> usable;
            private List<CouponBean> unusable;

            public List<CouponBean> getUsable() {
                return usable;
            }

            public List<CouponBean> getUnusable() {
                return unusable;
            }

            /**
             * One coupon of either list. Its check flag is transient, so Gson neither reads nor
             * writes it, and it starts false after every parse; a fresh reply therefore drops any
             * earlier tick.
             */
            public static class CouponBean {
                @SerializedName("coupon_id")
                private int couponId;
                private String title;
                private float money;
                private String time;
                private String description;
                @SerializedName("category_usage")
                private String categoryUsage;
                /** Kept on the page only: the coupon the user ticked. */
                private transient boolean check;

                public int getCouponId() {
                    return couponId;
                }

                public String getTitle() {
                    return title;
                }

                public float getMoney() {
                    return money;
                }

                public String getTime() {
                    return time;
                }

                public String getDescription() {
                    return description;
                }

                public String getCategoryUsage() {
                    return categoryUsage;
                }

                public boolean isCheck() {
                    return check;
                }

                /**
                 * Nothing here keeps ticks exclusive: setting one coupon true leaves the others as
                 * they were, so a single choice needs the caller to clear the rest.
                 */
                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
