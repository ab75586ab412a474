/*
 * Maps one daily feed item from JSON with Gson into a single bean that implements every daily
 * content interface, so article, picture, ware and category views can all read the same object
 * through their own narrower interface. Fields without SerializedName take their JSON key from the
 * field name.
 */
package com.eldedor.app.model.home.bean.daily;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyContentModel implements IDailyContent.IGenericContent {
    @SerializedName("ware_id")
    private String wareId;

    /*** 文章内容 ***/
    private DailyAuthorModel author;
    @SerializedName("main_title")
    private String mainTitle;
    @SerializedName("sub_title")
    private String subTitle;

    /*** 图赚内容 ***/
    private String title;

    /*** 带上图片ulr ***/
    @SerializedName(value = "image_url", alternate = {"image"})
    private String imageUrl;

    /*** 带跳转的链接 ***/
    @SerializedName("app_url")
    private String appUrl;

    /**
     * With no SerializedName, these three read the keys price, unit and url as written.
     */
    private String price;
    private String unit;
    private String url;

    /* 文章尾部tags*/
    @SerializedName("is_hide_title_tag")
    private boolean isHideTitleTag;
    @SerializedName("parent_tag")
    private String parentTag;
    @SerializedName("tags")
    private List<String> tags;

    @Override
    public String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public DailyAuthorModel getAuthor() {
        return author;
    }

    @Override
    public boolean isHideTitleTag() {
        return isHideTitleTag;
    }

    @Override
    public List<String> getArticleTags() {
        return tags;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getSection() {
        return this.parentTag;
    }

    @Override
    public String getWareId() {
        return wareId;
    }

    @Override
    public String getMainTitle() {
        return mainTitle;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public String getAppUrl() {
        return appUrl;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
