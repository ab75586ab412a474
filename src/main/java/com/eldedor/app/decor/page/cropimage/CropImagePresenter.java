/*
 * Passes the image URI to the crop view through EventBus.
 */
package com.eldedor.app.decor.page.cropimage;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.cropimage.event.CropImageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CropImagePresenter extends BasePresenter implements CropImageContract.Presenter {

    private final CropImageContract.View mView;

    CropImagePresenter(CropImageContract.View view) {
        mView = view;
    }

    @Override
    public void start(boolean registEvent) {
        // Nothing is received unless the caller asks for registration.
        if (registEvent) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sticky, so on registration the latest sticky CropImageEvent posted before this page opened
     * is delivered at once, on the main thread, and its URI is loaded into the cropper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(CropImageEvent event) {
        mView.setUri(event.getUri());
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }
}
