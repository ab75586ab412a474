/*
 * Holds the recommendation detail that Gson fills from a response, the collected flag and a nested
 * ShareRecommendBean of forward info.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;
import com.eldedor.app.model.collection.bean.ShareRecommendBean;

public class RecommendDetailBean {

    @SerializedName("collection_id")
    private int collectionId;

    /**
     * The JSON key flag is kept as a raw int, so callers compare the number themselves instead of
     * reading a boolean.
     */
    @SerializedName("flag")
    private int isCollected;

    /**
     * Gson leaves this null when the response has no forward_info key.
     */
    @SerializedName("forward_info")
    private ShareRecommendBean mShareRecommendBean;

    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public ShareRecommendBean getShareRecommendBean() {
        return mShareRecommendBean;
    }

    public void setShareRecommendBean(ShareRecommendBean shareRecommendBean) {
        mShareRecommendBean = shareRecommendBean;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }
}
