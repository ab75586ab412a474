/*
 * Holds the reply listing served cities: error and message strings, and for each city its id and
 * name.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 开通服务的城市
 */
public class CityEntity {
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

    public static class DataEntity {
        private String city_id;
        private String name;

        public String getCity_id() {
            return city_id;
        }

        public String getName() {
            return name;
        }
    }
}
