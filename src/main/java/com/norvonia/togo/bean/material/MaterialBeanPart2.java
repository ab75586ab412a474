/*
 * Maps a JSON object holding three arrays, more, vip and hot, onto lists of Bean records through
 * Gson, which fills the private fields by matching JSON keys to field names. objectFromData on
 * either class is the entry point: it parses a whole string into a new instance, and the getters
 * then hand back what Gson stored. All Bean values are kept as strings, so any numeric use of them
 * is left to callers.
 */
package com.norvonia.togo.bean.material;

import com.google.gson.Gson;

import java.util.List;

public class MaterialBeanPart2 {


    /**
     * Gson matches these by exact field name, so a JSON key that is renamed or absent leaves the
     * list null rather than empty, and callers must check before iterating.
     */
    private List<Bean> more;
    private List<Bean> vip;
    private List<Bean> hot;

    /**
     * Builds a new Gson on every call and parses the whole string; a null or empty input yields
     * null, and malformed JSON throws JsonSyntaxException.
     */
    public static MaterialBeanPart2 objectFromData(String str) {

        return new Gson().fromJson(str, MaterialBeanPart2.class);
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<Bean> getMore() {
        return more;
    }

    public void setMore(List<Bean> more) {
        this.more = more;
    }

    public List<Bean> getVip() {
        return vip;
    }

    public void setVip(List<Bean> vip) {
        this.vip = vip;
    }

    public List<Bean> getHot() {
        return hot;
    }

    public void setHot(List<Bean> hot) {
        this.hot = hot;
    }

    /**
     * Static nested, so Gson can create it without an enclosing MaterialBeanPart2 instance.
     */
    public static class Bean {

        /**
         * Every field is a String, and Gson's string adapter also accepts JSON numbers and
         * booleans, so a market_price of 12.5 in the JSON arrives here as "12.5".
         */
        private String id;
        private String aid;
        private String title;
        private String brand_type;
        private String purchase_count;
        private String market_price;
        private String activity_price;
        private String unit;
        private String price_type;
        private String thumb_url;
        private String is_show;
        private String description;
        private String update_time;
        private String sort;

        /**
         * Parses a single array element on its own, with the same null and error behaviour as the
         * outer objectFromData.
         */
        public static Bean objectFromData(String str) {

            return new Gson().fromJson(str, Bean.class);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrand_type() {
            return brand_type;
        }

        public void setBrand_type(String brand_type) {
            this.brand_type = brand_type;
        }

        public String getPurchase_count() {
            return purchase_count;
        }

        public void setPurchase_count(String purchase_count) {
            this.purchase_count = purchase_count;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPrice_type() {
            return price_type;
        }

        public void setPrice_type(String price_type) {
            this.price_type = price_type;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
