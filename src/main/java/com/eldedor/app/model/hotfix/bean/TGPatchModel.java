/*
 * Holds two strings that Gson fills from the patch_version and download_url JSON keys; with no
 * setters, the values come only from parsing.
 */
package com.eldedor.app.model.hotfix.bean;

import com.google.gson.annotations.SerializedName;

public class TGPatchModel {

    @SerializedName("patch_version")
    private String patchVersion;

    @SerializedName("download_url")
    private String downloadUrl;

    public String getPatchVersion() {
        return patchVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
