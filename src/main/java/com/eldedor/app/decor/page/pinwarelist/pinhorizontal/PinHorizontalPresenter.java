/*
 * Loads the category sort list once and hands it to the horizontal view. The first start shows a
 * loading indicator and requests the list. On success the indicator is hidden and showWare builds
 * the tabs. On failure only the indicator is hidden.
 */
package com.eldedor.app.decor.page.pinwarelist.pinhorizontal;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.pinwarelist.PinWareListContract;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

public class PinHorizontalPresenter extends BasePresenter implements PinWareListContract.HorizontalPresenter {

    private PinWareListContract.HorizontalView mView;

    private PinInterface mPinInterface;
    public PinHorizontalPresenter(PinWareListContract.HorizontalView view) {
        this.mView = view;
        mPinInterface = ModelFactory.getPinService();
    }


    @Override
    protected void start(boolean isFirstLoad) {
        // Later starts skip the request, so tabs built on the first load are kept.
        if (isFirstLoad) {
            getPinData();
        }
    }

    private void getPinData() {
        mView.showLoadingIndicator("加载中...");
        mPinInterface.getPinSortList(new PinInterface.PinSortCallBack() {
            @Override
            public void onSuccess(@NonNull PinWareSortListBean pinWareTitleListBean) {
                // The callback can arrive after the view is gone; the noActive check stops any UI
                // call then.
                if (mView.noActive()){
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showWare(pinWareTitleListBean);
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()){
                    return;
                }
                // No message is shown on failure, so the page is left without tabs.
                mView.hideLoadingIndicator();
            }
        });


    }
}
