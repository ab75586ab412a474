/*
 * Loads the pin sort list on each start and passes it to the vertical view. The constructor takes
 * the view and gets the pin service from ModelFactory. start() triggers getPinData, whose callback
 * shows the wares on success or the service's message on failure.
 */
package com.eldedor.app.decor.page.pinwarelist;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

public class PinVerticalPresenter extends BasePresenter implements PinWareListContract.VerticalPresenter {
    private PinInterface mPinInterface ;
    private  PinWareListContract.VerticalView mVerticalView ;

    PinVerticalPresenter(PinWareListContract.VerticalView verticalView){
        this.mVerticalView = verticalView ;
        mPinInterface = ModelFactory.getPinService() ;
    }
    @Override
    protected void start(boolean isFirstStart) {
        getPinData();
    }
    private void getPinData(){
        mPinInterface.getPinSortList(new PinInterface.PinSortCallBack() {
            @Override
            public void onSuccess(@NonNull PinWareSortListBean pinWareSortListBean) {
                // Skips rendering when the view is no longer active, so a result that arrives
                // after the page is gone is dropped.
                if (!mVerticalView.noActive()) {
                    mVerticalView.showWare(pinWareSortListBean);
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                mVerticalView.showMessage(message);
            }
        });
    }
}
