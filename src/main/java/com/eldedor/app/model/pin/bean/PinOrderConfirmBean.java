package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PinOrderConfirmBean {
    @SerializedName("order_item")
    private List<OrderItemBean> orderItem;

    public List<OrderItemBean> getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(List<OrderItemBean> orderItem) {
        this.orderItem = orderItem;
    }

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
            private List<CouponBean> usable;
            private List<CouponBean> unusable;

            public List<CouponBean> getUsable() {
                return usable;
            }

            public List<CouponBean> getUnusable() {
                return unusable;
            }

            public static class CouponBean {
                @SerializedName("coupon_id")
                private int couponId;
                private String title;
                private String money;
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

                public String getMoney() {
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

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
