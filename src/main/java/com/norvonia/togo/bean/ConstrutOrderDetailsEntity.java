/*
 * Holds a construction order's detail response as two levels: an int error code beside one nested
 * DataEntity. Values live in private fields read only through getters, and the class sets nothing
 * itself, so any field left unfilled stays null for objects and 0 for ints. Amount and status are
 * kept as strings, while amount_status and frozen_time_leave are ints.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 施工订单详情 (订单状态、金额、监理报告图片)
 */
public class ConstrutOrderDetailsEntity {
    private int error;
    private DataEntity data;

    public int getError() {
        return error;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String provider_logo;
        private String provider_short_name;
        private String amount;
        private String order_name;
        private String add_time;
        /** 订单状态: "5" "10" "15" "20" "25" */
        private String status;
        /**
         * Unlike status, this code is an int, so an absent value reads as 0 rather than null.
         */
        private int amount_status;
        /** 拆单时间, "0" 为未拆单 */
        private String separate_time;
        /** 冻结剩余秒数 */
        private int frozen_time_leave;
        /** 监理报告的图片地址 */
        private List<String> supervision_report;

        public String getProvider_logo() {
            return provider_logo;
        }

        public String getProvider_short_name() {
            return provider_short_name;
        }

        public String getAmount() {
            return amount;
        }

        public String getOrder_name() {
            return order_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getStatus() {
            return status;
        }

        public int getAmount_status() {
            return amount_status;
        }

        public String getSeparate_time() {
            return separate_time;
        }

        public int getFrozen_time_leave() {
            return frozen_time_leave;
        }

        public List<String> getSupervision_report() {
            return supervision_report;
        }
    }
}
