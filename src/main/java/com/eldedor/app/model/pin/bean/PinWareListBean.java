/*
 * Holds one group-buy ware as Gson maps it from JSON, with each field filled from the key in its
 * @SerializedName, or from its own field name where none is given. Static nested classes model the
 * sub-objects: pickup and store addresses, the banner label, activity, button, grading and
 * promotion data. The int and String constants name codes for activity type and online state. The
 * only logic is isCreaditWareStyle, which compares two counters inside the nested
 * PromotionWareBean. Keys missing from the JSON leave numbers at 0, booleans false, and lists and
 * beans null, so readers must null-check every nested value.
 */
package com.eldedor.app.model.pin.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PinWareListBean {
    /**
     * 活动商品：倒计时售卖
     */
    @Deprecated
    public static final int ACTIVITY_TYPE_TIME_LIMIT = 11;
    /**
     * 活动商品：分级拼
     */
    public static final int ACTIVITY_TYPE_GRADING = 10;
    /**
     * 活动商品：现货拼
     */
    public static final int ACTIVITY_TYPE_NORMAL = 12;
    /**
     * 活动商品：期货拼
     */
    public static final int ACTIVITY_TYPE_ADVANCED_SALE = 15;
    /**
     * 活动商品：新品首拼
     */
    public static final int ACTIVITY_TYPE_NEW = 20;

    /**
     * 商品上下架状态：线上
     */
    public static final String WARE_STATUS_ONLINE = "1";
    /**
     * 商品上下架状态：下线
     */
    public static final String WARE_STATUS_OFFLINE = "0";
    /**
     * 商品上下架状态：预售
     */
    public static final String WARE_STATUS_PREVIEW = "2";
    /**
     * 现货自取时间
     */
    public static final int ACTIVITY_TYPE_N = 0;

    /**
     * 活动商品：限量售卖
     */
    public static final int ACTIVITY_TYPE_COUNT_LIMIT = 5;
    /**
     * 商品不是双11(1:双11)
     */
    public static final int ELEVEN_TAG_NOT_1111 = 0;
    /**
     * Together with ELEVEN_TAG_NOT_1111 = 0, this forms a two-value tag. No field in this class
     * holds either value.
     */
    public static final int ELEVEN_TAG_IS_1111 = 1;
    /**
     * Like the other ACTIVITY_TYPE_ values, it has no doc of its own. Those codes (0, 5, 10, 11,
     * 12, 13, 15, 20, 30) are all distinct, so one int can be matched against them in a switch.
     */
    public static final int ACTIVITY_TYPE_BARGAIN = 30;

    /**
     * 活动商品：提前购预告
     */
    @Deprecated
    public static final int ACTIVITY_TYPE_REMINDER = 13;

    /**
     * Filled from the area_address array. It is null rather than empty when the key is absent, so
     * check it before iterating.
     */
    @SerializedName("area_address")
    private List<TuanAddressBean> tuanAddressList;
    /**
     * Null when promotion_type's sibling key promotion_ware is absent; isCreaditWareStyle needs it
     * to be present.
     */
    @SerializedName("promotion_ware")
    private PromotionWareBean promotionWare;
    @SerializedName("store_address")
    private List<AddressListBean> addressList;
    @SerializedName("banner_tag")
    private String bannerTag;
    /**
     * Filled from banner_label_zone; see PictureShowBean for the url and rule_url fallback.
     */
    @SerializedName("banner_label_zone")
    private PictureShowBean pictureShowBean;
    /**
     * 商品是否上线
     */
    @SerializedName("is_online")
    private boolean isOnline;
    @SerializedName("ware_nature")
    private WareNature nature;
    /**
     * Reads as 0 when ware_id is missing, so 0 cannot be told apart from an absent id.
     */
    @SerializedName("ware_id")
    private int wareId;

    @SerializedName("unit")
    private String wareUnit;
    /**
     * The promotion_type code kept as an int, 0 when the key is absent.
     */
    @SerializedName("promotion_type")
    private int wareType;
    @SerializedName("inner_url")
    private String innerUrl;
    /**
     * Filled from first_banner.
     */
    @SerializedName("first_banner")
    private String wareImageSmall;
    @SerializedName("url")
    private String wareUrl;
    /**
     * 按钮标题
     */
    @SerializedName("minor_button")
    private String pinButton;
    /**
     * 自取类型
     */
    @SerializedName("pick_mode")
    private int pickMode;
    /**
     * A float keeps about 7 significant digits. For example, 123456.78 is stored as 123456.78125,
     * so large prices are not exact.
     */
    @SerializedName("price")
    private float price;
    /**
     * 拼团五图片
     */
    @SerializedName("banner_image")
    private List<String> bannerImg;

    /**
     * 分级拼标题
     */
    @SerializedName("title_brand")
    private String titleBrand;
    /**
     * 分级拼标题，简单描述
     */
    @SerializedName("simple_title")
    private String titleDescription;
    /**
     * The price block from price_zone, with the fields described in PriceGroupBean.
     */
    @SerializedName("price_zone")
    private PriceGroupBean priceGroupBean;
    @SerializedName("grading_label")
    private GradingOption gradingOption;
    /**
     * A list, despite the singular name, filled from service_zone.
     */
    @SerializedName("service_zone")
    private List<ServiceShowBean> serviceShowBean;
    /**
     * The structured primary_button, as opposed to pinButton, which is only the minor_button
     * string.
     */
    @SerializedName("primary_button")
    private ButtonLabelBean buttonLabelBean;
    @SerializedName("activity_ware")
    private ActivityWareModel activityWare;
    /**
     * A list filled from attribute_text.
     */
    @SerializedName("attribute_text")
    private List<ProductAttributeBean> productAttributeBean;

    /**
     * Returns the held reference, not a copy, so a caller's changes to a mutable list show up in
     * this bean.
     */
    public List<TuanAddressBean> getTuanAddressList() {
        return tuanAddressList;
    }

    public void setTuanAddressList(List<TuanAddressBean> tuanAddressList) {
        this.tuanAddressList = tuanAddressList;
    }

    /**
     * Null when promotion_ware was absent from the JSON or set to null.
     */
    @Nullable
    public PromotionWareBean getPromotionWare() {
        return promotionWare;
    }

    public void setPromotionWare(PromotionWareBean promotionWare) {
        this.promotionWare = promotionWare;
    }

    /**
     * True only when full_credit_limit is strictly greater than full_credit_number. For example,
     * limit 500 with number 300 gives true, and 300 with 300 gives false. promotionWare must be
     * non-null first, or the field read throws NullPointerException. Being an enclosing class, it
     * reads the nested class's private fields directly rather than through the getters.
     */
    public boolean isCreaditWareStyle() {
        return promotionWare.full_credit_limit > promotionWare.full_credit_number;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getPickMode() {
        return pickMode;
    }

    public void setPickMode(int pickMode) {
        this.pickMode = pickMode;
    }

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressListBean> addressList) {
        this.addressList = addressList;
    }

    public String getBannerTag() {
        return bannerTag;
    }

    public void setBannerTag(String bannerTag) {
        this.bannerTag = bannerTag;
    }

    public String getWareImageSmall() {
        return wareImageSmall;
    }

    public void setWareImageSmall(String wareImageSmall) {
        this.wareImageSmall = wareImageSmall;
    }

    /**
     * False both when is_online is false and when the key is missing.
     */
    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getInnerUrl() {
        return innerUrl;
    }

    public void setInnerUrl(String innerUrl) {
        this.innerUrl = innerUrl;
    }

    public String getPinButton() {
        return pinButton;
    }

    public void setPinButton(String pinButton) {
        this.pinButton = pinButton;
    }

    public int getWareId() {
        return wareId;
    }

    public void setWareId(int wareId) {
        this.wareId = wareId;
    }

    public String getWareUnit() {
        return wareUnit;
    }

    public void setWareUnit(String wareUnit) {
        this.wareUnit = wareUnit;
    }

    public int getWareType() {
        return wareType;
    }

    public void setWareType(int wareType) {
        this.wareType = wareType;
    }

    public List<String> getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(List<String> bannerImg) {
        this.bannerImg = bannerImg;
    }

    public WareNature getNature() {
        return nature;
    }

    public void setNature(WareNature nature) {
        this.nature = nature;
    }

    public String getTitleBrand() {
        return titleBrand;
    }

    public void setTitleBrand(String titleBrand) {
        this.titleBrand = titleBrand;
    }

    public String getTitleDescription() {
        return titleDescription;
    }

    public void setTitleDescription(String titleDescription) {
        this.titleDescription = titleDescription;
    }

    public PriceGroupBean getPriceGroupBean() {
        return priceGroupBean;
    }

    public void setPriceGroupBean(PriceGroupBean priceGroupBean) {
        this.priceGroupBean = priceGroupBean;
    }

    public GradingOption getGradingOption() {
        return gradingOption;
    }

    public void setGradingOption(GradingOption gradingOption) {
        this.gradingOption = gradingOption;
    }

    public List<ServiceShowBean> getServiceShowBean() {
        return serviceShowBean;
    }

    public void setServiceShowBean(List<ServiceShowBean> serviceShowBean) {
        this.serviceShowBean = serviceShowBean;
    }

    public PictureShowBean getPictureShowBean() {
        return pictureShowBean;
    }

    public void setPictureShowBean(PictureShowBean pictureShowBean) {
        this.pictureShowBean = pictureShowBean;
    }

    public ButtonLabelBean getButtonLabelBean() {
        return buttonLabelBean;
    }

    public void setButtonLabelBean(ButtonLabelBean buttonLabelBean) {
        this.buttonLabelBean = buttonLabelBean;
    }

    public List<ProductAttributeBean> getProductAttributeBean() {
        return productAttributeBean;
    }

    public void setProductAttributeBean(List<ProductAttributeBean> productAttributeBean) {
        this.productAttributeBean = productAttributeBean;
    }

    public String getWareUrl() {
        return wareUrl;
    }

    public void setWareUrl(String wareUrl) {
        this.wareUrl = wareUrl;
    }

    public ActivityWareModel getActivityWare() {
        return activityWare;
    }

    public void setActivityWare(ActivityWareModel activityWare) {
        this.activityWare = activityWare;
    }

    /**
     * Activity data from activity_ware. The start and end times are kept as the strings sent,
     * beside the numeric endTimestamp.
     */
    public static class ActivityWareModel {
        @SerializedName("module_no")
        private int moduleNumber;
        @SerializedName("activity_name")
        private String activityName;

        @SerializedName("start_time")
        private String startTime;
        @SerializedName("end_time")
        private String endTime;
        @SerializedName("tags")
        private List<String> tagImages;
        private String icon;
        /**
         * An int, so a value above 2147483647 does not fit, and Gson rejects it rather than
         * truncating.
         */
        @SerializedName("end_timestamp")
        private int endTimestamp;

        public int getModuleNumber() {
            return moduleNumber;
        }

        public void setModuleNumber(int moduleNumber) {
            this.moduleNumber = moduleNumber;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<String> getTagImages() {
            return tagImages;
        }

        public void setTagImages(List<String> tagImages) {
            this.tagImages = tagImages;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getEndTimestamp() {
            return endTimestamp;
        }

        public void setEndTimestamp(int endTimestamp) {
            this.endTimestamp = endTimestamp;
        }
    }

    public static class ButtonLabelBean {
        @SerializedName("enable")
        private int enableClick;
        @SerializedName("state")
        private String stateDescription;
        //means that maybe add some more message to the end of description;
        @Nullable
        private String remark;
        //action type for click callback
        private int action;

        /**
         * Null when the JSON has no remark, so append it to the state text only after a check.
         */
        @Nullable
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getEnableClick() {
            return enableClick;
        }

        public void setEnableClick(int enableClick) {
            this.enableClick = enableClick;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getStateDescription() {
            return stateDescription;
        }

        public void setStateDescription(String stateDescription) {
            this.stateDescription = stateDescription;
        }
    }

    /**
     * The remaining quantity and its ratio from surplus and surplus_ratio, both whole numbers, so
     * a fractional ratio would fail to parse.
     */
    public static class LimitBean {
        @SerializedName("surplus")
        private int remainNum;
        @SerializedName("surplus_ratio")
        private int remainRatio;

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public int getRemainRatio() {
            return remainRatio;
        }

        public void setRemainRatio(int remainRatio) {
            this.remainRatio = remainRatio;
        }
    }

    /**
     * Banner label data: bannerJumpUrl takes url or, through Gson's alternate names, rule_url. If
     * both keys appear, the one read last in the JSON wins.
     */
    public static class PictureShowBean {
        @SerializedName(value = "url", alternate = "rule_url")
        private String bannerJumpUrl;
        /**
         * 标签样式类型
         */
        private String type;

        @SerializedName("string")
        private String buttonLabel;

        private String background;
        /**
         * 标签类型(1:预示门店可试菜,2:限量,3:普通限时)
         */
        @SerializedName("form")
        private int form;
        /**
         * These are the three form values from the comment above. A missing form key leaves 0,
         * which matches none of them.
         */
        public static final int FORM_FORESHOW = 1;
        public static final int FORM_LIMIT_COUNT = 2;
        public static final int FORM_LIMIT_NORMAL = 3;

        @SerializedName("limit")
        private int limit;

        /**
         * A long, so unlike the int fields it can hold values past 2147483647.
         */
        private long timed;

        private String tip;

        public String getBannerJumpUrl() {
            return bannerJumpUrl;
        }

        public void setBannerJumpUrl(String bannerJumpUrl) {
            this.bannerJumpUrl = bannerJumpUrl;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getTimed() {
            return timed;
        }

        public void setTimed(long timed) {
            this.timed = timed;
        }

        public String getButtonLabel() {
            return buttonLabel;
        }

        public void setButtonLabel(String buttonLabel) {
            this.buttonLabel = buttonLabel;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public int getForm() {
            return form;
        }

        public void setForm(int form) {
            this.form = form;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }

    /**
     * Each entry of service_zone, with title and description keys matched by field name.
     */
    public static class ServiceShowBean {
        private String title;
        private String description;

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
    }

    /**
     * One entry of GradingOption.kind: a number paired with its text.
     */
    public static class GradingKind {
        private int num;
        private String text;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * The text and link that GradingOption.way points to.
     */
    public static class GradingWay {
        private String text;
        private String url;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * The grading_label block: a title, one GradingWay and a list of GradingKind entries, each
     * null when absent.
     */
    public static class GradingOption {
        private String title;
        private GradingWay way;
        private List<GradingKind> kind;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public GradingWay getWay() {
            return way;
        }

        public void setWay(GradingWay way) {
            this.way = way;
        }

        public List<GradingKind> getKind() {
            return kind;
        }

        public void setKind(List<GradingKind> kind) {
            this.kind = kind;
        }
    }

    /**
     * Its fields are named in snake case, so they match the JSON keys directly. isCreaditWareStyle
     * compares full_credit_limit against full_credit_number.
     */
    public static class PromotionWareBean {
        private int full_credit_limit;
        private int full_credit_number;
        private int kind;

        public int getKind() {
            return kind;
        }

        public void setKind(int kind) {
            this.kind = kind;
        }

        public int getFull_credit_number() {
            return full_credit_number;
        }

        public void setFull_credit_number(int full_credit_number) {
            this.full_credit_number = full_credit_number;
        }

        public int getFull_credit_limit() {
            return full_credit_limit;
        }

        public void setFull_credit_limit(int full_credit_limit) {
            this.full_credit_limit = full_credit_limit;
        }

    }


    /**
     * A pickup entry with hold_date and address, both kept as the strings sent.
     */
    public static class TuanAddressBean {
        @SerializedName("hold_date")
        private String tuanDate;

        @SerializedName("address")
        private String tuanAddress;

        public String getTuanDate() {
            return tuanDate;
        }

        public void setTuanDate(String tuanDate) {
            this.tuanDate = tuanDate;
        }

        public String getTuanAddress() {
            return tuanAddress;
        }

        public void setTuanAddress(String tuanAddress) {
            this.tuanAddress = tuanAddress;
        }
    }

    /**
     * A store entry: short_name fills name and address fills description.
     */
    public static class AddressListBean {
        @SerializedName("short_name")
        private String name;
        @SerializedName("address")
        private String description;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
