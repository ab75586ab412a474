/*
 * Gson model of a ware sort page: a header (title, description, url, icon), a list of type
 * strings, grouped ware sections under ware_sort, and a recommend block of wares and banners.
 * Section wares and recommended wares share the nested PinWareSortBean type. The top-level header
 * fields and lists have setters and can be changed after parsing. recommend and every nested bean
 * expose getters only.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PinWareSortListBean {
    private String title;

    private String description;

    private String url;

    @SerializedName("icon_url")
    private String iconUrl;

    /**
     * Plain strings from the types key; an absent key leaves the list null, not empty.
     */
    private List<String> types;

    /**
     * Each section pairs a pin_title heading with its own list of wares.
     */
    @SerializedName("ware_sort")
    private List<WareSortBean> wareSort;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public List<WareSortBean> getWareSort() {
        return wareSort;
    }

    public void setWareSort(List<WareSortBean> wareSort) {
        this.wareSort = wareSort;
    }

    /**
     * Declared after the accessors but parsed the same way, since Gson binds by field name and not
     * by position; it has no setter.
     */
    private RecommendBean recommend;

    public RecommendBean getRecommend() {
        return recommend;
    }

    public static class WareSortBean {
        @SerializedName("pin_title")
        private String pinTitle;

        @SerializedName("pin_wares")
        private List<PinWareSortBean> pinWares;

        public String getPinTitle() {
            return pinTitle;
        }

        public List<PinWareSortBean> getPinWares() {
            return pinWares;
        }

        /**
         * One ware card; RecommendBean's ware_list reuses the same type.
         */
        public static class PinWareSortBean {
            @SerializedName("ware_id")
            private int wareId;

            private String title;

            @SerializedName("title_format")
            private String titleFormat;

            private String brand;

            /**
             * The price stays a string here, unlike the float price of PinWareBean, so it is never
             * parsed as a number.
             */
            private String price;

            private String unit;

            private String sold;

            @SerializedName("image_url")
            private String imgUrl;

            @SerializedName("banner_tag")
            private String bannerTag;

            /**
             * Tag strings from the tag key, separate from the single banner_tag string above.
             */
            private List<String> tag;

            public int getWareId() {
                return wareId;
            }

            public String getTitle() {
                return title;
            }

            public String getTitleFormat() {
                return titleFormat;
            }

            public String getBrand() {
                return brand;
            }

            public String getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }

            public String getSold() {
                return sold;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getBannerTag() {
                return bannerTag;
            }

            public List<String> getTag() {
                return tag;
            }
        }
    }

    /**
     * Recommend block: a list of ware cards and a list of banners, each null when its key is
     * absent.
     */
    public static class RecommendBean {
        @SerializedName("ware_list")
        private List<WareSortBean.PinWareSortBean> wareList;

        private List<BannerBean> banner;

        public List<WareSortBean.PinWareSortBean> getWareList() {
            return wareList;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }
    }

    /**
     * One banner with its image and two separate link strings, app_url and location_url; nothing
     * here chooses between them.
     */
    public static class BannerBean {
        @SerializedName("image_url")
        private String imageUrl;

        @SerializedName("app_url")
        private String appUrl;

        @SerializedName("location_url")
        private String locationUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public String getLocationUrl() {
            return locationUrl;
        }
    }
}
