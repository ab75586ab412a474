/*
 * Holds Gson-mapped data for one bargain offer: the offer itself in BargainModel, a few counters
 * and amounts around it, and a list of recommended wares. Each field is bound to a JSON key by
 * @SerializedName, so a Java field can be renamed without changing what is read, but editing an
 * annotation string changes which key is parsed. BargainModel nests a list of LogBean entries and
 * an optional BargainOrderModel, and derives one value, the cut amount, from two of its prices.
 * Keys absent from the input leave numbers at zero and objects or lists at null, so callers must
 * null-check before use.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BargainGroupModel {
    /**
     * Null when the response lacks a bargain key, so callers must check it before calling
     * getCutMoney or any other BargainModel method.
     */
    @SerializedName("bargain")
    private BargainModel bargain;
    /**
     * These four values are ints, so Gson rejects a fractional JSON number such as 2.5 for any of
     * them and fails the whole parse, while a missing key simply leaves 0.
     */
    @SerializedName("bargain_user")
    private int bargainUser;
    @SerializedName("bargain_user_virtual")
    private int bargainUserVirtual;
    @SerializedName("bargain_text")
    private int bargainText;
    @SerializedName("bargain_money")
    private int bargainMoney;

    /**
     * Keeps the order of the JSON array; an empty array gives an empty list and a missing key
     * gives null.
     */
    @SerializedName("recommend")
    private List<RecommendWareModel> recommend;

    public BargainModel getBargain() {
        return bargain;
    }

    public void setBargain(BargainModel bargain) {
        this.bargain = bargain;
    }

    public int getBargainUser() {
        return bargainUser;
    }

    public void setBargainUser(int bargainUser) {
        this.bargainUser = bargainUser;
    }

    public int getBargainUserVirtual() {
        return bargainUserVirtual;
    }

    public void setBargainUserVirtual(int bargainUserVirtual) {
        this.bargainUserVirtual = bargainUserVirtual;
    }

    public int getBargainText() {
        return bargainText;
    }

    public void setBargainText(int bargainText) {
        this.bargainText = bargainText;
    }

    public int getBargainMoney() {
        return bargainMoney;
    }

    public void setBargainMoney(int bargainMoney) {
        this.bargainMoney = bargainMoney;
    }

    public List<RecommendWareModel> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendWareModel> recommend) {
        this.recommend = recommend;
    }

    /**
     * Carries only the order id and is reached through BargainModel's order field, which stays
     * null when that key is absent.
     */
    public static class BargainOrderModel {
        @SerializedName("order_id")
        private int orderId;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }
    }

    /**
     * Some fields are declared after their accessors; Gson binds by annotation rather than
     * position, so this layout has no effect on parsing.
     */
    public static class RecommendWareModel {
        @SerializedName("image")
        private String image;
        @SerializedName("price")
        private float price;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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

        @SerializedName("title")
        private String title;
        @SerializedName("unit")
        private String unit;

        public int getWareId() {
            return wareId;
        }

        public void setWareId(int wareId) {
            this.wareId = wareId;
        }

        /**
         * Read as an int here, while BargainModel reads the same key name as a String, so
         * comparing the two ids needs a conversion first.
         */
        @SerializedName("ware_id")
        private int wareId;
    }

    /**
     * Core offer record: identifiers, counts, share targets, price figures, timing values, a log
     * list and the linked order. Only getCutMoney computes anything; every other method stores or
     * returns a field unchanged.
     */
    public static class BargainModel {
        @SerializedName("id")
        private int id;

        /**
         * Has no matching setter, so wareId can only be filled by parsing.
         */
        public String getWareId() {
            return wareId;
        }

        /**
         * Two separate counters; nothing here keeps selfDoneNum within doneNum or totalNum.
         */
        @SerializedName("done_num")
        private int doneNum;
        @SerializedName("self_done_num")
        private int selfDoneNum;

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public void setShareImageUrl(String shareImageUrl) {
            this.shareImageUrl = shareImageUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getMiniProgram() {
            return miniProgram;
        }

        public void setMiniProgram(String miniProgram) {
            this.miniProgram = miniProgram;
        }

        //产品ID
        @SerializedName("ware_id")
        private String wareId;
        //总共份数
        @SerializedName("total_num")
        private int totalNum;
        //分享图片
        @SerializedName("first_banner")
        private String shareImageUrl;
        //分享页面地址
        @SerializedName("web_page_url")
        private String shareUrl;
        //小程序地址
        @SerializedName("path")
        private String miniProgram;

        //过期时间（时间戳）
        @SerializedName("deadline")
        private long deadline;
        //商品标题
        @SerializedName("title")
        private String title;
        //商品图片地址
        @SerializedName("ware_image_url")
        private String wareImageUrl;
        //促销活动ID
        @SerializedName("promotion_id")
        private int promotionId;
        //商城单位
        @SerializedName("ware_unit")
        private String wareUnit;
        /**
         * These three prices come from keys ending in _text but are held as floats; getCutMoney
         * reads normalPrice and currentPrice, and lowPrice is only stored.
         */
        @SerializedName("current_price_text")
        private float currentPrice;
        @SerializedName("low_price_text")
        private float lowPrice;
        @SerializedName("normal_price_text")
        private float normalPrice;
        @SerializedName("bargain_user_count")
        private int bargainUserCount;
        /**
         * Read independently of deadline, so the two timing values are not checked against each
         * other.
         */
        @SerializedName("surplus_second")
        private int surplusSecond;

        /**
         * Order follows the JSON array; null when the log key is missing.
         */
        @SerializedName("log")
        private List<LogBean> log;
        @SerializedName("share_num")
        private int shareNum;

        @SerializedName("trade_time")
        private long tradeTime;
        @SerializedName("order")
        private BargainOrderModel order;

        /**
         * Recomputed on every call as normalPrice minus currentPrice, with no rounding or
         * clamping: a normal price of 100.0 and a current price of 65.5 give 34.5, and a current
         * price above normal gives a negative result. Because it is a method rather than a field,
         * Gson neither reads nor writes it, and changing either price through a setter changes the
         * next result.
         */
        public float getCutMoney() {
            return normalPrice - currentPrice;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        /**
         * This int overload widens into the long field; the argument type picks between it and the
         * long version, so an int literal lands here.
         */
        public void setDeadline(int deadline) {
            this.deadline = deadline;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWareImageUrl() {
            return wareImageUrl;
        }

        public void setWareImageUrl(String wareImageUrl) {
            this.wareImageUrl = wareImageUrl;
        }

        public int getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(int promotionId) {
            this.promotionId = promotionId;
        }

        public String getWareUnit() {
            return wareUnit;
        }

        public void setWareUnit(String wareUnit) {
            this.wareUnit = wareUnit;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDoneNum() {
            return doneNum;
        }

        public void setDoneNum(int doneNum) {
            this.doneNum = doneNum;
        }

        public int getSelfDoneNum() {
            return selfDoneNum;
        }

        public void setSelfDoneNum(int selfDoneNum) {
            this.selfDoneNum = selfDoneNum;
        }

        /**
         * This int overload converts to the float field; ints above 16777216 may be rounded, for
         * example 16777217 is stored as 16777216.0.
         */
        public void setCurrentPrice(int currentPrice) {
            this.currentPrice = currentPrice;
        }

        public int getBargainUserCount() {
            return bargainUserCount;
        }

        public void setBargainUserCount(int bargainUserCount) {
            this.bargainUserCount = bargainUserCount;
        }

        public long getDeadline() {
            return deadline;
        }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }

        public float getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(float currentPrice) {
            this.currentPrice = currentPrice;
        }

        public float getLowPrice() {
            return lowPrice;
        }

        public void setLowPrice(float lowPrice) {
            this.lowPrice = lowPrice;
        }

        public float getNormalPrice() {
            return normalPrice;
        }

        public void setNormalPrice(float normalPrice) {
            this.normalPrice = normalPrice;
        }

        public int getSurplusSecond() {
            return surplusSecond;
        }

        public void setSurplusSecond(int surplusSecond) {
            this.surplusSecond = surplusSecond;
        }

        public List<LogBean> getLog() {
            return log;
        }

        public void setLog(List<LogBean> log) {
            this.log = log;
        }

        public int getShareNum() {
            return shareNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public long getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(long tradeTime) {
            this.tradeTime = tradeTime;
        }

        public BargainOrderModel getOrder() {
            return order;
        }

        public void setOrder(BargainOrderModel order) {
            this.order = order;
        }

        /**
         * One entry of the log list; createTime stays a raw string with no date parsing, and money
         * is a float amount.
         */
        public static class LogBean {
            @SerializedName("bargain_id")
            private int bargainId;
            @SerializedName("avatar_url")
            private String avatarUrl;
            @SerializedName("money")
            private float money;
            @SerializedName("nickname")
            private String nickname;
            @SerializedName("create_time")
            private String createTime;

            public int getBargainId() {
                return bargainId;
            }

            public void setBargainId(int bargainId) {
                this.bargainId = bargainId;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public float getMoney() {
                return money;
            }

            public void setMoney(float money) {
                this.money = money;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
