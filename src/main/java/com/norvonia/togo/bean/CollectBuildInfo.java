/*
 * Holds a list of collected construction sites. Each entry has its collection id, site id, name,
 * cover image and time added. No error or message is kept.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 收藏的工地列表
 */
public class CollectBuildInfo {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String collection_id;
        private String build_id;
        private String name;
        private String cover_img;
        private String add_time;

        public String getCollection_id() {
            return collection_id;
        }

        public String getBuild_id() {
            return build_id;
        }

        public String getName() {
            return name;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
