/*
 * Holds one tag's id and name, which Gson reads from the id and name keys.
 */
package com.eldedor.app.model.inspiration.bean;

import com.google.gson.annotations.SerializedName;

public class InspirationTagBean {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
