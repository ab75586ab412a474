/*
 * Carries the mobile number typed on the login page. getMobile substitutes an empty string
 * whenever ValidateKit.assertEmpty reports the stored value empty.
 */
package com.eldedor.app.decor.page.login.event;

import com.pelredex.eldedor.kit.validate.ValidateKit;

/**
 * 登录页手机号变更事件
 *
 */

public class MobileChangeEvent {
    private String mobile;

    public MobileChangeEvent(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return ValidateKit.assertEmpty(mobile) ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
