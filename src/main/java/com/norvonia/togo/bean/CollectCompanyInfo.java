/*
 * Holds a list of collected decoration companies. Each entry has its collection id, provider id,
 * short name, logo and time added. No error or message is kept.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 收藏的装修公司列表
 */
public class CollectCompanyInfo {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String collection_id;
        private String provider_id;
        private String short_name;
        private String logo;
        private String add_time;

        public String getCollection_id() {
            return collection_id;
        }

        public String getProvider_id() {
            return provider_id;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
