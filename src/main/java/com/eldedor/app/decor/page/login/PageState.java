/*
 * Lists six login page states, each with a number from 0 to 5 and a Chinese label.
 */
package com.eldedor.app.decor.page.login;

public enum PageState {

    STATE_LOGIN_DEFAULT(0, "登录页首页"),
    STATE_LOGIN_PASSWORD_FREE_FIRST(1, "首次免密登录"),
    STATE_LOGIN_REGISTER(2, "注册页"),
    STATE_LOGIN_FORGET_PASSWORD(3, "忘记密码页"),
    STATE_LOGIN_PASSWORD_FREE(4, "免密登录页"),
    STATE_LOGIN_PASSWORD(5, "密码登录页");

    int state;
    String name;

    PageState(int state, String name) {
        this.state = state;
        this.name = name;
    }

    /**
     * Ignores the constant it is called on and searches all values() for targetState. For example,
     * 5 gives the label of STATE_LOGIN_PASSWORD, and an unknown number gives fallback text.
     */
    String getNameByState(int targetState) {
        for (PageState pageState : PageState.values()) {
            if (targetState == pageState.state) return pageState.name;
        }
        return "没有找到对应页面";
    }
}
