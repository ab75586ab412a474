/*
 * Holds the picker's state: the full gallery list, loaded once on start, and the chosen items in
 * pick order, capped at the amount given by the activity. Each tap toggles one item, refuses new
 * picks once the cap is reached, and then sends the redrawn item and the new count to the view.
 * Committing maps the chosen items to their paths in the order they were picked.
 */
package com.eldedor.app.decor.page.imagepicker;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

class ImagePickerPresenter extends BasePresenter implements ImagePickerContract.Presenter {

    private final ImagePickerContract.View mView;
    private final int mAmount;
    /**
     * Selected items in pick order, pre-sized to the cap.
     */
    private final List<GalleryItem> mSelectedImageList;
    /**
     * Null until the load callback runs; clickPhoto indexes into it with the adapter position.
     */
    private List<GalleryItem> mGalleryList;
    private Disposable mDisposable;

    ImagePickerPresenter(ImagePickerContract.View view, int amount) {
        mView = view;
        mAmount = amount;
        mSelectedImageList = new ArrayList<>(amount);
    }

    @Override
    protected void start(boolean show) {
        if (show) {
            // render runs first because it builds the adapter that showGallery fills.
            mView.render();
            loadLocalImages();
        }
    }

    @Override
    public void clickPhoto(int position) {
        GalleryItem item = mGalleryList.get(position);
        if (item.isSelected()) {
            // GalleryItem does not override equals, so remove matches this exact object.
            mSelectedImageList.remove(item);
            item.cancelSelect();
            mView.showImageSelectChanged(position, item);
        } else {
            int currentSize = mSelectedImageList.size();
            // Example: with amount 3 and three picks, tapping a fourth shows the limit message and
            // the count stays at 3. An amount of 0 rejects every pick.
            if (currentSize == mAmount) {
                mView.showNoMoreImage(mAmount);
            } else {
                item.select();
                mSelectedImageList.add(item);
                mView.showImageSelectChanged(position, item);
            }
        }
        // Sent after every tap, including a refused one, so the label matches the list each time.
        mView.showCurrentImageCount(mSelectedImageList.size());
    }

    @Override
    public void commitImageSelection() {
        List<String> selectImagePathList = new ArrayList<>(mSelectedImageList.size());
        for (GalleryItem item : mSelectedImageList) {
            selectImagePathList.add(item.getPath());
        }
        mView.setResultData(selectImagePathList);
    }

    private void loadLocalImages() {
        ModelFactory.getExpenseService().getRxLocalImages(new SingleObserver<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSuccess(List<String> list) {
                mGalleryList = new ArrayList<>(list.size());
                for (String s : list) {
                    GalleryItem item = new GalleryItem(s);
                    mGalleryList.add(item);
                }
                mView.showGallery(mGalleryList);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the grid is still given an empty list, so mGalleryList is non-null,
                // and the error text is shown.
                mGalleryList = new ArrayList<>();
                mView.showGallery(mGalleryList);
                mView.showMessage(e.getMessage());
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Disposing the load subscription on destroy stops the callbacks from reaching a view that
        // is going away.
        if (mDisposable != null)
            mDisposable.dispose();
    }
}
