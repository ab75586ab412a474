/*
 * Owns the editable image list for the preview screen. It splits the incoming string on
 * semicolons, shows the list only once the user is logged in, removes images on delete, and
 * returns the list when done is tapped or when the last image is gone.
 */
package com.eldedor.app.decor.page.selectedimagesviewer;

import com.eldedor.app.decor.page.base.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述: 已选图片预览
 * <p>
 */

class SelectedImagesViewerPresenter extends BasePresenter implements SelectedImagesViewerContract.Presenter {
    private SelectedImagesViewerContract.View mView;
    private List<String> mImageList;
    private int mInitialPosition;

    SelectedImagesViewerPresenter(SelectedImagesViewerContract.View view, String images, int initialPosition) {
        this.mView = view;
        this.mImageList = new ArrayList<>();
        // For example, "a.jpg;b.jpg" gives two entries, and split drops any trailing empty parts.
        this.mImageList.addAll(Arrays.asList(images.split(";")));
        this.mInitialPosition = initialPosition;
    }

    @Override
    protected void start(boolean isLogin) {
        if (isLogin) {
            mView.render();
            mView.showImages(mImageList, mInitialPosition);
        }
    }

    @Override
    public void clickDeleteImage(int position) {
        mImageList.remove(position);
        if (mImageList.isEmpty()) {
            // 图片已全部删除时回传空列表
            mView.sendDataBack(new ArrayList<String>());
        } else {
            // Keeps the same index, clamped to the new last item: deleting index 2 of three images
            // leaves two and shows index 1.
            mView.showImages(mImageList, Math.min(position, mImageList.size() - 1));
        }
    }

    @Override
    public void clickDone() {
        mView.sendDataBack((ArrayList<String>) mImageList);
    }
}
