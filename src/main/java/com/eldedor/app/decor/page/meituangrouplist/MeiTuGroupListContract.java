/*
 * Defines both sides of the group list screen. The Presenter receives user actions from the view,
 * and the View exposes what the presenter can show. There are four filter kinds: house type, area,
 * style and color. Each has a click method that opens its popup and a change method that carries
 * the chosen index and label, and the View mirrors them with popup, content and highlight methods.
 */
package com.eldedor.app.decor.page.meituangrouplist;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.meitu.bean.PopularSuitBean;

import java.util.List;

public interface MeiTuGroupListContract {

    interface Presenter extends BasePresenterInterface {
        void clickHouseType();

        void changeHouseType(int item, String name);

        void clickArea();

        void changeHouseArea(int item, String name);

        void clickStyle();

        void changeHouseStyle(int item, String name);

        void clickColor();

        void changeHouseColor(int item, String name);

        /**
         * item is the adapter position of the tapped group.
         */
        void clickGroupPic(int item);

        void loadMoreMeiTu();

        /**
         * The fragment shares one dismiss listener across all four popups, so this call does not
         * say which popup closed.
         */
        void popupWindowsDismissed();
    }

    interface View extends BaseView<Presenter> {

        void showHouseTypePopUp();

        void showAreaPopUp();

        void showColorPopUp();

        void showStylePopUp();

        void showTypeContent(String content);

        void showStyleContent(String content);

        void showColorContent(String content);

        void showAreaContent(String content);

        void initCategoryPopup(@NonNull List<String> typeList, @NonNull List<String> areaList, @NonNull List<String> styleList, @NonNull List<String> colorList);

        /**
         * The fragment's render appends to the current list; clearGroupList is the way to empty
         * it.
         */
        void render(@NonNull List<PopularSuitBean> suits);

        void showMoreMeiTu(List<PopularSuitBean> newData);

        void showNoMoreMeiTu();

        void clearGroupList();

        void showLoadMoreFailed();

        void highlightStyle(boolean highlight);

        void highlightHouseType(boolean highlight);

        void highlightArea(boolean highlight);

        void highlightColor(boolean highlight);
    }
}
