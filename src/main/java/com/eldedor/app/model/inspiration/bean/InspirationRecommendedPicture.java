/*
 * Holds one recommended picture from JSON: its id, its image_url and its aspect_ratio as a float,
 * which stays 0 when the key is absent.
 */
package com.eldedor.app.model.inspiration.bean;

import com.google.gson.annotations.SerializedName;

public class InspirationRecommendedPicture {
    @SerializedName("id")
    private int id;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("aspect_ratio")
    private float aspectRatio;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
}
