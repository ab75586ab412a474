/*
 * Gson model for the profile home index response, returned by getAccountIndex and getHomeIndex.
 * Scalar counters and flags sit beside nested beans for brand, VIP data, the pending-comment
 * count, an advertisement and black-card info. Each field is bound to its JSON key by
 * @SerializedName, so Java names can differ from keys; for example, consumable_credit fills
 * bonusPoint. Keys absent from the JSON leave objects null, ints 0 and booleans false.
 */
package com.eldedor.app.model.profile.bean;

import com.google.gson.annotations.SerializedName;

public class HomeIndexBean {

    @SerializedName("consumable_credit")
    private int bonusPoint;
    @SerializedName("my_brand")
    private BrandModel brand;
    /**
     * The unread count arrives as a string and is returned unparsed, so callers convert it
     * themselves.
     */
    @SerializedName("inbox_unread")
    private String unreadCount;
    @SerializedName("coupon_number")
    private int couponCount;
    @SerializedName("collection_number")
    private int collectionCount;
    /**
     * Stored as the raw string; only getGradingStatus interprets it.
     */
    @SerializedName("grading_status")
    private String gradingStatus;
    /**
     * Kept as the string the server sends, with no numeric parsing.
     */
    @SerializedName("dati")
    private String datiBalance;
    @SerializedName("vip")
    private VipPrivilegeBean vipPrivilegeBean;
    @SerializedName("comment")
    private WaitingEvalOrderCountBean commentOrder;
    @SerializedName("ticket_number_url")
    private String ticketNumberUrl;
    /**
     * Either advertisement or new_advertisement fills this field; if a response carries both, Gson
     * keeps whichever it reads last.
     */
    @SerializedName(value = "advertisement", alternate = {"new_advertisement"})
    private Advertisement advertisement;
    @SerializedName("is_show_shop")
    private boolean isShowShop;
    @SerializedName("is_black_card")
    private boolean isBlackCard;
    @SerializedName("like_author_count")
    private int likeAuthorCount;
    @SerializedName("blackcard_info")
    private BlackCardInfoBean blackCardInfo;


    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public int getBonusPoint() {
        return bonusPoint;
    }

    public void setBonusPoint(int bonusPoint) {
        this.bonusPoint = bonusPoint;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    /**
     * True only when the raw value is exactly "1"; null, "0", "2" and " 1" all give false. Calling
     * equals on the literal means a null field needs no separate check.
     */
    public boolean getGradingStatus() {
        return "1".equals(gradingStatus);
    }

    public void setGradingStatus(String gradingStatus) {
        this.gradingStatus = gradingStatus;
    }

    public String getDatiBalance() {
        return datiBalance;
    }

    public void setDatiBalance(String datiBalance) {
        this.datiBalance = datiBalance;
    }

    public VipPrivilegeBean getVipPrivilegeBean() {
        return vipPrivilegeBean;
    }

    public void setVipPrivilegeBean(VipPrivilegeBean vipPrivilegeBean) {
        this.vipPrivilegeBean = vipPrivilegeBean;
    }

    public WaitingEvalOrderCountBean getCommentOrder() {
        return commentOrder;
    }

    public void setCommentOrder(WaitingEvalOrderCountBean commentOrder) {
        this.commentOrder = commentOrder;
    }

    public String getTicketNumberUrl() {
        return ticketNumberUrl;
    }

    public void setTicketNumberUrl(String ticketNumberUrl) {
        this.ticketNumberUrl = ticketNumberUrl;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    /**
     * Because the boolean field starts with "is", its getter is isShowShop and its setter is
     * setShowShop; isBlackCard follows the same pattern.
     */
    public boolean isShowShop() {
        return isShowShop;
    }

    public void setShowShop(boolean showShop) {
        isShowShop = showShop;
    }

    public boolean isBlackCard() {
        return isBlackCard;
    }

    public void setBlackCard(boolean blackCard) {
        isBlackCard = blackCard;
    }

    public int getLikeAuthorCount() {
        return likeAuthorCount;
    }

    public void setLikeAuthorCount(int likeAuthorCount) {
        this.likeAuthorCount = likeAuthorCount;
    }

    public BlackCardInfoBean getBlackCardInfo() {
        return blackCardInfo;
    }

    public void setBlackCardInfo(BlackCardInfoBean blackCardInfo) {
        this.blackCardInfo = blackCardInfo;
    }

    public BrandModel getBrand() {
        return brand;
    }

    public void setBrand(BrandModel brand) {
        this.brand = brand;
    }

    /**
     * Being static, this class needs no HomeIndexBean instance to be created. Each field accepts
     * either of two keys, so cover_image fills imageUrl when image_url is missing, and url fills
     * linkUrl when link_url is missing.
     */
    public static class Advertisement {

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        @SerializedName(value = "image_url", alternate = {"cover_image"})
        private String imageUrl;

        @SerializedName(value = "link_url", alternate = {"url"})
        private String linkUrl;

    }

    /**
     * Holds description text and a url for black-card content, read from the desc and url keys.
     */
    public static class BlackCardInfoBean {

        @SerializedName("desc")
        private String desc;
        @SerializedName("url")
        private String url;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
