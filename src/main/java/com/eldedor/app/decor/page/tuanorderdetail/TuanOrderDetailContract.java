/*
 * Links the group-buy order detail screen to its presenter: the presenter adds nothing to its base
 * interface, and the view only receives the loaded order.
 */
package com.eldedor.app.decor.page.tuanorderdetail;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.tuan.bean.TuanDetailBean;

interface TuanOrderDetailContract {

    interface Presenter extends BasePresenterInterface {

    }

    interface View extends BaseView<Presenter> {

        void setTuanDetailBean(TuanDetailBean tuanDetailBean);

    }
}
