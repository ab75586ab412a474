/*
 * Holds a single avatar string, read from and written to the avatar key.
 */
package com.eldedor.app.model.profile.bean;

public class AvatarBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
