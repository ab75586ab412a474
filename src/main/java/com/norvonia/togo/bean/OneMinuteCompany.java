/*
 * Wraps a list of DataBean entries, each five strings: a name, the company booked, style, area and
 * booking time. There is no error field, and getters return stored values unchanged.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 一分钟前的装修预约动态 (谁在何时向哪家公司预约了何种装修)
 */
public class OneMinuteCompany {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }


    public static class DataBean {
        private String name;
        private String order_company;
        private String style;
        private String area;
        /**
         * The booking time is kept as unparsed text.
         */
        private String order_time;

        public String getName() {
            return name;
        }

        public String getOrder_company() {
            return order_company;
        }

        public String getStyle() {
            return style;
        }

        public String getArea() {
            return area;
        }

        public String getOrder_time() {
            return order_time;
        }
    }
}
