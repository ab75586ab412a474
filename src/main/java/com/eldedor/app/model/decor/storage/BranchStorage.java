/*
 * Keeps the branch list in memory only: the Context is ignored, nothing is persisted, and
 * getBranchList returns null until a list reference is set.
 */
package com.eldedor.app.model.decor.storage;

import android.content.Context;

import com.eldedor.app.model.decor.bean.BranchBean;

import java.util.List;

public class BranchStorage {

    private List<BranchBean> mBranchList;

    public BranchStorage(Context context) {
    }

    public List<BranchBean> getBranchList() {
        return mBranchList;
    }

    public void setBranchList(List<BranchBean> mBranchList) {
        this.mBranchList = mBranchList;
    }
}
