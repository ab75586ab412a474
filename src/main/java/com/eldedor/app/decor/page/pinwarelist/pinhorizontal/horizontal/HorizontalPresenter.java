/*
 * Feeds one pager page with its products. Each start requests the full list of ware sorts and
 * renders only the entry at this page's index. On failure the error message is shown in the view.
 */
package com.eldedor.app.decor.page.pinwarelist.pinhorizontal.horizontal;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.pinwarelist.PinWareListContract;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

import java.util.List;

/*拼住列表*/
public class HorizontalPresenter extends BasePresenter implements PinWareListContract.HorizontalMainPresenter {

    private PinWareListContract.HorizontalMainView mView;
    private PinInterface mPinInterface;
    /**
     * Set by the parent's loop, so page i renders entry i of the response.
     */
    private int mPosition;

    public HorizontalPresenter(PinWareListContract.HorizontalMainView view, int position) {
        this.mView = view;
        this.mPosition = position;
        mPinInterface = ModelFactory.getPinService();
    }



    @Override
    protected void start(boolean isFirstLoad) {
        // Unlike the tab presenter, this reloads on every start, not only the first.
        getHorizontalSortWare();
    }

    @Override
    public void getHorizontalSortWare() {
        mPinInterface.getVerticalList(new PinInterface.PinVerticalList() {
            @Override
            public void onSuccess(@NonNull List<PinWareSortListBean.WareSortBean> systems) {
                if (mView.noActive()){
                    return;
                }
                if (Empty.isNotEmpty(systems)) {
                    // For example, position 2 with three entries renders the third entry's wares.
                    // An empty or null response renders nothing, so the current rows stay.
                    mView.render(systems.get(mPosition).getPinWares());
                    //根据请求的Position获取里面的商品对象
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()){
                    return;
                }
                // Shows the server's message but leaves the existing rows in place.
                mView.showMessage(message);

            }
        });
    }
}
