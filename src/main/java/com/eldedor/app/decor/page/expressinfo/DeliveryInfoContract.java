/*
 * Pairs the delivery info view and presenter: the view only renders one DeliveryInfoModel, and the
 * presenter adds nothing beyond the base interface.
 */
package com.eldedor.app.decor.page.expressinfo;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.pin.DeliveryInfoModel;

public interface DeliveryInfoContract {
    interface View extends BaseView<Presenter> {
        void showDeliveryInfo(DeliveryInfoModel deliveryInfoModel);
    }

    interface Presenter extends BasePresenterInterface {
    }
}
