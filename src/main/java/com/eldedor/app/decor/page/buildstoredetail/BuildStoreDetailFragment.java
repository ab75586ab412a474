/*
 * Renders a build store's detail screen for its presenter: each show method fills one card and
 * sets it visible, and the presenter calls only those that have data. User taps (back, evaluate,
 * more comments, collect, buy, image, event, coupon, share item) go to the presenter, which
 * answers collect results through showCollected or collectFailed. An unread-count listener from
 * Unicorn, added in onCreateView and given back with false in onDestroy, keeps the badge on the
 * ask button current. ButterKnife fills the view fields in onCreateView.
 */
package com.eldedor.app.decor.page.buildstoredetail;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldedor.app.core.foundation.SharePopupWindow;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.buildstoredetail.adapter.CommentAdapter;
import com.eldedor.app.decor.page.buildstoredetail.adapter.CouponAdapter;
import com.eldedor.app.decor.page.buildstoredetail.adapter.PinWareAdapter;
import com.eldedor.app.decor.page.buildstoredetail.adapter.TextAdapter;
import com.eldedor.app.decor.page.imagebrowser.view.HackyViewPager;
import com.eldedor.app.decor.widget.layout.FlowLayout;
import com.eldedor.app.decor.widget.layout.TagAdapter;
import com.eldedor.app.decor.widget.layout.TagFlowLayout;
import com.eldedor.app.decor.widget.layout.TogoRatingBarLayout;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.store.bean.IntroduceBean;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.util.List;

import butterknife.ButterKnife;

/**
 * A build store's detail (native://BuildStoreDetail): its head, tags, group-buy wares, gifts,
 * coupons, comments, pictures and addresses, each card shown once its data arrives.
 */
public class BuildStoreDetailFragment extends BaseFragment<BuildStoreDetailContract.Presenter>
        implements BuildStoreDetailContract.View {

    /**
     * Every view field here is assigned by ButterKnife.bind in onCreateView and is usable only
     * after it.
     */
    TogoToolbar mToolbar;
    TextView mTvPraiseCompany;
    ImageView mImgLogo;
    TogoRatingBarLayout mRatingScore;
    TagFlowLayout mLayoutFlowBrand;
    CardView mCardviewBrand;
    TagFlowLayout mLayoutFlowService;
    CardView mCardviewService;
    RecyclerView mRecyclerPinWare;
    CardView mCardviewPinWare;
    TextView mTvRealcaseCompany;
    ImageView mImgStoreEvent;
    TagFlowLayout mLayoutFlowComment;
    View mIdView;
    RecyclerView mRecyclerComment;
    TextView mTvMoreComment;
    CardView mCardviewComment;
    ImageView mImgItemJzj;
    TextView mTvCouponTitle;
    RelativeLayout mLayoutFirstFavourable;
    TextView mTvCouponTime;
    ImageView mIvFavourable;
    TextView mTvCouponAddress;
    LinearLayout mLayoutFavourable;
    RecyclerView mRecyclerCoupon;
    CardView mCardViewFavourable;
    ImageView mImgCoupon;
    CardView mCardviewCoupon;
    HackyViewPager mBrowseImage;
    TextView mTvImgIndicator;
    FrameLayout mLayoutStoreShow;
    RecyclerView mRecycleAddress;
    CardView mCardviewAddress;
    LikeButton mBtnCollect;
    RelativeLayout mCommonViewCollect;
    ImageView mCommonImgShare;
    LinearLayout mLayoutShare;
    ImageView mCommonImgAsk;
    TextView mTvPoint;
    RelativeLayout mCommonViewAsk;
    FrameLayout mCommonAsk;
    TextView mCommonTvFreeDesign;

    /**
     * Built on the first share tap and reused on every later one.
     */
    private SharePopupWindow mSharePopupWindow;

    /**
     * Kept in a field so the very same instance can be passed again with false in onDestroy.
     */
    private final UnreadCountChangeListener mUnreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            updateUnreadCount(count);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_build_store_detail, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        mToolbar.setOnRightImgListener(new TogoToolbar.OnRightImgClickListener() {
            @Override
            public void onRightImgClick() {
                mPresenter.clickEvaluate();
            }
        });
        mTvMoreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.clickSeeMoreComment();
            }
        });
        // Taps toggle the button and report liked or unLiked; showCollected and collectFailed let
        // the presenter set the button afterwards.
        mBtnCollect.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                mPresenter.clickCollect();
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                mPresenter.cancelCollect();
            }
        });

        // The count is read at once after adding the listener, so the badge is right before the
        // first change arrives.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true);
        updateUnreadCount(Unicorn.getUnreadCount());
        return view;
    }

    @Override
    public void onDestroy() {
        // Passes false for the same listener instance that was added with true, before the base
        // class tears down.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false);
        super.onDestroy();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "建材门店详情";
    }

    @Override
    public void showTopView(@NonNull IntroduceBean.TopData data) {
        mToolbar.setMiddleText(data.getName());
        mTvPraiseCompany.setText(data.getPraise());
        // Not clickable, so the rating only shows the store's stars.
        mRatingScore.setClickable(false);
        mRatingScore.setStar(data.getStar(), true);
        Glide.with(this).load(data.getLogo()).into(mImgLogo);
    }

    @Override
    public void showPinWare(@NonNull List<IntroduceBean.Group> groupList) {
        mCardviewPinWare.setVisibility(View.VISIBLE);
        // Final so the child-click listener can read the group from this adapter.
        final PinWareAdapter adapter = new PinWareAdapter(R.layout.item_store_pin_ware, groupList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // getItem can give null for a position without a group; such a click is ignored.
                IntroduceBean.Group group = adapter.getItem(position);
                if (group != null) {
                    mPresenter.clickItemToBuy(group.getActionUrl());
                }
            }
        });
        mRecyclerPinWare.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, these inner lists do not scroll by themselves and the page
        // scrolls them with everything else.
        mRecyclerPinWare.setNestedScrollingEnabled(false);
        mRecyclerPinWare.setAdapter(adapter);
    }

    @Override
    public void showComment(@NonNull List<IntroduceBean.Comment> commentList) {
        mCardviewComment.setVisibility(View.VISIBLE);
        mRecyclerComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerComment.setNestedScrollingEnabled(false);
        mRecyclerComment.setAdapter(new CommentAdapter(R.layout.comment_item, commentList));
    }

    @Override
    public void showStoreImages(@NonNull final List<String> imageList) {
        mLayoutStoreShow.setVisibility(View.VISIBLE);
        // Builds one ImageView per URL when the pager asks for it and removes it in destroyItem;
        // isViewFromObject works because instantiateItem returns the view itself as the page key.
        mBrowseImage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(BuildStoreDetailFragment.this)
                        .load(imageList.get(position))
                        .apply(new RequestOptions().placeholder(R.drawable.placeholder_grey))
                        .into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is final and captured per page, so each image reports its own
                        // index along with the whole list.
                        mPresenter.clickImageItem(position, imageList);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The indicator is one-based: with 5 images it starts at 1/5, and selecting position 2
        // shows 3/5.
        mTvImgIndicator.setText(String.format("1/%d", imageList.size()));
        mBrowseImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTvImgIndicator.setText(String.format("%d/%d", position + 1, imageList.size()));
            }
        });
    }

    @Override
    public void showTag(@NonNull List<String> tagList) {
        mCardviewBrand.setVisibility(View.VISIBLE);
        mLayoutFlowBrand.setAdapter(tags(tagList));
    }

    @Override
    public void showService(@NonNull List<String> serviceList) {
        mCardviewService.setVisibility(View.VISIBLE);
        mLayoutFlowService.setAdapter(tags(serviceList));
    }

    /**
     * Shared by the brand and service cards: every text becomes one item_brand_tag TextView.
     */
    private TagAdapter<String> tags(List<String> texts) {
        return new TagAdapter<String>(texts) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) View.inflate(getActivity(), R.layout.item_brand_tag, null);
                tv.setText(s);
                return tv;
            }
        };
    }

    @Override
    public void showCollected() {
        // Lets the presenter set the button without a tap, once it knows the collect state.
        mBtnCollect.setLiked(true);
    }

    @Override
    public void collectFailed() {
        mBtnCollect.setLiked(false);
    }

    @Override
    public void showStoreEvent(@NonNull IntroduceBean.IsComment evaluate) {
        mImgStoreEvent.setVisibility(View.VISIBLE);
        Glide.with(this).load(evaluate.getImageUrl()).into(mImgStoreEvent);
    }

    @Override
    public void showAddress(@NonNull List<String> addressList) {
        mCardviewAddress.setVisibility(View.VISIBLE);
        mRecycleAddress.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleAddress.setNestedScrollingEnabled(false);
        mRecycleAddress.setAdapter(new TextAdapter(R.layout.item_commenttext_company, addressList));
    }

    @Override
    public void showGift(@NonNull List<IntroduceBean.Gift> giftList) {
        // Gifts and the group-buy coupon share the favourable card: each call shows the card plus
        // its own part (mLayoutFavourable here, mLayoutFirstFavourable in showCoupon), so either
        // or both may appear.
        mCardViewFavourable.setVisibility(View.VISIBLE);
        mLayoutFavourable.setVisibility(View.VISIBLE);
        mRecyclerCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerCoupon.setNestedScrollingEnabled(false);
        mRecyclerCoupon.setAdapter(new CouponAdapter(R.layout.item_store_gift, giftList));
    }

    @Override
    public void showImgCoupon(@NonNull String imgCoupon) {
        mCardviewCoupon.setVisibility(View.VISIBLE);
        Glide.with(this).load(imgCoupon).into(mImgCoupon);
    }

    @Override
    public void showCoupon(@NonNull IntroduceBean.Tuan couponData) {
        mCardViewFavourable.setVisibility(View.VISIBLE);
        mLayoutFirstFavourable.setVisibility(View.VISIBLE);
        mTvCouponTitle.setText(couponData.getTitle());
        // Each line is a label from resources, a full-width colon, then the value, for example the
        // time label, the colon and the coupon's time.
        mTvCouponTime.setText(getResources().getString(R.string.time) + "：" + couponData.getTime());
        mTvCouponAddress.setText(getResources().getString(R.string.address) + "：" + couponData.getAddress());
    }

    void onClickImgEvent() {
        mPresenter.clickImgEvent();
    }

    void onClickCoupon() {
        mPresenter.clickCoupon();
    }

    void onLayoutShareClicked() {
        // The popup is anchored to the share layout and built lazily on the first tap.
        if (mSharePopupWindow == null) {
            mSharePopupWindow = new SharePopupWindow(getActivity(), mLayoutShare, new SharePopupWindow.OnPopupClickListener() {
                @Override
                public void onPopupClick(int position, SharePopupWindow.Bean bean) {
                    // The presenter receives the activity and the index of the share target that
                    // was tapped.
                    mPresenter.onPopupClick(getActivity(), position);
                }
            });
        }
        mSharePopupWindow.switchPopup(true);
    }

    void onCommonAskClicked() {
        gotoQiyuService();
    }

    void onCommonTvFreeDesignClicked() {
        // Fills the type, title and apply parameters of the FreeDesignApply route with fixed
        // values.
        jumpTo(String.format("native://FreeDesignApply?type=%s&title=%s&apply=%s", "300703", "免费预约设计报价", "立即预约"));
    }

    /**
     * Badge rules: above 99 shows "99+", 1 to 99 shows the number, 0 or less hides it; 150 gives
     * 99+, 7 gives 7.
     */
    private void updateUnreadCount(int count) {
        if (count > 99) {
            mTvPoint.setVisibility(View.VISIBLE);
            mTvPoint.setText("99+");
        } else if (count > 0) {
            mTvPoint.setVisibility(View.VISIBLE);
            mTvPoint.setText(String.valueOf(count));
        } else {
            mTvPoint.setVisibility(View.GONE);
        }
    }
}
