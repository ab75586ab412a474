/*
 * Pairs the picker's view and presenter interfaces. The presenter turns photo taps and the done
 * action into view calls that redraw one item, report the count or return the chosen paths.
 */
package com.eldedor.app.decor.page.imagepicker;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

import java.util.List;

class ImagePickerContract {

    interface View extends BaseView<Presenter> {
        void render();

        void showGallery(@NonNull List<GalleryItem> galleryItems);

        void showNoMoreImage(int amount);

        void showImageSelectChanged(int position, GalleryItem item);

        void showCurrentImageCount(int count);

        /**
         * The fragment puts these paths in the result intent under "images" and closes the page.
         */
        void setResultData(List<String> selectImagePathList);
    }

    interface Presenter extends BasePresenterInterface {
        void clickPhoto(int position);

        void commitImageSelection();
    }
}
