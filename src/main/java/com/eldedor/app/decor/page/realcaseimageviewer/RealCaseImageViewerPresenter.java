/*
 * Builds the ordered image list from the cached case images and tells the view which page to open
 * first; the URL passed in picks that start position.
 */
package com.eldedor.app.decor.page.realcaseimageviewer;

import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.realcase.bean.RealCaseImageCache;

import java.util.ArrayList;
import java.util.List;

class RealCaseImageViewerPresenter implements RealCaseImageViewerContract.Presenter {

    private RealCaseImageViewerContract.View mView;
    private String mImageUrl;
    private List<String> mImageList = new ArrayList<>();

    private RealCaseImageCache mImageCache;

    RealCaseImageViewerPresenter(RealCaseImageViewerContract.View view, String imageUrl) {
        mView = view;
        mImageUrl = imageUrl;
    }

    @Override
    public void start() {
        mImageCache = ModelFactory.getRealCaseService().getCachedRealCaseImages();

        //添加首图
        mImageList.add(mImageCache.getOverviewImage());
        //添加完工实景
        mImageList.addAll(mImageCache.getMeituImages());
        //添加工地实拍
        mImageList.addAll(mImageCache.getConsImages());

        // Example: an overview image, three meitu images and two construction images give six
        // entries, so the second construction URL sits at index 5. A duplicated URL resolves to
        // its first copy, and an absent one gives -1. Calling start twice appends everything
        // again, because the list is never cleared.
        mView.showImageViewer(mImageList, mImageList.indexOf(mImageUrl));
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void backPressed(int index) {
        //始终回传 0，不回传当前浏览位置
        mView.backToDetail(0);
    }
}
