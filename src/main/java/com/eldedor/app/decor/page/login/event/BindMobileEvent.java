/*
 * Immutable event carrying a WeChat account's avatar, nickname, openid and unionId. All four
 * values are set once in the constructor, are read back unchanged through the getters, and none is
 * checked for null.
 */
package com.eldedor.app.decor.page.login.event;

/**
 * 微信账号待绑定手机号事件, 带微信的头像、昵称、openid 和 unionId
 */
public class BindMobileEvent {
    private final String avatar;
    private final String nickname;
    private final String openid;
    private final String unionId;

    public BindMobileEvent(String avatar, String nickname, String openid, String unionId) {
        this.avatar = avatar;
        this.nickname = nickname;
        this.openid = openid;
        this.unionId = unionId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionId() {
        return unionId;
    }
}
