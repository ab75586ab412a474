/*
 * Wraps a list of DecorationEffect entries, each holding a picture URL, four category ids, three
 * forward fields and the user's collection state. The four id fields share their names with the
 * category keys that DecorationEffectCategory.Category.getValueById accepts. Only is_collection
 * and collection_id have setters, so those two are the values callers can change after loading.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 一张装修效果图和与它同一筛选的图片, 带各自的类别, 分享内容和用户的收藏
 */
public class DecorationEffectDetailEntity {
    private List<DecorationEffect> data;

    public List<DecorationEffect> getData() {
        return data;
    }

    public static class DecorationEffect {
        private String id;
        private String img_url;
        private String space_id;
        private String part_id;
        private String style_id;
        private String color_id;
        /** 0: 未收藏 */
        private int is_collection;
        private String collection_id;
        private String forward_url;
        private String forward_title;
        private String forward_image;

        public String getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getSpace_id() {
            return space_id;
        }

        public String getPart_id() {
            return part_id;
        }

        public String getStyle_id() {
            return style_id;
        }

        public String getColor_id() {
            return color_id;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        public String getCollection_id() {
            return collection_id;
        }

        public void setCollection_id(String collection_id) {
            this.collection_id = collection_id;
        }

        public String getForward_url() {
            return forward_url;
        }

        public String getForward_title() {
            return forward_title;
        }

        public String getForward_image() {
            return forward_image;
        }
    }
}
