/*
 * Gson-mapped summary of unread items: counts and preview messages for the system and activity
 * inboxes, each bound to its JSON key by @SerializedName. When a key is absent from the JSON, the
 * count keeps 0 and the message keeps null.
 */
package com.eldedor.app.model.inbox.bean;

import com.google.gson.annotations.SerializedName;

public class UnreadBean {

    @SerializedName("system")
    private int systemUnreadCount;
    /**
     * The JSON key "activity" fills eventUnreadCount, which matches the event inbox that
     * InboxLogic queries from the activity endpoint.
     */
    @SerializedName("activity")
    private int eventUnreadCount;
    @SerializedName("system_message")
    private String systemMessage;
    @SerializedName("activity_message")
    private String activityMessage;

    public int getSystemUnreadCount() {
        return systemUnreadCount;
    }

    public void setSystemUnreadCount(int systemUnreadCount) {
        this.systemUnreadCount = systemUnreadCount;
    }

    public int getEventUnreadCount() {
        return eventUnreadCount;
    }

    public void setEventUnreadCount(int eventUnreadCount) {
        this.eventUnreadCount = eventUnreadCount;
    }

    public String getSystemMessage() {
        return systemMessage;
    }

    public void setSystemMessage(String systemMessage) {
        this.systemMessage = systemMessage;
    }

    /**
     * Holds the "activity_message" key; unlike the count, it keeps the JSON's activity naming.
     */
    public String getActivityMessage() {
        return activityMessage;
    }

    public void setActivityMessage(String activityMessage) {
        this.activityMessage = activityMessage;
    }

}
