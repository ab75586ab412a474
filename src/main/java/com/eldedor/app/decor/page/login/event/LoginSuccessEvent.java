package com.eldedor.app.decor.page.login.event;

/**
 * 登录成功事件
 *
 */
public class LoginSuccessEvent {
}
