/*
 * Decides what the image browser shows, based on a sticky ImageBrowserEvent and the usage mode
 * chosen by the opener. An ImageBrowserEvent must be posted as sticky before this presenter is
 * built, since start reads it with no null check. start then sets the toolbar action and shows the
 * bitmaps if there are any, otherwise the image strings.
 */
package com.eldedor.app.decor.page.imagebrowser;

import android.graphics.Bitmap;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.imagebrowser.event.ImageBrowserEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageBrowserPresenter extends BasePresenter implements ImageBrowserContact.Presenter {

    /**
     * Usage modes: ONLY_SHOW hides the right action, and SHOW_DELETE shows a delete action that
     * returns the current index to the opener.
     */
    public static final int ONLY_SHOW = 240;
    public static final int SHOW_DELETE = 241;
    public static final int SHOW_CODE = 20;
    public static final String IMAGE_POSITION = "position";

    private final ImageBrowserContact.View mView;
    private final int mUsage;

    private List<Bitmap> mBitmapList;
    private List<String> mImageList;
    private int mCurrentPos;
    private ImageBrowserEvent mBrowserEvent;

    ImageBrowserPresenter(ImageBrowserFragment imageBrowserFragment, int usage) {
        mView = imageBrowserFragment;
        mUsage = usage;
        EventBus.getDefault().register(this);
    }

    @Override
    protected void start(boolean isFirst) {
        mCurrentPos = mBrowserEvent.getCurrentPos();
        // Any usage other than these two constants leaves the toolbar action untouched.
        switch (mUsage) {
            case ONLY_SHOW:
                mView.hideRight();
                break;
            case SHOW_DELETE:
                mView.showRightDelete();
                break;
        }
        // Bitmaps win when both lists are filled. When both are empty, nothing is shown.
        if (Empty.isNotEmpty(mBrowserEvent.getBitmapList())) {
            mBitmapList = mBrowserEvent.getBitmapList();
            mView.showBitmaps(mCurrentPos, mBitmapList);
        } else if (Empty.isNotEmpty(mBrowserEvent.getImageList())) {
            mImageList = mBrowserEvent.getImageList();
            mView.showImages(mCurrentPos, mImageList);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImageBrowserEvent event) {
        mBrowserEvent = event;
    }

    @Override
    public void destroy() {
        // Unregistering removes the presenter from EventBus, so it stops receiving events.
        EventBus.getDefault().unregister(this);
        super.destroy();
    }

    @Override
    public void onRightTvClick(int currentPos) {
        if (mUsage == SHOW_DELETE) {
            mView.replayResult(currentPos);
        }
    }
}
