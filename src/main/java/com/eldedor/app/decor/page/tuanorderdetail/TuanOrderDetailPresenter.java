/*
 * Loads one order's detail for the detail screen. start shows a loading indicator, then asks the
 * tuan service for the order id given at construction. Either callback hides the indicator and
 * hands the bean or the failure message to the view, but only while the view is still active.
 */
package com.eldedor.app.decor.page.tuanorderdetail;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.tuan.TuanInterface;
import com.eldedor.app.model.tuan.bean.TuanDetailBean;

class TuanOrderDetailPresenter extends BasePresenter implements TuanOrderDetailContract.Presenter {

    private TuanOrderDetailContract.View mView;
    private final TuanInterface mTuanInterface;
    private String mOrderId;

    public TuanOrderDetailPresenter(TuanOrderDetailContract.View view, String orderId) {
        mView = view;
        mTuanInterface = ModelFactory.getTuanService();
        mOrderId = orderId;
    }


    @Override
    public void start(boolean isRefresh) {
        mView.showLoadingIndicator("加载中...");
        // isRefresh is ignored, so each start call issues a fresh request.
        mTuanInterface.getOrderDetail(mOrderId, new TuanInterface.GetOrderDetailCallBack() {
            @Override
            public void onSuccess(TuanDetailBean tuanDetailBean) {
                // A result that arrives once the view is inactive is dropped and the view is left
                // untouched.
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.setTuanDetailBean(tuanDetailBean);
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showMessage(msg);
            }
        });
    }
}
