/*
 * Gson model for the collection-state replies of the article endpoints, holding three integer
 * flags read from JSON by their serialized names.
 */
package com.eldedor.app.model.jingyan.bean;

import com.google.gson.annotations.SerializedName;

public class ArticleCollectionBean {


    //是否收藏过当前经验
    @SerializedName("is_collection")
    private int isCollection;
    @SerializedName("collection_id")
    private int collectionId;
    //收藏成功 or 取消收藏成功
    @SerializedName("flag")
    private int isShow;

    /**
     * Reads the JSON key flag, not a key named after the field; any of these keys missing from the
     * reply leaves its int at 0.
     */
    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

}
