/*
 * Defines the contract for the decor channel screen. The view forwards refreshes, reservations,
 * banner clicks, webview jumps and stored city ids to the presenter. The presenter pushes the
 * whole page back through showWhole, then ends refreshing with hideRefresh and updates the city
 * name and phone shown.
 */
package com.eldedor.app.decor.page.decorchannel;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.ju.bean.DecorChannelBean;

import java.util.List;

interface DecorChannelContract {

    interface Presenter extends BasePresenterInterface {
        //刷新
        void refreshDecorChannelList();

        void jumpWebview(@NonNull String title, @NonNull String url);

        void storageId(int cityid, int id);

        void submitReserve(@NonNull String name, @NonNull String mobile,
                           @NonNull String areaCode, @NonNull String reserveChanel);

        /**
         * @param position 点击第几个
         */
        void onClickBanner(int position);
    }


    interface View extends BaseView<Presenter> {
        void showWhole(@NonNull DecorChannelBean data, boolean hasStatistics, @NonNull List<DecorChannelBean.BaseBean> typelist);

        void hideRefresh();

        void changeCityName(@NonNull String cityName);

        void changePhone(@NonNull String phone);
    }
}
