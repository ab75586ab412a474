/*
 * Holds one collection_id read by Gson, with a setter so a caller can also assign it directly.
 */
package com.eldedor.app.model.ju.bean;

import com.google.gson.annotations.SerializedName;

public class CollectionBean {
    @SerializedName("collection_id")
    private int collectionId;

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }
}
