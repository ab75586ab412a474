/*
 * Read-only share payload parsed by Gson: five string fields, each bound by @SerializedName to its
 * JSON key. There are no setters, so values only come from parsing.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

/** What sharing a ware sends: link, icon, title, description and the mini program page. */
public class PinWareShareBean {
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * The page string is passed through unchanged; an absent key leaves it null.
     */
    @SerializedName("mini_program_page")
    private String miniProgramPage;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getMiniProgramPage() {
        return miniProgramPage;
    }
}
