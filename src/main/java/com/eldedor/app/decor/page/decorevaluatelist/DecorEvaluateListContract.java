/*
 * Defines how the pending-evaluation list presenter and its view talk to each other. The view
 * passes row positions from its two lists to the presenter. The presenter sends back either an
 * empty state or both order lists, plus an optional image URL.
 */
package com.eldedor.app.decor.page.decorevaluatelist;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.profile.bean.DecorEvaluateBean;

import java.util.List;

interface DecorEvaluateListContract {

    interface Presenter extends BasePresenterInterface {

        void gotoDecorEvaluateDetailActivity(@NonNull Activity activity, int position);

        void confirmComplete(int position);

        /**
         * commentState comes from the adapter and goes unchanged into the detail route that the
         * presenter builds.
         */
        void clickEvaluate(@NonNull Activity activity, int position, int commentState);

        void clickActiveImage();
    }

    interface View extends BaseView<Presenter> {

        void showEmptyView();

        void render(@NonNull List<DecorEvaluateBean.CityOrderBean> cityOrderList, @NonNull List<DecorEvaluateBean.CrmOrderBean> crmOrderList);

        void showImageActive(@NonNull String imageUrl);
    }

}
