/*
 * Immutable event holding one state code; LoginActivity acts on 194 and 196 and ignores any other
 * code.
 */
package com.eldedor.app.decor.page.login.event;

/**
 * 登录页切换事件: 194 回到验证码登录, 196 去绑定手机号
 */
public class LoginStatusChangeEvent {
    private final int state;

    public LoginStatusChangeEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
