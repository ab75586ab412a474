/*
 * Holds a list of collected pictures. Each entry has its collection id, picture id, original image
 * URL and time added.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 收藏的图片列表
 */
public class CollectPictureInfo {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String collection_id;
        private String pic_id;
        private String original_img;
        private String add_time;

        public String getCollection_id() {
            return collection_id;
        }

        public String getPic_id() {
            return pic_id;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
