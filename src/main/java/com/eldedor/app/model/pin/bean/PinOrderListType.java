/*
 * Maps the numeric codes of the order list tabs (0, 5, 10, 15) to constants that also carry a
 * display label in typeString.
 */
package com.eldedor.app.model.pin.bean;

import androidx.annotation.Nullable;

public enum PinOrderListType {

    All(0, "全部"), PAY(5, "待支付"), PAID(10, "待核销/收货"), REFUND(15, "退款/售后");

    public final String typeString;
    public final int typeCode;

    PinOrderListType(int typeCode, String typeString) {
        this.typeString = typeString;
        this.typeCode = typeCode;
    }

    /**
     * Scans values() one by one; any other code, for example 3, returns null.
     */
    @Nullable
    public static PinOrderListType getTypeByCode(int code) {
        for (PinOrderListType type : PinOrderListType.values()) {
            if (code == type.typeCode) return type;
        }
        return null;
    }
}
