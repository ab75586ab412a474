/*
 * Gson fills this from the answer to activity/ for a city name. data holds search, listBean and
 * big, and each is a Bean, which extends HomePageActivitiesNew.ActiveBean with day, description
 * and time strings. The error code here is a string.
 */
package com.norvonia.togo.event;

import com.norvonia.togo.bean.HomePageActivitiesNew;

import java.util.List;

/**
 * 首页活动区: 搜索入口, 活动列表, 及置顶的大活动 (装博会)
 */
public class ActivityBean {

    private String error;
    private String message;
    private DataBean data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private Bean search;
        /**
         * The field name must stay listBean to match the JSON key; any of the three parts stays
         * null when its key is absent from the answer.
         */
        private List<Bean> listBean;
        private Bean big;

        public Bean getSearch() {
            return search;
        }

        public List<Bean> getListBean() {
            return listBean;
        }

        public Bean getBig() {
            return big;
        }

        /** 一个活动: 标题、图片、链接之外, 大活动另有日期、说明和时间 */
        public static class Bean extends HomePageActivitiesNew.ActiveBean {

            private String day;
            private String description;
            private String time;

            public String getDay() {
                return day;
            }

            public String getDescription() {
                return description;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
