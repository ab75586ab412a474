/*
 * Describes the home page's JSON for Gson, which fills each private field by its name or its
 * @SerializedName key, so a key missing from the response leaves a list or bean null and an int 0.
 * The top-level bean only hands out its parts through getters, and the nested types are plain
 * holders with no logic. Banners, icons, headlines and the three recommend slots all reuse
 * LinkBean's image, link and desc fields, so a change there reaches every one of them.
 */
package com.eldedor.app.model.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The mall/home page config: banners, icons, the feast entry, headlines, the three recommends,
 * the time-limited promotion, the red packet and the first pin wares.
 */
public class HomePageConfigBean {
    /**
     * Each banner carries the four LinkBean keys; an empty JSON array gives an empty list, an
     * absent key gives null.
     */
    private List<BannersBean> banners;
    private List<IconBean> icons;
    /**
     * Kept as the raw int from is_show_main_entry; nothing here turns it into a boolean, so
     * callers decide which value means shown.
     */
    @SerializedName("is_show_main_entry")
    private int showMainEntry;
    @SerializedName("main_entry")
    private MainEntryBean mainEntryBean;
    private List<HeadlineBean> headlines;
    /**
     * One image for the headline strip, separate from the per-item images inside headlines.
     */
    @SerializedName("headline_img")
    private String headlineImg;
    private RecommendsBean recommends;
    @SerializedName("promotion_wares")
    private PromotionWaresBean promotionWares;
    @SerializedName("pin_module_title")
    private String pinModuleTitle;
    @SerializedName("pin_wares")
    private List<PinWareBean> pinWares;
    /**
     * Raw int flag paired with redPacket, handed back unchanged by getIsShowRedPacket.
     */
    @SerializedName("is_show_red_packet")
    private int isShowRedPacket;
    @SerializedName("red_packet")
    private RedPacketBean redPacket;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<IconBean> getIcons() {
        return icons;
    }

    /**
     * Returns the stored int rather than a boolean despite the is-prefix; it is 0 when the key was
     * absent.
     */
    public int isShowMainEntry() {
        return showMainEntry;
    }

    public MainEntryBean getMainEntryBean() {
        return mainEntryBean;
    }

    public List<HeadlineBean> getHeadlines() {
        return headlines;
    }

    public String getHeadlineImg() {
        return headlineImg;
    }

    public RecommendsBean getRecommends() {
        return recommends;
    }

    public PromotionWaresBean getPromotionWares() {
        return promotionWares;
    }

    public String getPinModuleTitle() {
        return pinModuleTitle;
    }

    public List<PinWareBean> getPinWares() {
        return pinWares;
    }

    public int getIsShowRedPacket() {
        return isShowRedPacket;
    }

    public RedPacketBean getRedPacket() {
        return redPacket;
    }

    /** A link with an image: banners, icons, headlines and the recommends share it. */
    public static class LinkBean {
        /**
         * Gson also reads fields declared in a superclass, so BannersBean, IconBean and
         * HeadlineBean each pick up all four keys from here.
         */
        @SerializedName("image_url")
        private String imageURL;
        @SerializedName("app_url")
        private String appURL;
        @SerializedName("link_url")
        private String linkURL;
        private String desc;

        public String getImageURL() {
            return imageURL;
        }

        public String getAppURL() {
            return appURL;
        }

        public String getLinkURL() {
            return linkURL;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class BannersBean extends LinkBean {
    }

    public static class IconBean extends LinkBean {
    }

    public static class HeadlineBean extends LinkBean {
        /**
         * The one field a headline adds on top of LinkBean's image, links and desc.
         */
        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * Three fixed slots, each parsed as a LinkBean from its own JSON object; any slot absent from
     * the response stays null.
     */
    public static class RecommendsBean {
        private LinkBean left;
        @SerializedName("right_top")
        private LinkBean rightTop;
        @SerializedName("right_bottom")
        private LinkBean rightBottom;

        public LinkBean getLeft() {
            return left;
        }

        public LinkBean getRightTop() {
            return rightTop;
        }

        public LinkBean getRightBottom() {
            return rightBottom;
        }
    }

    /**
     * Uses its own image_url, url and desc keys instead of LinkBean's app_url and link_url, so it
     * is parsed as a separate shape.
     */
    public static class MainEntryBean {
        @SerializedName("image_url")
        private String imageUrl;
        private String url;
        private String desc;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * Groups the sale items with a single countdown and a single link to the full promotion.
     */
    public static class PromotionWaresBean {
        @SerializedName("ware_list")
        private List<WareDetailBean> wareList;
        private CountdownBean countdown;
        @SerializedName("promotion_link")
        private String promotionLink;

        public List<WareDetailBean> getWareList() {
            return wareList;
        }

        public CountdownBean getCountdown() {
            return countdown;
        }

        public String getPromotionLink() {
            return promotionLink;
        }

        public static class WareDetailBean {
            @SerializedName("promotion_image_url")
            private String promotionImageUrl;
            /**
             * Each item has two prices, normal_price and price, both parsed as float; a missing
             * key reads 0.
             */
            @SerializedName("normal_price")
            private float normalPrice;
            private float price;

            public String getPromotionImageUrl() {
                return promotionImageUrl;
            }

            public float getNormalPrice() {
                return normalPrice;
            }

            public float getPrice() {
                return price;
            }
        }

        /** The promotion's state text and the seconds left. */
        public static class CountdownBean {
            private String state;
            private long time;

            public String getState() {
                return state;
            }

            public long getTime() {
                return time;
            }
        }
    }

    /**
     * Holds only an image and a link; whether it shows depends on the outer isShowRedPacket flag.
     */
    public static class RedPacketBean {
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("link_url")
        private String linkUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
