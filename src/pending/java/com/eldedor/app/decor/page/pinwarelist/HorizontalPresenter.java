/*
 * Fetches the list of ware categories and hands the wares of one category, picked by index, to its
 * list view. start triggers the fetch. A failed fetch forwards the error text to the view.
 */
package com.eldedor.app.decor.page.pinwarelist;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

import java.util.List;

public class HorizontalPresenter extends BasePresenter implements PinWareListContract.HorizontalMainPresenter {
    private PinWareListContract.HorizontalMainView mHorizontalMainView;
    private PinInterface mPinInterface;
    /**
     * Index of the category this presenter shows. PinHorizontalFragment sets it to the tab's
     * position.
     */
    private int mPosition;

    HorizontalPresenter(PinWareListContract.HorizontalMainView horizontalMainView, int position) {
        mHorizontalMainView = horizontalMainView;
        mPosition = position;
        mPinInterface=ModelFactory.getPinService();
    }

    @Override
    protected void start(boolean isFirstStart) {
        getHorizontalSortWare();
    }

    @Override
    public void getHorizontalSortWare() {
        mPinInterface.getVerticalList(new PinInterface.PinVerticalList() {
            @Override
            public void onSuccess(@NonNull List<PinWareSortListBean.WareSortBean> wareSorts) {
                // An empty response renders nothing. Otherwise only the entry at mPosition is
                // used; for example, position 2 renders the third category's wares.
                if (Empty.isNotEmpty(wareSorts)) {
                    mHorizontalMainView.render(wareSorts.get(mPosition).getPinWares());
                }
            }

            @Override
            public void onFailed(int code, @NonNull String errorMessage) {
                mHorizontalMainView.showMessage(errorMessage);
            }
        });
    }
}
