/*
 * new_data pairs each city_id with its url, so finding a city's page means scanning new_data for
 * that city_id, while data holds only the ids.
 */
package com.norvonia.togo.coupon.bean;

import java.util.List;

/**
 * 开通优惠券的城市: data 为城市 id, new_data 带各城市的领券页地址
 */
public class OpenCity {
    private List<String> data;
    private List<NewDataEntity> new_data;

    public List<String> getData() {
        return data;
    }

    public List<NewDataEntity> getNew_data() {
        return new_data;
    }

    public static class NewDataEntity {
        private String city_id;
        private String url;

        public String getCity_id() {
            return city_id;
        }

        public String getUrl() {
            return url;
        }
    }
}
