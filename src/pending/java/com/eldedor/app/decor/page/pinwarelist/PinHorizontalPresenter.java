/*
 * Fetches the category list when started and passes it to a HorizontalView. Success hides the
 * loading indicator and shows the wares. Failure only hides the indicator and does not show the
 * message.
 */
package com.eldedor.app.decor.page.pinwarelist;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

//横向页面的presenter
public class PinHorizontalPresenter extends BasePresenter implements PinWareListContract.HorizontalPresenter {
    private PinWareListContract.HorizontalView mView;
    private PinInterface mPinInterface;

    PinHorizontalPresenter(PinWareListContract.HorizontalView mHorizontalView){
        mView=mHorizontalView;
        mPinInterface= ModelFactory.getPinService();
    }

    @Override
    protected void start(boolean isFirstStart) {
        getPinData();
    }
    private void getPinData() {
        mPinInterface.getPinSortList(new PinInterface.PinSortCallBack() {
            @Override
            public void onSuccess(@NonNull PinWareSortListBean pinWareSortList) {
                // noActive is checked before touching the view, so a reply that arrives after the
                // view has gone inactive is dropped.
                if (!mView.noActive()) {
                    mView.hideLoadingIndicator();
                    mView.showWare(pinWareSortList);
                }
            }

            @Override
            public void onFailed(int code, @NonNull String errorMessage) {
                if (!mView.noActive()) {
                    mView.hideLoadingIndicator();
                }
            }
        });
    }
}
