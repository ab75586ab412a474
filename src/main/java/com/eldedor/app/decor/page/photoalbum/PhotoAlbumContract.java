/*
 * Declares the two sides of the photo-album screen: the presenter pushes images and folders into
 * the view, and the view calls back when the user confirms or picks a folder.
 */
package com.eldedor.app.decor.page.photoalbum;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.system.bean.LocalImages;

import java.util.List;

interface PhotoAlbumContract {
    interface View extends BaseView<Presenter> {
        Activity getActivity();

        /**
         * validLength is the number of images already selected when the adapter is created.
         */
        void initAdapter(int maxLength, int validLength, @NonNull List<String> imageList);

        void render(@NonNull List<String> imageList, String path);

        void renderPopWindow(@NonNull List<LocalImages.Folder> imageDirList);
    }

    interface Presenter extends BasePresenterInterface {
        void sureImageSelect();

        /**
         * position is an index into the folder list last passed to renderPopWindow.
         */
        void folderSelector(int position);
    }
}
