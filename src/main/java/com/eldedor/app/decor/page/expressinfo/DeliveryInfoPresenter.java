/*
 * Loads the delivery info for one order from the pin data source and pushes it to the view.
 * mDeliveryInfo is set only in the success callback. A start after a successful load therefore
 * neither fetches nor re-shows the data, while a start after a failure fetches again.
 */
package com.eldedor.app.decor.page.expressinfo;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.DeliveryInfoModel;
import com.eldedor.app.model.pin.PinInterface;

class DeliveryInfoPresenter extends BasePresenter implements DeliveryInfoContract.Presenter {
    private final DeliveryInfoContract.View mView;
    private final int mOrderId;
    private final PinInterface mPinDataSource = ModelFactory.getPinService();

    private DeliveryInfoModel mDeliveryInfo;

    DeliveryInfoPresenter(DeliveryInfoContract.View view, int orderId) {
        mView = view;
        mOrderId = orderId;
    }

    @Override
    protected void start(boolean isStatesRestored) {
        if (mDeliveryInfo == null) {
            fetchOrderExpressInfo();
        }
    }

    private void fetchOrderExpressInfo() {
        // The subscription goes into the base class's disposable container. On failure the view
        // shows only the throwable's message, and mDeliveryInfo stays null.
        useDisposable().add(
                mPinDataSource.getDeliveryInfo(mOrderId)
                        .subscribe(
                                deliveryInfoModel -> {
                                    mDeliveryInfo = deliveryInfoModel;
                                    mView.showDeliveryInfo(deliveryInfoModel);
                                },
                                throwable -> mView.showMessage(throwable.getMessage())
                        )
        );
    }
}
