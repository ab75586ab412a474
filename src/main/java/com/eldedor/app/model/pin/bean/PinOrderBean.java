/*
 * Maps one order response through Gson: a status code and text, delivery contact fields, ware data
 * as both a list and a single item, share and button data, several payment amounts and int flags,
 * and optional presale and grading sections. Integer status codes and two String type constants
 * are declared for callers to compare against parsed fields; no method in these classes makes that
 * comparison. Every accessor is a plain get or set with no validation, and nested objects or lists
 * are null whenever their key is missing.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PinOrderBean {
    /**
     * The order's own id; payOrderId is a separate value read from pay_order_id.
     */
    @SerializedName("order_id")
    private int orderId;


    /**
     * 组订单 去支付
     */
    public static final int STATUS_WATTING_PAY = 3;
    /**
     * 申请中
     */
    public static final int STATUS_REFUND_APPLY = 7;

    /**
     * 退款成功
     */
    public static final int STATUS_REFUND = 4;
    /**
     * 打款中
     */
    public static final int STATUS_REFUNDING = 5;
    /**
     * 退款失败
     */
    public static final int STATUS_REFUND_FAIL = 6;

    /**
     * The status codes run 0 to 7 with no gaps but are declared out of numeric order; a status
     * outside that range matches none of them.
     */
    public static final int STATUS_CANCELED = 1;

    public static final int STATUS_PAYED = 0;

    /**
     * 订单过期
     */
    public static final int STATUS_EXPIRED = 2;


    /**
     * Has no annotation, so the key is status; it is a plain int with no check against the
     * constants, and because 0 is both the Java default and STATUS_PAYED, a response without a
     * status key reads the same as one with status 0.
     */
    private int status;

    @SerializedName("status_text")
    private String statusText;

    @SerializedName("express_name")
    private String expressName;

    @SerializedName("express_address")
    private String expressAddress;

    @SerializedName("express_mobile")
    private String expressMobile;

    @SerializedName("shop_url")
    private String shopUrl;

    /**
     * Separate from the single ware field; the two are parsed from different keys and are not kept
     * in step.
     */
    @SerializedName("ware_list")
    private List<WareBean> wareList;

    /**
     * Null unless the presale key is present; isPresale is a separate int and is not derived from
     * this object.
     */
    @SerializedName("presale")
    private PresaleBean presaleBean;

    /**
     * These fields have no annotation, so with Gson's default naming their keys are date, share
     * and money.
     */
    private String date;
    private PinOrderShareBean share;
    private float money;
    @SerializedName("pay_kind")
    private String payKind;
    /**
     * The amount fields here are independent floats; nothing in the class checks that downPayment,
     * couponMoney or balanceMoney add up to payMoney or money.
     */
    @SerializedName("down_payment")
    private float downPayment;
    @SerializedName("pay_money")
    private float payMoney;
    @SerializedName("pay_order_id")
    private int payOrderId;
    @SerializedName("coupon_money")
    private float couponMoney;
    @SerializedName("balance_money")
    private float balanceMoney;
    /**
     * isBalance, isPresale, payAble, isTuan and isPaid are plain ints; the class assigns no
     * meaning to particular values and converts none of them to booleans.
     */
    @SerializedName("is_balance")
    private int isBalance;
    @SerializedName("is_presale")
    private int isPresale;
    @SerializedName("payable")
    private int payAble;
    /**
     * An order-level price held apart from the price in each WareBean; no method sums ware prices
     * into it.
     */
    private float price;
    @SerializedName("refund_fee")
    private float refundFee;
    /**
     * Kept as the raw string, like createTime, with no parsing into a date.
     */
    @SerializedName("refund_time")
    private String refundTime;
    @SerializedName("is_tuan")
    private int isTuan;

    @SerializedName("pay_text")
    private String payText;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("is_paid")
    private int isPaid;
    /**
     * Declared beside tipsType, but no method here compares the two, so the constant has effect
     * only where a caller uses it.
     */
    public static final String TEXT_TYPE_APPLY = "grading";
    /**
     * tipsType and tips are independent strings; tips is filled from a key named tips by default
     * naming.
     */
    @SerializedName("tips_type")
    private String tipsType;
    private String tips;
    /**
     * Order follows the JSON array; null when the key is missing, empty for an empty array.
     */
    @SerializedName("button_list")
    private List<PinOrderButtonBean> buttonList;
    /**
     * Read from the grading key; null when that key is absent.
     */
    @SerializedName("grading")
    private InstallOrderBean installOrderBean;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public float getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(float balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public int getIsTuan() {
        return isTuan;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setIsTuan(int isTuan) {
        this.isTuan = isTuan;
    }

    public int getIsBalance() {
        return isBalance;
    }

    public void setIsBalance(int isBalance) {
        this.isBalance = isBalance;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<WareBean> getWareList() {
        return wareList;
    }

    public void setWareList(List<WareBean> wareList) {
        this.wareList = wareList;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    /**
     * One ware line: price is a float but orginalPrice is an int, so the two differ in type when
     * compared or displayed.
     */
    public static class WareBean {
        @SerializedName("image_url")
        private String imageUrl;
        private String title;
        private String nature;
        private float price;
        /**
         * The key keeps the same spelling as the field; as an int, this field makes Gson reject a
         * fractional value such as 12.5 and fail the parse.
         */
        @SerializedName("orginal_price")
        private int orginalPrice;
        private String unit;
        /**
         * Null when the key is missing; an empty JSON array gives an empty list.
         */
        private List<String> tags;
        @SerializedName("tuan_total")
        private int tuanTotal;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNature() {
            return nature;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getOrginalPrice() {
            return orginalPrice;
        }

        public void setOrginalPrice(int orginalPrice) {
            this.orginalPrice = orginalPrice;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getTuanTotal() {
            return tuanTotal;
        }

        public void setTuanTotal(int tuanTotal) {
            this.tuanTotal = tuanTotal;
        }

        /**
         * Lists every field except tags; a null string prints as null inside the quotes.
         */
        @Override
        public String toString() {
            return "WareBean{" +
                    "imageUrl='" + imageUrl + '\'' +
                    ", title='" + title + '\'' +
                    ", nature='" + nature + '\'' +
                    ", price=" + price +
                    ", orginalPrice=" + orginalPrice +
                    ", unit='" + unit + '\'' +
                    ", tuanTotal=" + tuanTotal +
                    '}';
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }

    public WareBean getWare() {
        return ware;
    }

    public void setWare(WareBean ware) {
        this.ware = ware;
    }

    /**
     * Declared after its accessors with no annotation, so it is read from a key named ware.
     */
    private WareBean ware;

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressMobile() {
        return expressMobile;
    }

    public void setExpressMobile(String expressMobile) {
        this.expressMobile = expressMobile;
    }

    public String getExpressAddress() {
        return expressAddress;
    }

    public void setExpressAddress(String expressAddress) {
        this.expressAddress = expressAddress;
    }

    public int getIsPresale() {
        return isPresale;
    }

    public void setIsPresale(int isPresale) {
        this.isPresale = isPresale;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public PinOrderShareBean getShare() {
        return share;
    }

    public void setShare(PinOrderShareBean share) {
        this.share = share;
    }

    public List<PinOrderButtonBean> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<PinOrderButtonBean> buttonList) {
        this.buttonList = buttonList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayKind() {
        return payKind;
    }

    public void setPayKind(String payKind) {
        this.payKind = payKind;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(float couponMoney) {
        this.couponMoney = couponMoney;
    }

    public float getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(float refundFee) {
        this.refundFee = refundFee;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public float getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(float downPayment) {
        this.downPayment = downPayment;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    public int getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(int payOrderId) {
        this.payOrderId = payOrderId;
    }

    public int getPayAble() {
        return payAble;
    }

    public void setPayAble(int payAble) {
        this.payAble = payAble;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public String getPayText() {
        return payText;
    }

    public void setPayText(String payText) {
        this.payText = payText;
    }

    public PinOrderBean.PresaleBean getPresaleBean() {
        return presaleBean;
    }

    public void setPresaleBean(PinOrderBean.PresaleBean presaleBean) {
        this.presaleBean = presaleBean;
    }

    public InstallOrderBean getInstallOrderBean() {
        return installOrderBean;
    }

    public void setInstallOrderBean(InstallOrderBean installOrderBean) {
        this.installOrderBean = installOrderBean;
    }

    /**
     * Parsed from the grading key; installNum keeps grading_num as a String, unlike
     * InstallmentDetailBean, which reads a key of the same name as an int.
     */
    public static class InstallOrderBean {

        @SerializedName("grading_num")
        private String installNum;
        /**
         * The nested button object, null when the button key is missing.
         */
        @SerializedName("button")
        private ButtonBean buttonBean;

        public ButtonBean getButtonBean() {
            return buttonBean;
        }

        public void setButtonBean(ButtonBean buttonBean) {
            this.buttonBean = buttonBean;
        }

        public String getInstallNum() {
            return installNum;
        }

        public void setInstallNum(String installNum) {
            this.installNum = installNum;
        }

        public static class ButtonBean {
            /**
             * No method here compares type with this constant; type holds whatever string the
             * response sends.
             */
            public static final String BUTTON_TYPE_APPLY = "apply";

            /**
             * These three fields have no annotation, so their keys are title, url and type.
             */
            private String title;
            private String url;
            private String type;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }


    /**
     * Two stage objects, either of which is null when its key is missing; toString then prints
     * null for that stage.
     */
    public static class PresaleBean {

        @Override
        public String toString() {
            return "PresaleBean{" +
                    "stageFirst=" + stageFirst +
                    ", stageSecond=" + stageSecond +
                    '}';
        }

        /**
         * Keys stage_first and stage_second map to the same item type, so both stages share one
         * set of fields.
         */
        @SerializedName("stage_first")
        private PresaleBeanItem stageFirst;
        @SerializedName("stage_second")
        private PresaleBeanItem stageSecond;

        public PresaleBeanItem getStageFirst() {
            return stageFirst;
        }

        public void setStageFirst(PresaleBeanItem stageFirst) {
            this.stageFirst = stageFirst;
        }

        public PresaleBeanItem getStageSecond() {
            return stageSecond;
        }

        public void setStageSecond(PresaleBeanItem stageSecond) {
            this.stageSecond = stageSecond;
        }

        /**
         * One presale stage; its status is a separate int from the order status and is not tied to
         * the STATUS constants by any code here.
         */
        public static class PresaleBeanItem {

            private float money;
            private float deduction;
            private String tips;
            private int status;
            /**
             * The only annotated field in this item; money, deduction, tips and status use their
             * own names as keys.
             */
            @SerializedName("status_text")
            private String statusText;

            public float getMoney() {
                return money;
            }

            public void setMoney(float money) {
                this.money = money;
            }

            public float getDeduction() {
                return deduction;
            }

            public void setDeduction(float deduction) {
                this.deduction = deduction;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getStatusText() {
                return statusText;
            }

            public void setStatusText(String statusText) {
                this.statusText = statusText;
            }

            /**
             * Prints every field of the stage; null strings appear as null inside the quotes.
             */
            @Override
            public String toString() {
                return "PresaleBeanItem{" +
                        "money=" + money +
                        ", deduction=" + deduction +
                        ", tips='" + tips + '\'' +
                        ", status=" + status +
                        ", statusText='" + statusText + '\'' +
                        '}';
            }
        }
    }
}
