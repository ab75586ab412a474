/*
 * Models the live-site list as string error and message around a list of DataEntity rows, one per
 * site. Every field in a row is a String, area, budget and progress included, so numeric fields
 * must be parsed before use. The class has only getters and no behaviour.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 工地实拍列表
 */
public class LiveSiteListEntity {
    private String error;
    private String message;
    private List<DataEntity> data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /** 一个工地: 封面, 业主性别图标, 小区, 城市, 楼号, 进度, 面积, 装修方式, 预算, 户型 */
    public static class DataEntity {
        /**
         * The id is a string, not a number, and is the only identifier a row carries.
         */
        private String id;
        private String cover_img;
        /**
         * The sex value is kept as a raw string; turning it into an icon happens outside this
         * class.
         */
        private String sex;
        private String building_name;
        private String city_name;
        private String community;
        private String current_status;
        private String measure_size;
        private String renovation_type;
        private String amount;
        private String house_type;

        public String getId() {
            return id;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getSex() {
            return sex;
        }

        public String getBuilding_name() {
            return building_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCommunity() {
            return community;
        }

        public String getCurrent_status() {
            return current_status;
        }

        public String getMeasure_size() {
            return measure_size;
        }

        public String getRenovation_type() {
            return renovation_type;
        }

        public String getAmount() {
            return amount;
        }

        public String getHouse_type() {
            return house_type;
        }
    }
}
