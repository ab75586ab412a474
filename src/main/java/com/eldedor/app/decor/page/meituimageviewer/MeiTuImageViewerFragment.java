/*
 * Shows a swipeable set of zoomable pictures with a toolbar, like button, share button and bottom
 * bar, and forwards user actions to the presenter. The presenter calls render with the picture
 * URLs and the start position. From then on mCurrentPos tracks the page, and like, unlike and
 * share-popup taps pass it to the presenter. Tapping a picture slides the toolbar and bottom bar
 * off screen or back, and a long press saves that picture. ButterKnife binds the views in
 * onCreateView, so every listener and presenter callback assumes that has already run.
 */
package com.eldedor.app.decor.page.meituimageviewer;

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
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.helper.view.FileUtils;
import com.eldedor.app.decor.page.imagebrowser.view.HackyViewPager;
import com.eldedor.app.decor.util.ShareUtils;
import com.eldedor.app.core.foundation.SharePopupWindow;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.meitu.bean.MeiTuCollectionBean;

import java.util.List;

public class MeiTuImageViewerFragment extends BaseFragment<MeiTuImageViewerContract.Presenter> implements MeiTuImageViewerContract.View {

    @BindView(R.id.viewpager_image_browse_meitu)
    HackyViewPager mRvShopPic;
    @BindView(R.id.fragment_decor_sample_picture_toolbar)
    TogoToolbar mTogoToolbar;
    @BindView(R.id.lb_collect_col)
    LikeButton mLikeButton;
    @BindView(R.id.meitu_single_detail_view_bottom)
    View mViewBottom;

    private SharePopupWindow mSharePopupWindow;

    /**
     * Set by render and updated by the page change listener. Like, unlike and share requests all read it as the
     * current page.
     */
    private int mCurrentPos;

    /**
     * True while the toolbar and bottom bar are on screen; switchStatus flips it on each picture
     * tap.
     */
    boolean isShowed = true;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.layout_meitu_single_detail, container, false);
        // Fills the bound fields and hooks up the two click handlers; the toolbar and like button
        // used just below are null until this runs.
        mUnbinder = ButterKnife.bind(this, view);
        mTogoToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                // Leaving the viewer simply closes the host activity.
                getActivity().finish();
            }
        });

        // mLikeListener is a field initializer, so it already exists when onCreateView runs; the
        // button reports both directions through it.
        mLikeButton.setOnLikeListener(mLikeListener);

        return view;
    }

    private OnLikeListener mLikeListener = new OnLikeListener() {
        @Override
        public void liked(LikeButton likeButton) {
            // Only the tap is reported here; the presenter decides whether to turn the button back
            // off through showLikeButtonLiked.
            mPresenter.addCollectMeiTu(mCurrentPos);
        }

        @Override
        public void unLiked(LikeButton likeButton) {
            mPresenter.cancelCollectMeiTu(mCurrentPos);
        }
    };

    @OnClick(R.id.common_view_share_col)
    public void onShareClicked() {
        mPresenter.shareMeiTu();
    }

    @Override
    public void showSharePopup() {
        // The popup is built once on first use, anchored to the fragment's root view, and then
        // reused.
        if (mSharePopupWindow == null) {
            mSharePopupWindow = new SharePopupWindow(getActivity(),getView(), mPopupClickListener);
        }
        mSharePopupWindow.switchPopup(true);
    }

    @OnClick(R.id.common_bottom_tv_right_collect)
    public void clickSameRealCaseItem() {
        mPresenter.clickSameRealCase();
    }

    private SharePopupWindow.OnPopupClickListener mPopupClickListener = new SharePopupWindow.OnPopupClickListener() {
        @Override
        public void onPopupClick(int popupItem, SharePopupWindow.Bean bean) {
            // Forwards the chosen item together with the page that was current when it was tapped;
            // the bean argument is not used.
            mPresenter.clickPopupItem(popupItem, mCurrentPos);
        }
    };

    @Override
    public void showLikeButtonLiked(boolean isLiked) {
        mLikeButton.setLiked(isLiked);
    }

    @Override
    public void shareMeiTuCollection(@NonNull MeiTuCollectionBean collectionBean, int platform) {
        // The share title fills two of the share arguments, and the image URL goes through the
        // same Format.formatImageUrl used for the pager pictures.
        ShareUtils.getInstance().share(getActivity(), platform, ShareUtils.TYPE_DECORATION_EFFECT, collectionBean.getShareTitle(), collectionBean.getShareTitle(),
                collectionBean.getShareUrl(), Format.formatImageUrl(collectionBean.getShareImage()));

    }

    @Override
    public void render(List<String> shopImageBeanList, int currentPosition) {
        // Builds a fresh adapter on every call. The listener is attached after setCurrentItem, so
        // mCurrentPos is set directly for that initial jump.
        ShowPicViewAdapter adapter = new ShowPicViewAdapter(getActivity(), shopImageBeanList);
        mRvShopPic.setAdapter(adapter);
        mRvShopPic.setCurrentItem(currentPosition);
        mCurrentPos = currentPosition;
        mRvShopPic.addOnPageChangeListener(mOnPageChangeListener);
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // While a swipe is in progress, position is the left-most page on screen. mCurrentPos
            // follows it during the drag and holds the settled page once scrolling stops.
            mCurrentPos = position;
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Creates one PhotoView per page on demand. The view itself serves as the page object, which
     * is why isViewFromObject compares by identity.
     */
    class ShowPicViewAdapter extends PagerAdapter {

        private Activity activity;
        private List<String> picList;

        ShowPicViewAdapter(Activity activity, List<String> picList) {
            this.activity = activity;
            this.picList = picList;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager instead of throwing.
            return picList == null ? 0 : picList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            final PhotoView photoView = new PhotoView(activity);
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // RESOURCE caches the decoded, transformed image on disk rather than the source data,
            // and dontAnimate shows it without a fade.
            Glide.with(activity)
                    .load(Format.formatImageUrl(picList.get(position)))
                    .apply(new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(photoView);
            // The page view has to be in the container before it is returned, or the pager shows
            // nothing for this page.
            container.addView(photoView);

            //点击事件
            photoView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(android.view.View view) {
                    // Reports the click to the GrowingIO analytics agent before toggling the bars.
                    VdsAgent.onClick(this, view);
                    switchStatus();
                }
            });

            //长按保存图片
            photoView.setOnLongClickListener(new android.view.View.OnLongClickListener() {
                @Override
                public boolean onLongClick(android.view.View view) {
                    // Saves the raw list URL rather than the formatted one used for display.
                    // Returning true keeps the long press from also firing the click.
                    FileUtils.saveImage(getActivity(), picList.get(position));
                    return true;
                }
            });

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same PhotoView that instantiateItem added, since that view is the page
            // object.
            container.removeView((android.view.View) object);
        }

        @Override
        public boolean isViewFromObject(android.view.View view, Object object) {
            return view == object;
        }
    }

    // 切换状态
    private void switchStatus() {
        // Hides the bars by sliding the toolbar up and the bottom bar down by their own current
        // heights, and shows them by returning both to 0.
        if (isShowed) {
            mTogoToolbar.animate().translationY(-mTogoToolbar.getHeight())
                    .setInterpolator(new DecelerateInterpolator(2));
            mViewBottom.animate().translationY(mViewBottom.getHeight())
                    .setInterpolator(new DecelerateInterpolator(2));
            isShowed = false;
        } else {
            mTogoToolbar.animate().translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2));
            mViewBottom.animate().translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2));
            isShowed = true;
        }
    }

    @NonNull
    @Override
    public String getPageName() {
        return "装修效果图查看大图";
    }
}
