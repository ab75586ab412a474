package com.eldedor.app.decor.page.login.event;

/**
 * 进入登录页面事件
 *
 */
public class LoginPageEnterEvent {
}
