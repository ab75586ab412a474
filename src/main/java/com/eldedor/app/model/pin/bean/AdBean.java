package com.eldedor.app.model.pin.bean;

/** A picture banner on the pay result page and the link it opens. */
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
