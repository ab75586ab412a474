/*
 * Holds a string error and a flat list of DataEntity regions; the hierarchy exists only through
 * parent_id links, so finding a province's cities means filtering the list by parent_id.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 省市区列表: region_type 1 为省, 2 为市, 3 为区; 市的 parent_id 是它所在省的 region_id
 */
public class ProvinceCityEntity {
    private String error;
    private List<DataEntity> data;

    public String getError() {
        return error;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String region_id;
        private String parent_id;
        private String region_name;
        private String region_type;

        /**
         * Allows building regions in code, not only by filling fields from a response; all four
         * values are stored as given, with no checks.
         */
        public DataEntity(String region_id, String parent_id, String region_name, String region_type) {
            this.region_id = region_id;
            this.parent_id = parent_id;
            this.region_name = region_name;
            this.region_type = region_type;
        }

        public String getRegion_id() {
            return region_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public String getRegion_type() {
            return region_type;
        }
    }
}
