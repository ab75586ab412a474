/*
 * Holds a category as an int id read from category_id and its text value, with no setters.
 */
package com.eldedor.app.model.meitu.bean;

import com.google.gson.annotations.SerializedName;

public class GroupCategory {
    @SerializedName("category_id")
    private int categoryId;

    private String value;

    public int getCategoryId() {
        return categoryId;
    }

    public String getValue() {
        return value;
    }
}
