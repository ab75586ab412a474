/*
 * Declares the presenter and view pairs for the group-buy list screens: the top-level list, the
 * vertical and horizontal menu screens, and the inner vertical and horizontal ware views, plus an
 * enum naming three list styles. The top-level presenter fetches the data and pushes the result to
 * its view through clearData, render, showVerticalFragment, showHorizontalFragment and
 * hideAllFragment. Share details travel back to the view through sharePinList.
 */
package com.eldedor.app.decor.page.pinwarelist;

import android.app.Activity;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

import java.util.ArrayList;
import java.util.List;

public interface PinWareListContract {

    interface Presenter extends BasePresenterInterface {
        /**
         * 请求列表信息
         */
        void getPinData();

        /**
         * 拼品列表点击分享按钮
         *
         * @param position 列表 position
         */
        void showPinShare(int position);





    }

    /**
     * In the shown presenter, a load calls clearData first and then either showVerticalFragment,
     * or hideAllFragment followed by render.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 列表页初始化数据渲染
         *
         * @param dataBeans list
         */
        void render(List<PinWareSortListBean.WareSortBean> dataBeans);

        /**
         * 分享拼品
         *
         * @param position
         * @param title
         * @param description
         * @param url
         */
        void sharePinList(int position, String title, String description, String url, String iconUrl);

        /**
         * 展示横向菜单Fragment
         */
        void showHorizontalFragment();

        /**
         * 展示纵向菜单Fragment
         */
        void showVerticalFragment();


        /**
         * Hides every visible child fragment; it is used before another menu is shown and before
         * the plain list is rendered.
         */
        void hideAllFragment();

        /**
         * Empties the list and hides it; render makes the list visible again.
         */
        void clearData();


    }

    interface VerticalSortMainPresenter extends BasePresenterInterface {

        void fetchVerticalSortWare();

        void clickBanner(int position);
    }

    interface VerticalSortMainView extends BaseView<VerticalSortMainPresenter> {

        void render(List<PinWareSortListBean.WareSortBean.PinWareSortBean> sorters);

        void clearData();

        void showBanner(List<String> banners);

        /**
         * Lets the presenter reach the hosting Activity.
         */
        Activity getActivity();
    }

    interface HorizontalMainPresenter extends BasePresenterInterface {

        void getHorizontalSortWare();
    }

    interface HorizontalMainView extends BaseView<HorizontalMainPresenter> {
        void render(List<PinWareSortListBean.WareSortBean.PinWareSortBean> sorters);

        void clearData();
    }


    /**
     * Declares no methods of its own; its paired view receives the whole PinWareSortListBean
     * through showWare.
     */
    interface VerticalPresenter extends BasePresenterInterface {

    }

    interface VerticalView extends BaseView<VerticalPresenter> {
        void showWare(PinWareSortListBean sortBean);


    }

    interface HorizontalPresenter extends BasePresenterInterface {

    }

    interface HorizontalView extends BaseView<HorizontalPresenter> {
        void showWare(PinWareSortListBean sortBean);


    }

    /**
     * Names three list styles: vertical, horizontal and simple.
     */
    enum PinListType{

        VERTICAL_VIEW,HORIZONTAL_VIEW,SIMPLE_VIEW
    }

}
