/*
 * Holds one entry's cover image link, house type, style, area, picture count and a further image
 * link, with @SerializedName mapping the snake_case keys. Every field except the picture count is
 * text, so area arrives unparsed, and a missing picture_num reads as 0 rather than null.
 */
package com.eldedor.app.model.meitu.bean;

import com.google.gson.annotations.SerializedName;

public class PopularSuitBean {
    @SerializedName("cover_img")
    private String coverImg;

    @SerializedName("house_type")
    private String houseType;

    private String style;

    private String area;

    @SerializedName("picture_num")
    private int pictureNum;

    @SerializedName("img_url")
    private String imgUrl;

    public String getCoverImg() {
        return coverImg;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getStyle() {
        return style;
    }

    public String getArea() {
        return area;
    }

    public int getPictureNum() {
        return pictureNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
