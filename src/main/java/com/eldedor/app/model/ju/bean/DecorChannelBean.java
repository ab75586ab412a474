/*
 * Holds the decoration channel page returned by getDecorChannelList: city fields, a banner list,
 * two item lists and a set of links. Gson fills fields by their names, so the snake_case fields
 * match the JSON keys as written; only bannerTag and listButtonText are renamed. Items in gexing
 * and zheng share all their fields through BaseBean and differ only in getType: 0 for GexingBean
 * and 1 for ZhengBean. Code holding both kinds in one list can tell them apart by that number.
 */
package com.eldedor.app.model.ju.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DecorChannelBean {
    private int total;
    private int city_id;
    private String city_name;
    private String short_name;
    private String full_name;
    private List<BannerBean> banner;
    /**
     * Declared with concrete subclasses because Gson creates list elements from the declared type
     * and cannot create the abstract BaseBean. The list an item comes from fixes its getType
     * value.
     */
    private List<GexingBean> gexing;
    private List<ZhengBean> zheng;
    /**
     * Read from the JSON key url. If the key is absent, this stays null, so callers must check
     * before calling its getters.
     */
    private UrlBean url;

    public UrlBean getUrl() {
        return url;
    }

    public void setUrl(UrlBean url) {
        this.url = url;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<GexingBean> getGexing() {
        return gexing;
    }

    public void setGexing(List<GexingBean> gexing) {
        this.gexing = gexing;
    }

    public List<ZhengBean> getZheng() {
        return zheng;
    }

    public void setZheng(List<ZhengBean> zheng) {
        this.zheng = zheng;
    }

    /**
     * Holds three link strings under the JSON keys gexing, zheng and fanxin. Renaming these fields
     * changes which keys Gson reads.
     */
    public static class UrlBean {
        private String gexing;
        private String zheng;
        private String fanxin;

        public String getGexing() {
            return gexing;
        }

        public void setGexing(String gexing) {
            this.gexing = gexing;
        }

        public String getZheng() {
            return zheng;
        }

        public void setZheng(String zheng) {
            this.zheng = zheng;
        }

        public String getFanxin() {
            return fanxin;
        }

        public void setFanxin(String fanxin) {
            this.fanxin = fanxin;
        }
    }

    public static class BannerBean {
        private String image_url;
        private String app_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getApp_url() {
            return app_url;
        }

        public void setApp_url(String app_url) {
            this.app_url = app_url;
        }
    }

    /**
     * Abstract so that every item gets its type number from a subclass rather than from the JSON.
     */
    public static abstract class BaseBean {
        private String url;
        private String index_image;
        private String title;
        /**
         * Parsed as an int, so a fractional or out-of-range number in the JSON makes Gson fail the
         * whole response.
         */
        private int tuan_price;
        private String unit;
        /**
         * Declared as a String, so Gson accepts it whether the server sends a quoted string or a
         * bare number.
         */
        private String sold;
        private int ware_id;

        @SerializedName("banner_tag")
        private String bannerTag;

        @SerializedName("list_button_text")
        private String listButtonText;

        public String getBannerTag() {
            return bannerTag;
        }

        public void setBannerTag(String bannerTag) {
            this.bannerTag = bannerTag;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIndex_image() {
            return index_image;
        }

        public void setIndex_image(String index_image) {
            this.index_image = index_image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTuan_price() {
            return tuan_price;
        }

        public void setTuan_price(int tuan_price) {
            this.tuan_price = tuan_price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getSold() {
            return sold;
        }

        public void setSold(String sold) {
            this.sold = sold;
        }

        public int getWare_id() {
            return ware_id;
        }

        public void setWare_id(int ware_id) {
            this.ware_id = ware_id;
        }

        @Override
        public String toString() {
            // Builds a debug string of the fields; listButtonText is not included.
            return "BaseBean{" +
                    "url='" + url + '\'' +
                    ", index_image='" + index_image + '\'' +
                    ", title='" + title + '\'' +
                    ", tuan_price=" + tuan_price +
                    ", unit='" + unit + '\'' +
                    ", sold=" + sold +
                    ", ware_id=" + ware_id +
                    ", bannerTag='" + bannerTag + '\'' +
                    '}';
        }

        public String getListButtonText() {
            return listButtonText;
        }

        public void setListButtonText(String listButtonText) {
            this.listButtonText = listButtonText;
        }

        /**
         * Returns 0 for GexingBean and 1 for ZhengBean. A new subclass needs a number that differs
         * from these if both kinds are mixed in one list.
         */
        public abstract int getType();
    }

    public static class ZhengBean extends BaseBean {
        @Override
        public int getType() {
            return 1;
        }
    }

    public static class GexingBean extends BaseBean {

        @Override
        public int getType() {
            return 0;
        }
    }
}
