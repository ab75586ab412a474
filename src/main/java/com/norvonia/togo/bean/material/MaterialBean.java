/*
 * Gson fills this from the answer to api/GetCityActivity for a city name, and the whole activity
 * comes back in one request. data holds three parts: an activity with title, litpic and thumb_xc,
 * and an article with togo_date, togo_address, is_union, togo_unionissue, wx_url and body. The
 * third part is a commodity. Every value is a string as sent.
 */
package com.norvonia.togo.bean.material;

/**
 * 城市团建材活动 (一次取回): 活动、文章和商品
 */
public class MaterialBean {

    /**
     * Gson fills this by reflection from the "data" key, and activity, article and commodity match
     * keys of the same names; any part missing from the answer stays null.
     */
    private DataBean data;

    public static class DataBean {
        private ActivityBean activity;
        private ArticleBean article;
        private CommodityBean commodity;

        public static class ActivityBean {
            private String title;
            private String litpic;
            private String thumb_xc;

            public String getTitle() {
                return title;
            }

            public String getLitpic() {
                return litpic;
            }

            public String getThumb_xc() {
                return thumb_xc;
            }
        }

        public static class ArticleBean {
            private String togo_date;
            private String togo_address;
            /**
             * A string rather than a boolean, so compare its text exactly as the server sends it.
             */
            private String is_union;
            private String togo_unionissue;
            private String wx_url;
            private String body;

            public String getTogo_date() {
                return togo_date;
            }

            public String getTogo_address() {
                return togo_address;
            }

            public String getIs_union() {
                return is_union;
            }

            public String getTogo_unionissue() {
                return togo_unionissue;
            }

            public String getWx_url() {
                return wx_url;
            }

            public String getBody() {
                return body;
            }
        }

        public static class CommodityBean {

            public static class ProductBean {
                private String description;

                public String getDescription() {
                    return description;
                }
            }
        }
    }
}
