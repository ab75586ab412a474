/*
 * View for the gallery page: a horizontal RecyclerViewPager of picture pages driven by the
 * presenter. render must run before showMorePictures or showNetworkError, since it creates the
 * adapter those use. Page changes and share taps go back to the presenter, and a close tap
 * finishes the activity. The placeholder, swipe guide, share popup and error layout are shown or
 * hidden when the presenter asks.
 */
package com.eldedor.app.decor.page.picturegallery;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.popupwindow.SharePopupWindow;

import java.util.Collections;
import java.util.List;

public class PictureGalleryFragment
        extends BaseFragment<PictureGalleryContract.Presenter>
        implements PictureGalleryContract.View {

    @BindView(R.id.recycle_picture_detail) RecyclerViewPager mRecyclePictureDetail;
    @BindView(R.id.img_placeholder) ImageView mImgPlaceholder;
    @BindView(R.id.stub_swipe_guide) ViewStub mStubSwipeGuide;

    /**
     * Inflated from the stub on the first showSwipeGuide call.
     */
    private View mSwipeGuide;
    private PictureGalleryAdapter mPictureGalleryAdapter;
    /**
     * Created on the first share request and reused afterwards.
     */
    private SharePopupWindow mSharePopupWindow;

    /**
     * Inflated once, on the first network error.
     */
    @Nullable
    private View mLayoutStatusError;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_gallery, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void render() {
        // Through the contract the presenter is also the adapter's delegate, so page taps reach it
        // with no extra wiring.
        mPictureGalleryAdapter = new PictureGalleryAdapter(Collections.<PictureDetailEntity>emptyList(),
                mPresenter);
        mPictureGalleryAdapter.setOnItemChildClickListener(mPageItemClickListener);

        mRecyclePictureDetail.setHasFixedSize(true);
        // Returning false leaves every touch to the pager; this listener consumes nothing.
        mRecyclePictureDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        mRecyclePictureDetail.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclePictureDetail.addOnPageChangedListener(mPageChangedListener);

        // The adapter is attached last, after the layout manager and page listener are set.
        mPictureGalleryAdapter.bindToRecyclerView(mRecyclePictureDetail);
    }

    @Override
    public void showMorePictures(List<PictureDetailEntity> PictureDetailEntityList, int currentPosition) {

        // An empty adapter takes the batch as its whole list. Otherwise the batch is inserted at
        // currentPosition; for example, with 5 pages and position 0 the new pages go in front and
        // the old ones shift right.
        if (mPictureGalleryAdapter.getData().isEmpty()) {
            mPictureGalleryAdapter.setNewData(PictureDetailEntityList);
        } else {
            mPictureGalleryAdapter.addData(currentPosition, PictureDetailEntityList);
        }
    }


    @Override
    public void hidePlaceHolder() {
        // Runs only while the placeholder shows at full opacity, so calls during or after the fade
        // start nothing new; the view goes GONE when the fade ends.
        if (mImgPlaceholder.getVisibility() != View.GONE && mImgPlaceholder.getAlpha() == 1) {
            mImgPlaceholder.animate()
                    .alpha(0f)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mImgPlaceholder.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
    }

    @Override
    public void scrollToPicture(int position) {
        mRecyclePictureDetail.scrollToPosition(position);
    }

    @Override
    public void showSharePopup(final int itemPosition) {
        if (mSharePopupWindow == null) mSharePopupWindow = new SharePopupWindow(getActivity(), getView(), null);
        // The listener is replaced on each call so a share choice goes to the position of the
        // latest request.
        mSharePopupWindow.setOnPopupClickListener(new SharePopupWindow.OnPopupClickListener() {
            @Override
            public void onPopupClick(int type, SharePopupWindow.Bean data) {
                mPresenter.onTapUmengShare(getActivity(), itemPosition, type);
            }
        });
        mSharePopupWindow.switchPopup(true);
    }

    @Override
    public void showSwipeGuide() {
        // A ViewStub can be inflated only once, so this expects a single call; tapping the guide
        // hides it and tells the presenter.
        mSwipeGuide = mStubSwipeGuide.inflate();
        mSwipeGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSwipeGuide.setVisibility(View.GONE);
                mPresenter.hideSwipeGuide();
            }
        });
    }

    @Override
    public void showNetworkError() {
        // The placeholder is dropped at once, without the fade used by hidePlaceHolder.
        mImgPlaceholder.setVisibility(View.GONE);

        if (mLayoutStatusError == null) {
            mLayoutStatusError = LayoutInflater.from(getActivity()).inflate(R.layout.layout_common_error_test, null);
            mLayoutStatusError.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    mPresenter.clickReloadPage();
                }
            });
        }
        // The adapter shows this layout while it holds no data; reload taps go to the presenter.
        mPictureGalleryAdapter.setEmptyView(mLayoutStatusError);
    }

    @NonNull @Override
    public String getPageName() {
        return "美图详情(列表)";
    }


    /**
     * Each swipe reports the old and new page positions to the presenter.
     */
    private RecyclerViewPager.OnPageChangedListener mPageChangedListener = new RecyclerViewPager.OnPageChangedListener() {

        @Override
        public void OnPageChanged(int oldPosition, int newPosition) {
            mPresenter.changePicturePage(oldPosition, newPosition);
        }
    };

    /**
     * Handles the close and share views registered in the adapter's convert: close finishes the
     * host activity, and share passes the tapped position to the presenter.
     */
    private BaseQuickAdapter.OnItemChildClickListener mPageItemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.img_close:
                    getActivity().finish();
                    break;
                case R.id.img_share:
                    mPresenter.onItemTapShare(position);
                    break;
            }
        }
    };
}
