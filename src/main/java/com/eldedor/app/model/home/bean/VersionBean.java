/*
 * Carries an app version string, its download link and an int force flag, filled by Gson and also
 * settable.
 */
package com.eldedor.app.model.home.bean;

import com.google.gson.annotations.SerializedName;

public class VersionBean {
    /**
     * Kept as a plain string, so any version comparison is left to the caller.
     */
    private String version;

    @SerializedName("download_link")
    private String downloadLink;

    /**
     * 1 when the update is forced.
     */
    @SerializedName("is_force")
    private int force;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }
}
