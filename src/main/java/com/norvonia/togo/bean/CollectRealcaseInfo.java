/*
 * Holds a list of collected real cases. Each entry has its collection id, case id, case title,
 * cover image and time added.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 收藏的实景案例列表
 */
public class CollectRealcaseInfo {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String collection_id;
        private String realcase_id;
        private String case_title;
        private String cover_img;
        private String add_time;

        public String getCollection_id() {
            return collection_id;
        }

        public String getRealcase_id() {
            return realcase_id;
        }

        public String getCase_title() {
            return case_title;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
