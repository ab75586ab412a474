/*
 * Holds the comment list that Gson reads from the JSON "data" key into the private field, which
 * stays null when that key is absent.
 */
package com.eldedor.app.model.store.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProprietorCommentWrapper {
    @SerializedName("data")
    private List<ProprietorCommentBean> mProprietorCommentList;

    public List<ProprietorCommentBean> getProprietorCommentList() {
        return mProprietorCommentList;
    }

    public void setProprietorCommentList(List<ProprietorCommentBean> proprietorCommentList) {
        mProprietorCommentList = proprietorCommentList;
    }
}
