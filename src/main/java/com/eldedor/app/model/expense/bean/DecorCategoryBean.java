package com.eldedor.app.model.expense.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DecorCategoryBean {
    @SerializedName("categories")
    private List<CategoryBean> categoryList;

    public List<CategoryBean> getCategoryList() {
        return categoryList;
    }

    /**
     * The categories' names, in the order of getCategoryList().
     */
    public List<String> getCategoryNameList() {
        List<String> names = new ArrayList<>();
        for (CategoryBean category : categoryList) {
            names.add(category.getCategory());
        }
        return names;
    }

    public static class CategoryBean {
        @SerializedName("name")
        private String category;
        private String icon;
        @SerializedName("sub_categories")
        private List<SubCategoryBean> subCategoryList;

        public String getCategory() {
            return category;
        }

        public String getIcon() {
            return icon;
        }

        public List<SubCategoryBean> getSubCategoryList() {
            return subCategoryList;
        }

        public static class SubCategoryBean {
            @SerializedName("name")
            private String subCategory;
            private String icon;
            @SerializedName("icon_highlighted")
            private String iconHighlighted;

            public String getSubCategory() {
                return subCategory;
            }

            public void setSubCategory(String subCategory) {
                this.subCategory = subCategory;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getIconHighlighted() {
                return iconHighlighted;
            }

            public void setIconHighlighted(String iconHighlighted) {
                this.iconHighlighted = iconHighlighted;
            }
        }
    }
}
