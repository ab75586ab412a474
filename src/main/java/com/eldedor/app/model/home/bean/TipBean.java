/*
 * Gson reply for HomeService.checkVersionInfo, holding version_data as a VersionBean and
 * article_data as an ArticleTipBean. Either stays null when its key is absent.
 */
package com.eldedor.app.model.home.bean;

import com.google.gson.annotations.SerializedName;

public class TipBean {

    @SerializedName("version_data")
    private VersionBean versionData;
    @SerializedName("article_data")
    private ArticleTipBean articleData;

    public VersionBean getVersionData() {
        return versionData;
    }

    public void setVersionData(VersionBean versionData) {
        this.versionData = versionData;
    }

    public ArticleTipBean getArticleData() {
        return articleData;
    }

    public void setArticleData(ArticleTipBean articleData) {
        this.articleData = articleData;
    }
}
