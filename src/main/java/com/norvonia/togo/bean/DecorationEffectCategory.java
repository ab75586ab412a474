/*
 * Holds the four filter lists for effect pictures, each a list of id/value Bean pairs under one
 * Category. getValueById turns a category key and an id into a display name by picking the
 * matching list and scanning it in order. The first Bean whose id equals the given id wins, so
 * duplicate ids resolve to the earliest entry.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 装修效果图的筛选类别: 空间, 布局, 风格, 色系
 */
public class DecorationEffectCategory {
    private Category data;

    public Category getData() {
        return data;
    }

    public static class Category {
        private List<Bean> SpaceList;
        private List<Bean> PartList;
        private List<Bean> StyleList;
        private List<Bean> ColorList;

        public List<Bean> getSpaceList() {
            return SpaceList;
        }

        public List<Bean> getPartList() {
            return PartList;
        }

        public List<Bean> getStyleList() {
            return StyleList;
        }

        public List<Bean> getColorList() {
            return ColorList;
        }

        /**
         * The name of one choice of a category ("space_id", "part_id", "style_id" or "color_id"), or
         * "" when the category holds no choice with this id.
         */
        public String getValueById(String category, String id) {
            // An unknown category key leaves list null, which skips the scan and falls through to
            // the empty result.
            List<Bean> list = null;
            if ("space_id".equals(category)) {
                list = SpaceList;
            } else if ("part_id".equals(category)) {
                list = PartList;
            } else if ("style_id".equals(category)) {
                list = StyleList;
            } else if ("color_id".equals(category)) {
                list = ColorList;
            }
            if (list != null) {
                for (Bean bean : list) {
                    // Equality is tested on the stored id, so a null argument never matches; for
                    // "style_id" and "3" the value of the first StyleList bean with id "3" is
                    // returned.
                    if (bean.getId().equals(id)) {
                        return bean.getValue();
                    }
                }
            }
            return "";
        }

        public static class Bean {
            private String id;
            private String value;

            public Bean(String id, String value) {
                this.id = id;
                this.value = value;
            }

            public String getId() {
                return id;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
