/*
 * Loads the picker data and saves the user's choice through the decor service. start fires two
 * lookups in parallel. One is the open branch list through a callback. The other is the located
 * branch through an RxJava Single, whose subscription is added to the base presenter's
 * disposables. mType decides whether the selected branch (0) or the selected city (any other
 * value) is read and written.
 */
package com.eldedor.app.decor.page.branchpicker;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.decor.DecorInterface;
import com.eldedor.app.model.decor.bean.BranchBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class BranchPickerPresenter extends BasePresenter implements BranchPickerContract.Presenter {

  private BranchPickerContract.View mView;
  private DecorInterface mDecorInterface;
  private int mType;

  BranchPickerPresenter(BranchPickerContract.View view, int type) {
    mView = view;
    mDecorInterface = ModelFactory.getDecorService();
    mType = type;
  }

  @Override
  public void start(boolean forceLoad) {
    // Read once before the request, so the toolbar and the checked row show the choice as it was
    // when start ran.
    final BranchBean branchBean = mType == 0 ? mDecorInterface.getSelectedBranch() : mDecorInterface.getSelectedCity();
    mDecorInterface.getOpeningBranches(new DecorInterface.GetOpenBranchesCallBack() {
      @Override
      public void onSuccess(@NonNull List<BranchBean> branchBeans) {
        if (mView.noActive()) {
          return;
        }
        mView.showCurrentBranch("当前选择城市:" + branchBean.getChineseName());
        // The current name is set before the list is shown, so the adapter marks the matching row
        // on its first bind.
        mView.notifyByCheckId(branchBean.getChineseName());
        mView.showOpenCityList(branchBeans);
      }

      @Override
      public void onFailed(int errCode, @NonNull String errMsg) {
        if (mView.noActive()) {
          return;
        }
        mView.showError(errMsg);
      }
    });

    mDecorInterface.getLocationBranch().subscribe(new SingleObserver<BranchBean>() {
      @Override
      public void onSubscribe(Disposable d) {
        useDisposable().add(d);
      }

      @Override
      public void onSuccess(BranchBean branchBean) {
        mView.showCurrentLocationBranch(branchBean);
      }

      @Override
      public void onError(Throwable e) {
        // A failed location lookup updates the header to the failure text and also shows the error
        // message.
        mView.showLocationError();
        mView.showError(e.getMessage());
      }
    });
  }

  @Override
  public void clickBackEmpty() {
    mView.close();
  }

  @Override
  public void onBranchSelected(BranchBean branchBean) {
    // Only the branch id is stored before closing. A later start reads the choice back through
    // getSelectedBranch or getSelectedCity.
    if (mType == 0) {
      mDecorInterface.setSelectedBranch(branchBean.getBranchId());
    } else {
      mDecorInterface.setSelectedCity(branchBean.getBranchId());
    }

    mView.close();
  }
}
