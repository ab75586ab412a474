/*
 * Holds a name and a space id, where the id is text mapped from space_id. Both are read-only.
 */
package com.eldedor.app.model.meitu.bean;

import com.google.gson.annotations.SerializedName;

public class PictureTitleBean {
    private String name;

    @SerializedName("space_id")
    private String spaceId;

    public String getName() {
        return name;
    }

    public String getSpaceId() {
        return spaceId;
    }
}
