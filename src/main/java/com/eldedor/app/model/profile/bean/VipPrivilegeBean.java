/*
 * Gson model for the VIP index, returned by getVipType and also embedded under the vip key of
 * HomeIndexBean. It holds status, order id and count as ints, two banner strings and a ware id,
 * plus a list of ItemBean entries. Each field is bound by @SerializedName to its key.
 */
package com.eldedor.app.model.profile.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipPrivilegeBean {

    @SerializedName("status")
    private int status;
    /**
     * This is an int, matching the int order id that getVipGift and applyTokenGoods send.
     */
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("vip_count")
    private int vipCount;
    @SerializedName("vip_buy_banner")
    private String vipBuyBanner;
    /**
     * The key vip_user_banner maps to vipBanner.
     */
    @SerializedName("vip_user_banner")
    private String vipBanner;
    @SerializedName("vip_ware_id")
    private String vipWareId;
    /**
     * Gson reads this key as a JSON array of objects, not as a string of JSON, and the field stays
     * null when the key is missing.
     */
    @SerializedName("vip_privilege_json")
    private List<ItemBean> vipPrivilegeJson;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getVipCount() {
        return vipCount;
    }

    public void setVipCount(int vipCount) {
        this.vipCount = vipCount;
    }

    public String getVipBuyBanner() {
        return vipBuyBanner;
    }

    public void setVipBuyBanner(String vipBuyBanner) {
        this.vipBuyBanner = vipBuyBanner;
    }

    public String getVipBanner() {
        return vipBanner;
    }

    public void setVipBanner(String vipBanner) {
        this.vipBanner = vipBanner;
    }

    public String getVipWareId() {
        return vipWareId;
    }

    public void setVipWareId(String vipWareId) {
        this.vipWareId = vipWareId;
    }

    public List<ItemBean> getVipPrivilegeJson() {
        return vipPrivilegeJson;
    }

    public void setVipPrivilegeJson(List<ItemBean> vipPrivilegeJson) {
        this.vipPrivilegeJson = vipPrivilegeJson;
    }

    /**
     * One privilege entry: a banner, an int type, a target url and a head picture string.
     */
    public static class ItemBean {

        @SerializedName("banner")
        private String banner;
        @SerializedName("type")
        private int type;
        @SerializedName("target_url")
        private String targetUrl;
        @SerializedName("head_pic")
        private String headPic;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }
    }
}
