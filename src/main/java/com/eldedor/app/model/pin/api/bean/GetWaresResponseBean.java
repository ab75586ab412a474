/*
 * Gson maps the wares-list response onto this class: share text, an icon, a link, and a list of
 * categories, each holding its own list of wares. Gson fills the fields by reflection, so the
 * setters are not needed for parsing. A key missing from the JSON leaves its field null, or 0.0
 * for a float.
 */
package com.eldedor.app.model.pin.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level payload of PinService.getWares, which Gson reads inside ServerResponse.
 */
public class GetWaresResponseBean{


    @SerializedName("title")
    private String shareTitle;
    @SerializedName("description")
    private String shareDescription;
    @SerializedName("icon_url")
    private String iconURL;
    @SerializedName("url")
    private String shareLinkURL;
    /**
     * Stays null, not empty, when the response has no wares key, so callers must check it before
     * iterating.
     */
    @SerializedName("wares")
    private List<PinWaresWithCategoryResponseBean> mPinWaresWithCategoryResponseBeanList;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getShareLinkURL() {
        return shareLinkURL;
    }

    public void setShareLinkURL(String shareLinkURL) {
        this.shareLinkURL = shareLinkURL;
    }

    public List<PinWaresWithCategoryResponseBean> getPinWaresWithCategoryResponseBeanList() {
        return mPinWaresWithCategoryResponseBeanList;
    }
    public void setPinWaresWithCategoryResponseBeanList(List<PinWaresWithCategoryResponseBean> mPinWaresWithCategoryResponseBeanList) {
        this.mPinWaresWithCategoryResponseBeanList = mPinWaresWithCategoryResponseBeanList;
    }

    /**
     * One element of the wares array. pin_title is stored as the category label, and pin_wares
     * holds the items listed under it.
     */
    public static class PinWaresWithCategoryResponseBean {

        @SerializedName("pin_title")
        private String category;
        @SerializedName("pin_wares")
        private List<PinWareResponseBean> pinWares;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public List<PinWareResponseBean> getPinWares() {
            return pinWares;
        }

        public void setPinWares(List<PinWareResponseBean> pinWares) {
            this.pinWares = pinWares;
        }

        public static class PinWareResponseBean {

            @SerializedName("image_url")
            private String imageURL;

            @SerializedName("price_type")
            private String priceType;

            @SerializedName("link_url")
            private String linkURL;
            /**
             * Parsed as a float, so a price such as 19.9 may show float rounding in arithmetic. A
             * missing price reads as 0.0.
             */
            private float price;
            private String title;
            /**
             * Kept as a String, so any count text the server sends is shown as it arrives, without
             * numeric parsing.
             */
            private String sold;
            private String unit;

            @SerializedName("list_button_text")
            private String listButtonText;
            private String aim;
            @SerializedName("banner_tag")
            private String bannerTag;

            public String getBannerTag() {
                return bannerTag;
            }

            public void setBannerTag(String bannerTag) {
                this.bannerTag = bannerTag;
            }

            public String getSold() {
                return sold;
            }

            public void setSold(String sold) {
                this.sold = sold;
            }

            public String getImageURL() {
                return imageURL;
            }

            public void setImageURL(String imageURL) {
                this.imageURL = imageURL;
            }

            public String getPriceType() {
                return priceType;
            }

            public void setPriceType(String priceType) {
                this.priceType = priceType;
            }

            public String getLinkURL() {
                return linkURL;
            }

            public void setLinkURL(String linkURL) {
                this.linkURL = linkURL;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getAim() {
                return aim;
            }

            public void setAim(String aim) {
                this.aim = aim;
            }

            /**
             * Every field except listButtonText is included. A null field prints as the text null
             * and does not throw.
             */
            @Override
            public String toString() {
                return "PinWareResponseBean{" +
                        "imageURL='" + imageURL + '\'' +
                        ", priceType='" + priceType + '\'' +
                        ", linkURL='" + linkURL + '\'' +
                        ", price=" + price +
                        ", title='" + title + '\'' +
                        ", sold='" + sold + '\'' +
                        ", unit='" + unit + '\'' +
                        ", aim='" + aim + '\'' +
                        ", bannerTag='" + bannerTag + '\'' +
                        '}';
            }

            public String getListButtonText() {
                return listButtonText;
            }

            public void setListButtonText(String listButtonText) {
                this.listButtonText = listButtonText;
            }
        }
    }
}
