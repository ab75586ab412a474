/*
 * MVP contract for the image browser. The view pages through bitmaps or image strings and shows or
 * hides the right-hand toolbar action. The presenter receives clicks on that action together with
 * the current page.
 */
package com.eldedor.app.decor.page.imagebrowser;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

import java.util.List;

/**
 * 图片预览
 */

interface ImageBrowserContact {

    interface View extends BaseView<Presenter> {
        /**
         * 图片列表展示
         */
        void showBitmaps(int imagePosition, @NonNull List<Bitmap> bitmapList);

        void showImages(int imagePosition, @NonNull List<String> imageList);

        /**
         * 隐藏右上角按钮
         */
        void hideRight();

        void showRightDelete();

        /**
         * Hands currentPos back to the opener as this page's result, then leaves.
         */
        void replayResult(int currentPos);
    }

    interface Presenter extends BasePresenterInterface {
        /**
         * 右侧点击事件
         *
         * @param position 当前图片的position
         */
        void onRightTvClick(int position);
    }
}
