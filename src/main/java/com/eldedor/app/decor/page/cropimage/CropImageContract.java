/*
 * Declares the crop page's contracts: the view can leave the page and receive the URI of the image
 * to load.
 */
package com.eldedor.app.decor.page.cropimage;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface CropImageContract {
    interface View extends BaseView<Presenter> {

        void goBack();

        void setUri(@NonNull Uri uri);
    }

    interface Presenter extends BasePresenterInterface {}
}
