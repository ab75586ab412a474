/*
 * Pairs an int code with a VipBean. Both are set through the constructor and can be replaced later
 * by the setters; the class carries no JSON annotations.
 */
package com.eldedor.app.model.profile.bean;

public class VipCodeBean {
    private int mCode;
    private VipBean mVipBean;

    public VipCodeBean(int code, VipBean vipBean) {
        mCode = code;
        mVipBean = vipBean;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public VipBean getVipBean() {
        return mVipBean;
    }

    public void setVipBean(VipBean mVipBean) {
        this.mVipBean = mVipBean;
    }
}
