/*
 * Loads the vertical sort categories and hands the view the wares of the one category at the index
 * given at construction. start fetches only on a lazy load. The loaded flag blocks repeat requests
 * until destroyView resets it. Results arriving after the view is inactive are dropped.
 */
package com.eldedor.app.decor.page.pinwarelist.pinvertical.vertical;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.pinwarelist.PinWareListContract;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

import java.util.List;

public class VerticalPresenter extends BasePresenter implements PinWareListContract.VerticalSortMainPresenter {

  protected int mPosition;
  /**
   * Set only after a successful fetch, even when nothing was rendered; a failure leaves it false,
   * so the next call retries.
   */
  protected boolean loaded = false;
  protected PinWareListContract.VerticalSortMainView mView;
  protected PinInterface mPinInterface;

  public VerticalPresenter(PinWareListContract.VerticalSortMainView view, int position) {
    mView = view;
    mPosition = position;
    mPinInterface = ModelFactory.getPinService();
  }

  @Override
  protected void start(boolean lazyLoad) {
    if (lazyLoad) {
      fetchVerticalSortWare();
    }
  }

  @Override
  public void clickBanner(int position) {

  }

  @Override
  public void fetchVerticalSortWare() {
    // already loaded
    if (loaded) {
      return;
    }
    mView.showLoadingIndicator("加载中...");
    mPinInterface.getVerticalList(new PinInterface.PinVerticalList(){
      @Override
      public void onSuccess(@NonNull List<PinWareSortListBean.WareSortBean> data) {
        if (mView.noActive()) {
          return;
        }
        mView.hideLoadingIndicator();
        // Example: with three categories and mPosition 3, the index check fails and nothing
        // renders, but loaded still becomes true.
        if (Empty.isNotEmpty(data) && mPosition < data.size()) {
          mView.render(data.get(mPosition).getPinWares());
        }
        loaded = true;
      }

      @Override
      public void onFailed(int errCode, @NonNull String err) {
        if (mView.noActive()) {
          return;
        }
        // Failure clears the indicator and shows the error text but leaves loaded false.
        mView.hideLoadingIndicator();
        mView.showMessage(err);
      }
    });
  }

  @Override
  public void destroyView() {
    // Cleared before the superclass teardown, so a recreated view fetches again instead of staying
    // empty.
    loaded = false;
    super.destroyView();
  }
}
