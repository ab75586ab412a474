/*
 * Persists the launch mode and the last selected branch in a private SharedPreferences file named
 * misc. The single instance is built lazily through Holder the first time getInstance runs, from
 * BaseLogic's context, which must be available by then. Setters use apply, so later reads see new
 * values at once while the disk write finishes in the background.
 */
package com.eldedor.app.model.decor.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.decor.bean.BranchBean;

public class MiscStorage {

    private SharedPreferences mSharedPreferences;


    public static MiscStorage getInstance() {
        return MiscStorage.Holder.INSTANCE;
    }

    private MiscStorage(Context context) {
        mSharedPreferences = context.getApplicationContext().getSharedPreferences("misc", Context.MODE_PRIVATE);
    }

    public int getLaunchMode() {
        return mSharedPreferences.getInt("launch_mode", 0);
    }

    public void setLaunchMode(int mode) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("launch_mode", mode);
        editor.apply();
    }

    //最近选中的城市
    @Nullable
    public BranchBean getSelectedBranch() {
        // A stored id of 0, which is also the default when nothing was saved, means no selection,
        // so saving a bean whose id is 0 makes this return null. Missing names fall back to the
        // placeholder strings.
        int selectedBranchId = getSelectedBranchId();
        if (selectedBranchId != 0) {
            BranchBean selectedBean = new BranchBean();
            selectedBean.setBranchId(mSharedPreferences.getInt("selected_branch_id", 0));
            selectedBean.setChineseName(mSharedPreferences.getString("selected_branch_chinese_name", "未知"));
            selectedBean.setFullName(mSharedPreferences.getString("selected_branch_full_name", "Unknown"));
            selectedBean.setShortName(mSharedPreferences.getString("selected_branch_short_name", "Unknown"));
            return selectedBean;
        } else {
            return null;
        }

    }

    /**
     * The bean must be non-null. All four keys go into one edit, so they are applied together.
     */
    public void setSelectedBranch(BranchBean bean) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("selected_branch_id", bean.getBranchId());
        editor.putString("selected_branch_chinese_name", bean.getChineseName());
        editor.putString("selected_branch_full_name", bean.getFullName());
        editor.putString("selected_branch_short_name", bean.getShortName());
        editor.apply();
    }


    public int getSelectedBranchId() {
        return mSharedPreferences.getInt("selected_branch_id", 0);
    }

    public static class Holder {
        public static MiscStorage INSTANCE = new MiscStorage(BaseLogic.getContext());
    }
}
