/*
 * Pairs the gallery page's view and presenter. The presenter also extends the adapter's
 * PictureEventDelegate, so one object handles page swipes, reloads, share choices and every tap
 * forwarded from a bound page, and can be given to the adapter directly. The view side covers
 * rendering, inserting more pictures at a position, the placeholder, swipe guide, share popup and
 * network error.
 */
package com.eldedor.app.decor.page.picturegallery;

import android.app.Activity;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

import java.util.List;

public interface PictureGalleryContract {

    interface View extends BaseView<Presenter> {

        /**
         * 显示更多图片详情
         *
         * @param pictureDetailEntityList 更多的图片内容
         * @param currentPosition         插入的位置
         */
        void showMorePictures(List<PictureDetailEntity> pictureDetailEntityList, int currentPosition);

        /**
         * 图片显示处理，隐藏占位图
         */
        void hidePlaceHolder();

        void showSwipeGuide();

        /**
         * Positions here and in showSharePopup are adapter positions in the horizontal pager.
         */
        void scrollToPicture(int position);

        void showSharePopup(int position);

        void render();

        void showNetworkError();
    }

    interface Presenter extends BasePresenterInterface, PictureGalleryAdapter.PictureEventDelegate {

        /**
         * 切换图片页时调用
         *
         * @param oldPage 滑动切换之前的page
         * @param newPage 滑动切换之后的page
         */
        void changePicturePage(int oldPage, int newPage);

        void hideSwipeGuide();

        void onTapUmengShare(Activity activity, int itemPosition, int type);

        void clickReloadPage();
    }
}
