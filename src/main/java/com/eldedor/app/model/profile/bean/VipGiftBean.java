package com.eldedor.app.model.profile.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The gift of a VIP order: where and when it is handed out (coordinate "latitude,longitude") and
 * its status: 0 not signed in at the event, 1 signed in, 2 refunded, 3 gift applied.
 */
public class VipGiftBean {
    @SerializedName("banner")
    private String banner;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("hold_date")
    private String holdDate;
    @SerializedName("address")
    private String address;
    @SerializedName("coordinate")
    private String coordinate;
    @SerializedName("status")
    private int status;
    @SerializedName("issue_id")
    private int issueId;

    public String getBanner() {
        return banner;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getHoldDate() {
        return holdDate;
    }

    public String getAddress() {
        return address;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public int getStatus() {
        return status;
    }

    public int getIssueId() {
        return issueId;
    }
}
