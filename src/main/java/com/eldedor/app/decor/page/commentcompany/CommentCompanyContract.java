/*
 * Defines the two-way contract of the review screen. The presenter pushes rating criteria, tag
 * options, pictures and the company name into the View. The View reports taps, picture results and
 * the collected form map back to the Presenter.
 */
package com.eldedor.app.decor.page.commentcompany;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.ju.bean.CommenDataBean;

import java.util.List;
import java.util.Map;

interface CommentCompanyContract {

    interface View extends BaseView<Presenter> {

        /**
         * commentPoints fill the state grid, options fill the per-criterion list, and pictures
         * back the picture grid, where the list's size decides which cell opens the photo picker.
         */
        void showCommentView(@NonNull List<CommenDataBean.CommentSettingBean> commentPoints,
                             @NonNull List<CommenDataBean.CommentSettingBean.TagBean> options,
                             @NonNull List<Bitmap> pictures);

        void hidePopWindow();

        @Override
        void goBack();

        void renderCommentOption(@NonNull List<CommenDataBean.CommentSettingBean.TagBean> options);

        void setCompanyName(@NonNull String name);

        Activity getActivity();
    }


    interface Presenter extends BasePresenterInterface {
        /**
         * params maps request keys to string values exactly as the view collected them, including
         * empty tag strings.
         */
        void submitComment(@NonNull Map<String, String> params);

        void onStateItemClick(int pos);

        void onSelectGallery();

        /**
         * photoFilePath carries the MediaStore URI the view reserved for a camera shot, because
         * the camera writes the image there rather than into data.
         */
        void onActivityResult(int requestCode, int resultCode, @NonNull Intent data, @NonNull Uri photoFilePath);

        void gotoPhotoShow(int currPosition);
    }
}
