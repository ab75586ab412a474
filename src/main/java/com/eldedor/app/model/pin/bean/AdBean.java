package com.eldedor.app.model.pin.bean;

/**
 * The ad on the pay result page: its picture and where a tap leads.
 */
public class AdBean {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
