/*
 * Reads the like_amount key into one count, which stays 0 when the key is absent.
 */
package com.eldedor.app.model.inspiration.bean;

import com.google.gson.annotations.SerializedName;

public class InspirationLikeBean {
    @SerializedName("like_amount")
    private int likeCount;

    public int getLikeCount() {
        return likeCount;
    }
}
