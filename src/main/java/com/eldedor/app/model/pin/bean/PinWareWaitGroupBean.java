package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

/** A group of the ware still waiting for members: its opener's name and avatar, and how many it lacks. */
public class PinWareWaitGroupBean {
    @SerializedName("group_id")
    private int groupId;
    @SerializedName("name")
    private String name;
    @SerializedName("desc")
    private String desc;
    @SerializedName("avatar")
    private String avatar;

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getAvatar() {
        return avatar;
    }
}
