/*
 * Carries the four strings a share needs, copied once from a GetWaresResponseBean at construction
 * and editable afterwards through plain setters.
 */
package com.eldedor.app.model.pin.bean;

import com.eldedor.app.model.pin.api.bean.GetWaresResponseBean;

public class ShareBean {
    private String Title;//分享标题
    private String Description;//分享描述
    private String IconURL;//分享的图标
    private String LinkURL;//分享链接

    /**
     * Copies the response's share title, description, icon and link in one pass, so a null bean
     * throws NullPointerException here and nothing is set.
     */
    public ShareBean(GetWaresResponseBean bean) {
        Title = bean.getShareTitle();
        Description = bean.getShareDescription();
        IconURL = bean.getIconURL();
        LinkURL = bean.getShareLinkURL();
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getIconURL() {
        return IconURL;
    }

    public void setIconURL(String iconURL) {
        IconURL = iconURL;
    }

    public String getLinkURL() {
        return LinkURL;
    }

    public void setLinkURL(String linkURL) {
        LinkURL = linkURL;
    }
}
