/*
 * Turns the integer status code of an order into one of these constants; several neighbouring
 * codes collapse to one state, and only UNKNOWN has no code of its own.
 */
package com.eldedor.app.model.pin.bean;

import androidx.annotation.NonNull;

public enum PinOrderStatus {
    PAY(),       /* 待支付 */
    PAID(),      /* 已支付 待核销/收货 */
    HE_XIAO(),   /* 已支付，预约中 待核销/收货 */
    HE_XIAO_OK(),/* 待评论 已核销/收货 */
    INVALID(),   /* 订单失效 无 */
    PINING(),    /* 拼单中 待核销/收货 只有一个状态 */
    PIN_FAILED(),
    PIN_SUCCESS(),
    REFUNDING(),        /* 退款中 待核销/收货 */
    REFUND_SUCCESS(),   /* 退款成功 已退款/售后 */
    REFUND_FAILED(),    /* 退款失败 待核销/收货/退款/售后 */
    CANCELED(),
    WAIT_DELIVER,       /* 等待配送 */
    DELIVERING,         /* 配送中 待收货 */
    RECEIVED,           /* 已收货确认 待评论 */
    UNKNOWN(),
    ;

    /**
     * Never returns null: codes in the listed cases map to their state, so 21 gives PAID and 61
     * gives REFUND_SUCCESS, while anything else, including gaps such as 23 or negative values,
     * falls to UNKNOWN. The 25 to 27 delivery cases come after 80 in the switch, but the order of
     * cases does not change the result.
     */
    @NonNull
    public static PinOrderStatus getPinOrderStatusByCode(int code) {
        switch (code) {
            case 0:
            case 1:
            case 2:
                return PAY;
            case 20:
            case 21:
            case 22:
                return PAID;
            case 30:
                return HE_XIAO;
            case 31:
                return HE_XIAO_OK;
            case 32:
                return INVALID;
            case 40:
                return PINING;
            case 41:
                return PIN_FAILED;
            case 42:
                return PIN_SUCCESS;
            case 50:
            case 51:
            case 52:
                return REFUNDING;
            case 60:
            case 61:
            case 62:
                return REFUND_SUCCESS;
            case 70:
            case 71:
            case 72:
                return REFUND_FAILED;
            case 80:
                return CANCELED;
            case 25:
                return WAIT_DELIVER;
            case 26:
                return DELIVERING;
            case 27:
                return RECEIVED;
            default:
                return UNKNOWN;
        }
    }
}
