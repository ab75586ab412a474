/*
 * Holds one banner entry. Gson fills imageURL from the JSON key img_url and featureId from
 * feature_id, and toString prints both values.
 */
package com.eldedor.app.model.jing.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class JingBannerBean {

    @SerializedName("img_url")
    private String imageURL;

    @SerializedName("feature_id")
    private String featureId;

    public JingBannerBean() {

    }

    @Override
    public String toString() {
        return "JingBannerBean{" +
                "featureId='" + featureId + '\'' +
                ", imageURL='" + imageURL + '\'' +
                '}';
    }
}
