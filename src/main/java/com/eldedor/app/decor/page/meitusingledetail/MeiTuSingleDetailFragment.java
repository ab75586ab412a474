/*
 * Shows a swipeable, zoomable pager of pictures, with a toolbar, a like button and a bottom bar.
 * The image list and the starting index come from the static fields mImgList and mImgPosition on
 * MeiTuSingleListPresenter, which act as state shared between screens. Scrolling writes the
 * current index back into mImgPosition and asks the presenter to refresh the collect state and the
 * title, which the presenter reports back through showLikeButtonLiked and showToolBarTitle. The
 * like, share and same-real-case controls forward to the presenter. Tapping a picture slides both
 * bars out or back in, and a long press saves that picture.
 */
package com.eldedor.app.decor.page.meitusingledetail;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.view.FileUtils;
import com.eldedor.app.decor.page.imagebrowser.view.HackyViewPager;
import com.eldedor.app.decor.page.meitusinglelist.MeiTuSingleListPresenter;
import com.eldedor.app.decor.util.ShareUtils;
import com.eldedor.app.core.foundation.SharePopupWindow;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.meitu.bean.PictureListBean;

import java.util.List;

public class MeiTuSingleDetailFragment extends BaseFragment<MeiTuSingleDetailContract.Presenter> implements MeiTuSingleDetailContract.View {

    @BindView(R.id.fragment_decor_sample_picture_toolbar)
    TogoToolbar mTogoToolbar;
    @BindView(R.id.lb_collect_col)
    LikeButton mLikeButton;
    @BindView(R.id.viewpager_image_browse_meitu)
    HackyViewPager mRvShopPic;
    @BindView(R.id.meitu_single_detail_view_bottom)
    View mViewBottom;

    private SharePopupWindow mSharePopupWindow;
    /**
     * True while the toolbar and bottom bar are on screen; switchStatus flips it on each tap.
     */
    boolean isShowed = true;

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // ViewPager calls onPageScrolled many times during a single drag, with the index of
            // the leftmost visible page. So mImgPosition, isCollect and changeTitle are all
            // updated repeatedly while a swipe is in progress, not once per page.
            MeiTuSingleListPresenter.mImgPosition = position;
            mPresenter.isCollect();
            mPresenter.changeTitle();
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Only taps on the like button reach these callbacks. Liking adds the picture to the
     * collection and unliking removes it, through the presenter.
     */
    private OnLikeListener mLikeListener = new OnLikeListener() {
        @Override
        public void liked(LikeButton likeButton) {
            mPresenter.addCollectMeiTu();
        }

        @Override
        public void unLiked(LikeButton likeButton) {
            mPresenter.cancelCollectMeiTu();
        }
    };
    /**
     * Only the index of the popup item goes to the presenter, which then calls shareMeiTuSingle.
     */
    private SharePopupWindow.OnPopupClickListener mPopupClickListener = new SharePopupWindow.OnPopupClickListener() {
        @Override
        public void onPopupClick(int position, SharePopupWindow.Bean bean) {
            mPresenter.clickPopupItem(position);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.layout_meitu_single_detail, container, false);
        mUnbinder = ButterKnife.bind(this, ret);

        mTogoToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                // Closes the hosting activity directly. getActivity() must be non-null when the
                // toolbar is tapped.
                getActivity().finish();
            }
        });

        mLikeButton.setOnLikeListener(mLikeListener);
        // The adapter keeps the static list itself, so that list has to be filled before this
        // screen opens. If the list is null, getCount shows zero pages.
        mRvShopPic.setAdapter(new ShowPicViewAdapter(getActivity(), MeiTuSingleListPresenter.mImgList));
        // The adapter is set first so the stored index has pages to refer to. The listener is
        // added afterwards, so this initial jump is not reported to it.
        mRvShopPic.setCurrentItem(MeiTuSingleListPresenter.mImgPosition);
        mRvShopPic.addOnPageChangeListener(mOnPageChangeListener);
        return ret;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "新人大礼包领取";
    }

    @OnClick(R.id.common_view_share_col)
    public void onShareClicked() {
        mPresenter.shareMeiTu();
    }

    /**
     * The popup is created on first use, anchored to the fragment's root view, and reused after
     * that.
     */
    @Override
    public void showSharePopup() {
        if (mSharePopupWindow == null) {
            mSharePopupWindow = new SharePopupWindow(getActivity(), getView(), mPopupClickListener);
        }
        mSharePopupWindow.switchPopup(true);
    }

    @OnClick(R.id.common_bottom_tv_right_collect)
    public void clickSameRealCaseItem() {
        mPresenter.clickSameRealCase();
    }

    @Override
    public void showLikeButtonLiked(boolean isLiked) {
        mLikeButton.setLiked(isLiked);
    }

    /**
     * position is the popup item index from mPopupClickListener, passed through the presenter.
     */
    @Override
    public void shareMeiTuSingle(@NonNull PictureListBean bean, int position) {
        // Argument order is forward title, title, forward URL and forward image. The type is
        // TYPE_DECORATION_EFFECT.
        ShareUtils.getInstance().share(getActivity(), position, ShareUtils.TYPE_DECORATION_EFFECT, bean.getForwardTitle(),
                bean.getTitle(), bean.getForwardUrl(), bean.getForwardImage());
    }

    @Override
    public void showToolBarTitle(String title) {
        mTogoToolbar.setMiddleText(title);
    }

    /**
     * 控制TitleBar和底部bar显示和隐藏
     */
    private void switchStatus() {
        // Hiding moves the toolbar up by its own height and the bottom bar down by its own height,
        // so both leave the screen. For example, a 56px toolbar goes to translationY -56. Showing
        // brings both back to 0, with deceleration factor 2 either way.
        if (!isShowed) {
            mTogoToolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
            mViewBottom.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
            isShowed = true;
        } else {
            mTogoToolbar.animate().translationY(-mTogoToolbar.getHeight()).setInterpolator(new DecelerateInterpolator(2));
            mViewBottom.animate().translationY(mViewBottom.getHeight()).setInterpolator(new DecelerateInterpolator(2));
            isShowed = false;
        }
    }

    /**
     * ShowPicViewAdapter适配器
     */
    class ShowPicViewAdapter extends PagerAdapter {

        private Activity activity;
        private List<String> picList;

        /**
         * The list reference is kept as given, so getCount and instantiateItem read the same list
         * the static field holds.
         */
        public ShowPicViewAdapter(Activity activity, List<String> list) {
            this.activity = activity;
            this.picList = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager shows nothing instead of failing.
            return picList == null ? 0 : picList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's view is also its key object. destroyItem relies on this when it casts
            // object to View.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new PhotoView is built for each page, matching the parent's width with its height
            // wrapping the image.
            PhotoView photoView = new PhotoView(activity);
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(activity)
                    .load(picList.get(position))
                    .apply(new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(photoView);
            container.addView(photoView);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // The click is reported to the analytics agent before the bars are toggled.
                    VdsAgent.onClick(this, v);
                    //点击图片切换标题栏和底部栏
                    switchStatus();
                }
            });
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // position is captured as final, so each page saves its own URL. Returning
                    // true consumes the long press, so no click toggle follows it.
                    FileUtils.saveImage(getActivity(), picList.get(position));
                    return true;
                }
            });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same PhotoView that instantiateItem added and returned for this page.
            container.removeView((View) object);
        }
    }
}
