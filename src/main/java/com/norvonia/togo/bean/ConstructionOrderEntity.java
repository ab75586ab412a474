/*
 * Holds the construction order list as groups. Each group holds order items carrying community,
 * order number, name, picture, provider short name, amount, status, build node and separation
 * fields. Only the outer error is kept, and it is an int.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 施工订单列表: 按分组的订单, 每组的订单项
 */
public class ConstructionOrderEntity {
    /**
     * An int here, while several other replies keep error as a String.
     */
    private int error;
    private List<DataEntity> data;

    public int getError() {
        return error;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * One group's orders in list order; the first-item flag marks where a group starts.
         */
        private List<ItemsEntity> items;

        public List<ItemsEntity> getItems() {
            return items;
        }

        public static class ItemsEntity {
            /** 1: 组内第一项, 带小区的布局 */
            private int is_first;
            private String community;
            private String order_no;
            private String order_name;
            private String order_pic;
            private String provider_short_name;
            /**
             * amount is a String, and amount_status is a separate int alongside it.
             */
            private String amount;
            private int amount_status;
            private String add_time;
            private String status;
            private String build_node;
            /**
             * separate_time and is_separate_first are both Strings, unlike is_first, which is an
             * int.
             */
            private String separate_time;
            private String is_separate_first;

            public int getIs_first() {
                return is_first;
            }

            public String getCommunity() {
                return community;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getOrder_name() {
                return order_name;
            }

            public String getOrder_pic() {
                return order_pic;
            }

            public String getProvider_short_name() {
                return provider_short_name;
            }

            public String getAmount() {
                return amount;
            }

            public int getAmount_status() {
                return amount_status;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getStatus() {
                return status;
            }

            public String getBuild_node() {
                return build_node;
            }

            public String getSeparate_time() {
                return separate_time;
            }

            public String getIs_separate_first() {
                return is_separate_first;
            }
        }
    }
}
