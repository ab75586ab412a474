/*
 * Defines the picker's view and presenter roles. The presenter loads the open branch list and the
 * located branch. The view renders them, tracks which name is checked, and closes once a branch is
 * chosen or back is pressed.
 */
package com.eldedor.app.decor.page.branchpicker;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.decor.bean.BranchBean;

import java.util.List;

interface BranchPickerContract {

  interface View extends BaseView<Presenter> {

    Activity getActivity();

    void showCurrentBranch(String branchName);

    /**
     * Takes a branch's Chinese name, which the list compares against each row to mark the checked
     * one.
     */
    void notifyByCheckId(String checkBranch);

    void showOpenCityList(@NonNull List<BranchBean> branchBeans);

    void showError(@NonNull String msg);

    void showLocationError();

    void showCurrentLocationBranch(BranchBean branchBean);

    void close();
  }

  interface Presenter extends BasePresenterInterface {

    void onBranchSelected(BranchBean branchBean);

    void clickBackEmpty();
  }
}
