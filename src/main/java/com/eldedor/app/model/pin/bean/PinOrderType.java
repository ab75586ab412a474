/*
 * Order kinds whose integer code is their declaration position, from NORMAL at 0 to SECOND at 5,
 * so reordering or inserting constants changes what every code means.
 */
package com.eldedor.app.model.pin.bean;

import androidx.annotation.Nullable;

public enum PinOrderType {
    /* 普通订单 */
    NORMAL,
    /* 子订单 */
    SUB_ORDER,
    /* 预售订单 */
    PRE_ORDER,
    /* 单独购买订单 */
    ALONE,
    /* 拼团订单 */
    TUAN,
    /* 阶梯订单 */
    SECOND,
    ;


    /**
     * Codes outside 0 to 5 return null.
     */
    @Nullable
    public static PinOrderType getTypeByCode(int code) {
        for (PinOrderType type : PinOrderType.values()) {
            if (code == type.ordinal()) return type;
        }
        return null;
    }
}
