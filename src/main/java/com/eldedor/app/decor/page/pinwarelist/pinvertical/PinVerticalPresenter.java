/*
 * Loads the pin sort list from the pin service each time start runs and passes the result to the
 * vertical view. On success it calls showWare; on failure it shows the service's message. Both
 * callbacks first check that the view is still active.
 */
package com.eldedor.app.decor.page.pinwarelist.pinvertical;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.pinwarelist.PinWareListContract;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

public class PinVerticalPresenter extends BasePresenter implements PinWareListContract.VerticalPresenter {

    private PinWareListContract.VerticalView mView;
    private PinInterface mPinInterface;


    public PinVerticalPresenter(PinWareListContract.VerticalView view) {
        mView = view;
        // The service comes from ModelFactory, not from the caller, so tests cannot inject it
        // through this constructor.
        mPinInterface = ModelFactory.getPinService();
    }

    @Override
    protected void start(boolean isFirstLaunch) {
        getPinData();
    }

    private void getPinData() {

        mPinInterface.getPinSortList(new PinInterface.PinSortCallBack() {
            @Override
            public void onSuccess(@NonNull PinWareSortListBean pinWareSortListBean) {

                // The callback can arrive after the fragment is gone; returning here avoids
                // touching views that no longer exist.
                if (mView.noActive()) {
                    return;
                }

                mView.showWare(pinWareSortListBean);

            }

            @Override
            public void onFailed(int code, @NonNull String message) {

                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(message);
            }
        });
    }


}
