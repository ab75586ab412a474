package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

/** One product parameter of a ware: its title (e.g. 材质) and description. */
public class ProductAttributeBean {
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
