/*
 * Defines the two sides of the image preview screen: the view draws the list and returns it, and
 * the presenter reacts to delete and done taps.
 */
package com.eldedor.app.decor.page.selectedimagesviewer;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 已选图片预览
 * <p>
 */

class SelectedImagesViewerContract {
    interface View extends BaseView<Presenter> {
        void render();

        void showImages(List<String> images, int initialPosition);

        void sendDataBack(ArrayList<String> images);
    }

    interface Presenter extends BasePresenterInterface {
        void clickDeleteImage(int position);

        void clickDone();
    }
}
