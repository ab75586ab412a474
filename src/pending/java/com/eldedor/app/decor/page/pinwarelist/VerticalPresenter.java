/*
 * Fetches the vertical list of ware sections and renders the section at the position given at
 * construction. start() calls getVerticalSortWare, which requests the full list from the pin
 * service. Only the matching section's pinWares reach the view, and failures appear as a message.
 */
package com.eldedor.app.decor.page.pinwarelist;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

import java.util.List;

public class VerticalPresenter extends BasePresenter implements PinWareListContract.VerticalSortMainPresenter {
    private PinWareListContract.VerticalSortMainView mVerticalView;
    private PinInterface mPinInterface;
    private int mPosition;
    VerticalPresenter(PinWareListContract.VerticalSortMainView verticalView,int position){
        this.mVerticalView = verticalView;
        mPosition = position ;
        mPinInterface = ModelFactory.getPinService() ;
    }

    @Override
    protected void start(boolean isFirstStart) {
        getVerticalSortWare();
    }

    @Override
    public void getVerticalSortWare() {
        mPinInterface.getVerticalList(new PinInterface.PinVerticalList() {
            @Override
            public void onSuccess(@NonNull List<PinWareSortListBean.WareSortBean> list) {
                // This needs a non-empty list that reaches the position. With three sections,
                // position 1 renders the second section, while position 3 renders nothing.
                if(Empty.isNotEmpty(list) && mPosition<list.size()){
                    mVerticalView.render(list.get(mPosition).getPinWares());
                }

            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                    mVerticalView.showMessage(message);
            }
        });
    }
}
