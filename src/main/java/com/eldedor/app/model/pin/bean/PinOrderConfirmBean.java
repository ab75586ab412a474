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

        public static class CouponListBean {
        }
    }
}
