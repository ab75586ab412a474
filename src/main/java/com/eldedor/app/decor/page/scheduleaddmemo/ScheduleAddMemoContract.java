package com.eldedor.app.decor.page.scheduleaddmemo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

import java.util.List;

public interface ScheduleAddMemoContract {

    interface View extends BaseView<Presenter> {
        void render(@NonNull List<Bitmap> listImgs);

        void showTitle(@NonNull String title);

        void hidePopWindow();

        Activity getActivity();
    }

    interface Presenter extends BasePresenterInterface{

        void onSelectGallery();

        /**
         * photoUri is the camera output Uri held by the view. The presenter reads it only for the
         * camera request code, because it cannot be recovered from data.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data, Uri photoUri);

        void clickSubmit(String content);

        void gotoPhotoShow(int index);
    }
}
