/*
 * Pairs the single picture presenter, which handles collecting, sharing, title changes and the
 * same-real-case action, with a view that sets the like state, the toolbar title and the share
 * popup, and shares a picture bean at a popup index.
 */
package com.eldedor.app.decor.page.meitusingledetail;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.meitu.bean.PictureListBean;

public interface MeiTuSingleDetailContract {

    interface Presenter extends BasePresenterInterface {

        void clickSameRealCase();

        void clickPopupItem(int position);

        void addCollectMeiTu();

        void cancelCollectMeiTu();

        void isCollect();

        void changeTitle();

        void shareMeiTu();
    }

    interface View extends BaseView<Presenter> {

        void shareMeiTuSingle(@NonNull PictureListBean bean, int position);

        void showLikeButtonLiked(boolean isLiked);

        void showSharePopup();

        void showToolBarTitle(String title);
    }
}
