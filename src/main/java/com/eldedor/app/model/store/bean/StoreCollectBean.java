package com.eldedor.app.model.store.bean;

import com.google.gson.annotations.SerializedName;

public class StoreCollectBean {

    /** Above 0 when the user has collected the store. */
    @SerializedName("collection_id")
    private int collectionId;

    public int getCollectionId() {
        return collectionId;
    }
}
