package com.norvonia.togo.bean;

/**
 * 开通服务的城市
 */
public class CityEntity {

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
