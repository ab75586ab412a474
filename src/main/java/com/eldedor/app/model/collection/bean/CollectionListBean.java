package com.eldedor.app.model.collection.bean;

import com.google.gson.annotations.SerializedName;

public class CollectionListBean {
    @SerializedName("category_name")
    private String categoryName;

    /** Shown as it comes, so the server sends it as text. */
    private String count;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCount() {
        return count;
    }
}
