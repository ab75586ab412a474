/*
 * Recommendations shown after a payment, as Gson reads them: the ware key fills a list of wares
 * and the sponsor key fills a single ad.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PinPayResultRecommendBean {

    /**
     * Stays null, not empty, when the response has no ware key.
     */
    @SerializedName("ware")
    private List<PinWareBean> wareList;

    @SerializedName("sponsor")
    private AdBean ad;


    public List<PinWareBean> getWareList() {
        return wareList;
    }

    public void setWareList(List<PinWareBean> wareList) {
        this.wareList = wareList;
    }

    public AdBean getAd() {
        return ad;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    @Override
    public String toString() {
        return "PinPayResultRecommendBean{" +
                "wareList=" + wareList +
                ", ad=" + ad +
                '}';
    }
}
