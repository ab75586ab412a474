/*
 * Shows a recommended feed of article and image cards in a RecyclerView, with optional banner,
 * icon and notice headers, and acts as the view for a presenter through RecommendedContract. The
 * presenter pushes data and UI state into the view methods: it fills, appends or ends the list,
 * adds headers, and shows badges, tips and dialogs. The fragment sends refresh, load-more, retry
 * and item clicks back to the presenter. It also measures time on the page: scroll distance is
 * turned into a screen number, and the time spent on each screen and in total is reported through
 * GIO. A start time of -1 means timing is paused. render() needs the views bound in onCreateView,
 * so it must run after that method.
 */
package com.eldedor.app.decor.page.main.recommended;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.collection.ArrayMap;
import androidx.core.util.Pair;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.articledetail.ArticleDetailActivity;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.helper.Statistics;
import com.eldedor.app.decor.page.helper.download.DownloadService;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.view.EldedorViewHolder;
import com.eldedor.app.decor.page.main.MainActivity;
import com.eldedor.app.decor.page.main.recommended.viewholder.BannerViewHeader;
import com.eldedor.app.decor.page.main.recommended.viewholder.IconViewHeader;
import com.eldedor.app.decor.page.picturegallery.PictureGalleryActivity;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.dialog.CommonTextDialog;
import com.eldedor.app.decor.widget.header.TogoRefreshHeader;
import com.eldedor.app.decor.widget.popupwindow.GuidePopupWindow;
import com.eldedor.app.decor.widget.viewholder.StatusLayoutManager;
import com.eldedor.app.model.home.bean.RecommendBean;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;

import java.util.Collections;
import java.util.List;

public class RecommendedFragment extends BaseFragment<RecommendedContract.Presenter> implements RecommendedContract.View {

    /**
     * Multi-type adapter that binds two card layouts and gives every card a rounded outline and a
     * press-to-shrink touch effect.
     */
    static class DailyRecommendedListAdapter extends BaseMultiItemQuickAdapter<RecommendedEntity, EldedorViewHolder> {

        /**
         * Corner radius in pixels for cover images, converted once from 8dp in the constructor.
         */
        private int mRadius;
        /**
         * Stays null below API 21, so every use checks the SDK level or null first.
         */
        private ViewOutlineProvider mOutlineProvider;
        /**
         * Shared by every card this adapter binds, not kept per view. It is true while any card's
         * press animation is running.
         */
        private boolean isAnimating = false;

        DailyRecommendedListAdapter(Context context) {
            super(Collections.<RecommendedEntity>emptyList());

            // The type ids here must match getItemType() of the entities, because convert() casts
            // by these same ids.
            addItemType(1, R.layout.item_recommended_article);
            addItemType(2, R.layout.item_recommended_image);

            mRadius = DisplayUtils.dp2px(context, 8);

            // ViewOutlineProvider exists only from API 21 (Lollipop), so older devices get no
            // rounded outline.
            if (Build.VERSION.SDK_INT >= 21) {
                mOutlineProvider = new ViewOutlineProvider() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtils.dp2px(view.getContext(), 8));
                        // Lowers the outline alpha, which shades any shadow cast from this
                        // outline.
                        outline.setAlpha(0.7f);
                    }
                };
            }
        }

        @Override
        protected void convert(final EldedorViewHolder helper, RecommendedEntity item) {
            // Type 1 binds an article card and type 2 an image card. Any other type binds no
            // content but still gets the outline and the touch handling below.
            switch (item.getItemType()) {
                case 1:
                    convertArticle(helper, (ArticleEntity) item);
                    break;
                case 2:
                    convertImage(helper, (ImageEntity) item);
                    break;
                default:
            }

            if (Build.VERSION.SDK_INT >= 21 && mOutlineProvider != null) {
                helper.itemView.setOutlineProvider(mOutlineProvider);
            }
            // The listener is set on this view's ViewPropertyAnimator, so it also fires for the
            // scale animations started in the touch listener below.
            helper.itemView.animate().setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            helper.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, MotionEvent event) {
                    Log.d("MotionEvent", "Event: " + event);
                    Log.d("MotionEvent", "Action: " + event.getAction());
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Returning true on ACTION_DOWN lets this view receive the rest of the
                            // gesture. A click then has to be fired by hand on ACTION_UP.
                            v.animate().scaleX(0.96f).scaleY(0.96f).setDuration(260).start();
                            return true;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_UP:
                            // Only a real finger-up counts as a click. Cancel and move just
                            // restore the scale.
                            if (event.getAction() == MotionEvent.ACTION_UP)
                                v.performClick();
                            // wait for a running press animation before scaling back
                            int delay = 0;
                            // The shrink runs for 260ms. If it is still running, the scale-back
                            // waits 300ms so it does not cut the press animation short. Otherwise
                            // it starts at once.
                            if (isAnimating)
                                delay = 300;
                            // A no-argument Handler uses the looper of the current thread, which
                            // is the UI thread for touch events.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    v.animate().scaleX(1f).scaleY(1f).setDuration(260).start();
                                }
                            }, delay);
                            // Returning false lets the event pass on, which allows the list to
                            // scroll on a move.
                            return false;
                    }
                    return false;
                }
            });
        }

        /**
         * Binds an image card. The section label is hidden when the title is empty, so cards
         * without a title take up no space for it.
         */
        private void convertImage(EldedorViewHolder helper, final ImageEntity item) {
            String section = item.getTitle();
            TextView tvSection = helper.findView(R.id.tv_image_section);
            if (Empty.isEmpty(section)) {
                tvSection.setVisibility(View.GONE);
            } else {
                tvSection.setVisibility(View.VISIBLE);
                tvSection.setText(section);
            }

            final ImageView imageView = helper.findView(R.id.img_image_cover);

            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(item.getImageUrl())
                    .apply(new RequestOptions()
                                   .transforms(new CenterCrop(), new RoundedCorners(mRadius))
                                   .error(R.drawable.bgjianli)
                                   .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Stores the bitmap's width/height ratio on the entity so
                            // jumpToPicture can pass it on. For example, 1080x720 gives 1.5. The
                            // value is set only after the image loads.
                            item.setAspectRatio(resource.getWidth() * 1f / resource.getHeight());
                            super.onResourceReady(resource, transition);
                        }
                    });
        }

        /**
         * Binds an article card: text fields, a circle-cropped author avatar, and a cover whose
         * loaded size is recorded as an aspect ratio.
         */
        private void convertArticle(EldedorViewHolder helper, final ArticleEntity item) {
            helper.setText(R.id.tv_article_title, item.getTitle())
                  .setText(R.id.tv_article_tags, item.getTags())
                  .setText(R.id.tv_article_section, item.getSection())
                  .setText(R.id.tv_article_author, item.getAuthor());

            helper.loadImage(R.id.img_article_avatar,
                             item.getAuthorAvatar(),
                             new RequestOptions()
                                     .transforms(new CircleCrop())
                                     .diskCacheStrategy(DiskCacheStrategy.ALL));

            final ImageView imageView = helper.findView(R.id.img_article_cover);
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(item.getImageUrl())
                    .apply(new RequestOptions()
                                   .transforms(new CenterCrop(), new RoundedCorners(mRadius))
                                   .error(R.drawable.bgjianli)
                                   .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int w = resource.getWidth();
                            int h = resource.getHeight();
                            // Multiplying by 1f forces float division. For example, 1200/800 gives
                            // 1.5, where integer division would give 1. jumpToArticle sends this
                            // ratio on.
                            item.setAspectRatio(w * 1f / h);

                            super.onResourceReady(resource, transition);
                        }
                    });
        }
    }

    /**
     * Views below are injected by ButterKnife.bind in onCreateView and cannot be used before that
     * call.
     */
    @BindView(R.id.recycle_recommended)
    RecyclerView     mRecycleRecommended;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_toolbar_recommend)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_unread_badge)
    TextView mTvUnreadBadge;
    /**
     * Stays null until renderRecommendTip creates it. It is set back to null when the guide image
     * is tapped.
     */
    GuidePopupWindow mRecommendGuideWindow;

    private LinearLayoutManager       mRecommendedLayoutManager;
    private DailyRecommendedListAdapter mDailyRecommendedListAdapter;
    private StatusLayoutManager       mStatusLayoutManager;
    /**
     * The "no new items" header, inflated once and reused on each showNoNewRecommended call.
     */
    private View                      mNoNewHeader;
    /**
     * The end-of-list footer, inflated once by showNoDailyRecommendedList.
     */
    private View                      mNoMoreFooter;
    /**
     * The icon and banner headers are created lazily, once each. Later calls only update their
     * data or visibility.
     */
    private IconViewHeader            mIconViewHeader;
    private BannerViewHeader          mBannerViewHeader;

    private OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Drops any end-of-list footer before reloading, so it does not stay under a list that
            // may have more pages again.
            mDailyRecommendedListAdapter.removeAllFooterView();

            mPresenter.refreshRecommendedList();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommended, container, false);

        // The binder is kept in mUnbinder so the bindings can be released later.
        mUnbinder = ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        mRecommendedLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleRecommended.setLayoutManager(mRecommendedLayoutManager);

        // setHasFixedSize is safe only if changes to the adapter content do not change the
        // RecyclerView's own size.
        mRecycleRecommended.setHasFixedSize(true);
        mDailyRecommendedListAdapter = new DailyRecommendedListAdapter(getActivity());
        // Attaches the adapter to the list. The adapter's header and footer methods used later
        // work on this RecyclerView.
        mDailyRecommendedListAdapter.bindToRecyclerView(mRecycleRecommended);
        mDailyRecommendedListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the clicked card view and adapter position to the presenter. The view is
                // later used to find the shared element for the transition.
                mPresenter.clickRecommendedItem(view, position);
            }
        });

        // Both timers start when the view is created. onResume and onHiddenChanged restart them
        // later.
        mTotalStartTime = System.currentTimeMillis();
        mPageStartTime = System.currentTimeMillis();

        // The status layout wraps the list. Its retry button triggers the same presenter refresh
        // as a pull-to-refresh.
        mStatusLayoutManager = new StatusLayoutManager.Builder(view)
                .setContentLayout(R.id.recycle_recommended)
                .setOnRetryListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mPresenter.refreshRecommendedList();
                    }
                })
                .build();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // no in-app card while the notice dialog is showing
        if (getActivity() instanceof MainActivity) {
            // While MainActivity reports that its notice dialog is showing, the in-app card is
            // skipped for this creation.
            if (((MainActivity) getActivity()).isEnableNoticeDialogShowing) {
                return;
            }
        }

        // Asks Umeng's InAppMessageManager for the card tied to the "recommend_popup" key. The
        // close callback does nothing.
        InAppMessageManager.getInstance(getActivity()).showCardMessage(getActivity(), "recommend_popup", new IUmengInAppMsgCloseCallback() {
            @Override
            public void onColse() {

            }
        });
    }

    @OnClick(R.id.layout_check_inbox)
    public void onCheckInboxClicked() {
        mPresenter.clickInbox();
    }

    /**
     * Running sum of vertical scroll deltas in pixels. It grows while scrolling down and shrinks
     * while scrolling up.
     */
    private int          mScrolledDistance = 0;
    /**
     * 1-based screen number that is currently being timed.
     */
    private int          mCurrentPage      = 1;
    /**
     * Epoch milliseconds when total and per-screen timing began. A value of -1 means timing is
     * stopped and reports are skipped.
     */
    private long         mTotalStartTime   = -1;
    private long         mPageStartTime    = -1;
    private RecyclerView.OnScrollListener mScrollListener   = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Adds up the deltas instead of reading an offset, so the value depends on every
            // onScrolled call being received since creation.
            mScrolledDistance += dy;

            View headerLayout = mDailyRecommendedListAdapter.getHeaderLayout();
            int headerLayoutHeight = headerLayout == null ? 0 : headerLayout.getMeasuredHeight();
            int screenHeight = 1334;

            // The header height is taken off first, then the rest is divided into fixed blocks of
            // 1334 pixels. For example, 3000 scrolled with a 400 header gives 2600/1334 = 1, so
            // page 2. With 100 scrolled, -300/1334 truncates toward zero to 0, so page 1.
            int page = (mScrolledDistance - headerLayoutHeight) / screenHeight + 1;

            // On a screen change, the time spent on the screen being left is reported, and then
            // the new number is taken.
            if (page != mCurrentPage) {
                trackPage(mCurrentPage);
                mCurrentPage = page;
            }
        }
    };

    @Override
    public void render() {
        // Attached here rather than in onCreateView. onDestroyView removes it again.
        mRecycleRecommended.addOnScrollListener(mScrollListener);

        mRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        mRefreshLayout.setRefreshHeader(new TogoRefreshHeader(getActivity()));
    }

    /**
     * Reports whole seconds spent on a screen and restarts the per-screen clock. For example,
     * 12,500ms becomes 12.
     */
    private void trackPage(int page) {
        long endTime = System.currentTimeMillis();
        final long residenceTime = (endTime - mPageStartTime) / 1000;

        // With timing stopped (-1), nothing is reported and the clock stays stopped. The
        // difference computed above is then not used.
        if (mPageStartTime == -1) return;
        // The next screen is measured from this moment.
        mPageStartTime = endTime;

        GIO.trackWithNumber(GIO.EVENT_RECOMMENDED_SCREEN_RESIDENCE_TIME, (int) residenceTime, new ArrayMap<String, Object>() {{
            put("screen_number", page);
        }});
    }

    /**
     * Reports whole seconds since mTotalStartTime under the total-page event, and clears the
     * per-screen start time.
     */
    private void trackTotal() {
        final long residenceTime = (System.currentTimeMillis() - mTotalStartTime) / 1000;
        if (mTotalStartTime == -1) return;
        mPageStartTime = -1;

        GIO.trackWithNumber(GIO.EVENT_APP_PAGE_RESIDENCE_TIME, (int) residenceTime, new ArrayMap<String, Object>() {{
            put("label", "推荐（总）");
        }});
    }

    @Override
    public void showUnreadBadge(int unreadCount) {
        if (mTvUnreadBadge.getVisibility() != View.VISIBLE) {
            mTvUnreadBadge.setVisibility(View.VISIBLE);
        }
        // The count is put into the unread_count_text format string resource.
        mTvUnreadBadge.setText(getResources().getString(R.string.unread_count_text, unreadCount));
    }

    @Override
    public void showUpdateAlert() {
        // The only action given is the positive one, which starts DownloadService through the
        // attached activity. setCancelable(false) is passed as well.
        new CommonTextDialog.Builder(getActivity())
                .setTitle("示例应用提示您")
                .setSubTitle("为确保正常使用，请更新最新版本")
                .setPositiveText("立即更新", new CommonTextDialog.OnPositiveListener() {
                    @Override
                    public void onPositive() {
                        Intent intent = new Intent(getActivity(), DownloadService.class);
                        getAttachActivity().startService(intent);
                    }
                })
                .setNegativeText(null, null)
                .setCancelable(false)
                .show();
    }

    @Override
    public void updateToolbarTitle(String title) {
        toolbarLayout.setTitle(title);
    }

    @Override
    public void hideRefreshHeader() {
        // Ends both the pull-to-refresh and the load-more states, whichever one is active.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showMoreDailyRecommendedList(List<RecommendedEntity> moreData) {
        // The adapter leaves its loading state first, then the new page is appended after the
        // current items.
        mDailyRecommendedListAdapter.loadMoreComplete();
        mDailyRecommendedListAdapter.addData(moreData);
    }

    @Override
    public void hideUnreadBadge() {
        if (mTvUnreadBadge.getVisibility() != View.GONE) {
            mTvUnreadBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDailyRecommendedList(@NonNull List<RecommendedEntity> data) {
        // Replaces the whole list. Load-more is enabled again and the listener is registered again
        // each time, because a previous loadMoreEnd may have closed it.
        mDailyRecommendedListAdapter.setNewData(data);
        mDailyRecommendedListAdapter.setEnableLoadMore(true);
        mDailyRecommendedListAdapter.setOnLoadMoreListener(mRequestLoadMoreListener, mRecycleRecommended);
    }

    @Override
    public void showNoDailyRecommendedList() {
        // Marks paging as finished, then attaches the reusable footer. setFooterView is used
        // rather than an add call.
        mDailyRecommendedListAdapter.loadMoreEnd(true);
        if (mNoMoreFooter == null) {
            mNoMoreFooter = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_more_recomended, null);

        }

        mDailyRecommendedListAdapter.setFooterView(mNoMoreFooter);
    }

    @Override
    public void showNoNewRecommended() {
        mRefreshLayout.finishRefresh();
        if (mNoNewHeader == null) {
            // Inflated with no parent because the adapter attaches it as a header later. Tapping
            // it checks the activity's inspiration radio button, if that button exists.
            mNoNewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_more_recomended_tip, null);
            mNoNewHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    RadioButton rb = getActivity().findViewById(R.id.inspiration);
                    if (rb != null) {
                        rb.setChecked(true);
                    }
                }
            });
        }

        // Resets the alpha because a reused header ends its last fade at 0.
        mNoNewHeader.setAlpha(1f);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 600ms the list scrolls to the top and the header is placed first. The
                // parent check stops it from being added twice when calls overlap.
                mRecycleRecommended.smoothScrollToPosition(0);
                if (mNoNewHeader.getParent() == null) {
                    mDailyRecommendedListAdapter.addHeaderView(mNoNewHeader, 0);
                }
            }
        }, 600);
        // The start delay counts from start(), so the fade begins 4300+1140 = 5440ms after this
        // call and ends at 5800ms. The header is visible for about 4.8s after it is added at
        // 600ms, and is then removed.
        mNoNewHeader.animate().alpha(0f).setDuration(360).setStartDelay(4300 + 1140).withEndAction(new Runnable() {
            @Override
            public void run() {
                mDailyRecommendedListAdapter.removeHeaderView(mNoNewHeader);
            }
        }).start();
    }

    @Override
    public void renderRecommendTip() {
        // Runs only while no guide window exists. After a tap nulls it, a later call creates and
        // shows a new one.
        if (mRecommendGuideWindow == null) {
            mRecommendGuideWindow = new GuidePopupWindow(getActivity(), new GuidePopupWindow.GuideImgClickListener() {
                @Override
                public void onClick() {
                    mRecommendGuideWindow.dismiss();
                    mRecommendGuideWindow = null;
                }
            });

            mRecommendGuideWindow.setImageDrawable(R.drawable.img_recommended_tip);
            // Shows the guide above the activity's recommended tab, then tells the presenter so it
            // can store the guide state.
            mRecommendGuideWindow.showUpToView(getActivity().findViewById(R.id.recommended), 0.9d);
            mPresenter.updateRecommendGuideState();
        }
    }

    @Override
    public void showRecommendTip() {
        // Shows again the guide that already exists, with a different ratio. It does nothing after
        // the guide was tapped away.
        if (mRecommendGuideWindow != null) {
            mRecommendGuideWindow.showUpToView(getActivity().findViewById(R.id.recommended), 0.2d);
        }
    }

    @Override
    public void hideRecommendTip() {
        if (mRecommendGuideWindow != null) {
            mRecommendGuideWindow.dismiss();
        }
    }

    @Override
    public void showGuideList(List<RecommendBean.GuideListBean> list) {
        // The icon header is added once, after all headers present at that time. Later calls only
        // refresh its items.
        if (mIconViewHeader == null) {
            mIconViewHeader = new IconViewHeader(getActivity());
            mDailyRecommendedListAdapter.addHeaderView(mIconViewHeader.createView(), mDailyRecommendedListAdapter.getHeaderLayoutCount());
        }

        mIconViewHeader.setGuideDate(list);
    }

    @Override
    public void showBanner(RecommendBean.BannerListBean listBean) {
        if (mBannerViewHeader == null) {
            mBannerViewHeader = new BannerViewHeader(getActivity());
            // The banner goes in front of the icon header. For example, with only the icon header
            // present the count is 1, so the banner goes to index 0. With no icon header it is
            // appended.
            int headerCountWithoutBanner = mDailyRecommendedListAdapter.getHeaderLayoutCount();
            // put the banner in front of the icon header
            if (mIconViewHeader != null) {
                headerCountWithoutBanner--;
            }
            mDailyRecommendedListAdapter.addHeaderView(mBannerViewHeader.createView(), headerCountWithoutBanner);
            // The cast expects the header container to give LinearLayout params. Margins of 20dp
            // at the sides and 10dp on top are then applied.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) (mBannerViewHeader.getView().getLayoutParams());
            lp.leftMargin = lp.rightMargin = DisplayUtils.dp2px(getActivity(), 20);
            lp.topMargin = DisplayUtils.dp2px(getActivity(), 10);
            mBannerViewHeader.getView().setLayoutParams(lp);
        }

        // Shows the banner again if hideBanner hid it earlier. The banner view is kept, not
        // removed.
        if (mBannerViewHeader.getView().getVisibility() != View.VISIBLE) {
            mBannerViewHeader.setVisibility(View.VISIBLE);
        }
        mBannerViewHeader.setBannerUrl(listBean.getImageUrl(), listBean.getAppUrl());
    }

    @Override
    public void hideBanner() {
        // Both headers stay attached and only become GONE, so the header order used by showBanner
        // stays the same.
        if (mBannerViewHeader != null) {
            mBannerViewHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideGuide() {
        if (mIconViewHeader != null) {
            mIconViewHeader.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public StatusLayoutManager getStatusLayoutManager() {
        return mStatusLayoutManager;
    }

    @Override
    public void loadMoreError(String message) {
        // Puts the adapter into its failed load-more state before showing the message.
        mDailyRecommendedListAdapter.loadMoreFail();
        showMessage(message);
    }

    @Override
    public void jumpToArticle(View view, ArticleEntity item) {
        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("title", item.getTitle());
        intent.putExtra("cover", item.getImageUrl());
        intent.putExtra("url", item.getUrl());
        intent.putExtra("draggable", true);
        // Sends the ratio stored when the cover loaded, so the detail screen can size the cover
        // before it loads.
        intent.putExtra("aspect_ratio", item.getAspectRatio());

        // Two shared elements: the card cover under the recommended-card transition name, and the
        // activity's radio_group bar under "bottom_bar".
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                                                           new Pair<View, String>(view.findViewById(R.id.img_article_cover), getString(R.string.transition_recommended_card)),
                                                                           new Pair<View, String>(getActivity().findViewById(R.id.radio_group), "bottom_bar"))
                                              .toBundle();

        ImageView imgViewCover = view.findViewById(R.id.img_article_cover);
        // animate only when the cover image has been loaded
        boolean valid = imgViewCover.getDrawable() != null;
        // Tells the detail screen whether the cover was ready, so it can animate only in that
        // case.
        intent.putExtra("animation", valid);
        ActivityCompat.startActivity(getActivity(), intent, bundle);
    }

    @Override
    public void jumpToPicture(View view, int position, ImageEntity item) {
        Intent intent = new Intent(getActivity(), PictureGalleryActivity.class);
        intent.putExtra("id", item.getId());
        // Sends the adapter position as "page", next to the card's own id.
        intent.putExtra("page", position);
        intent.putExtra("cover", item.getImageUrl());
        intent.putExtra("tag", "");
        intent.putExtra("draggable", true);
        intent.putExtra("aspect_ratio", item.getAspectRatio());

        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                                                           new Pair<View, String>(view.findViewById(R.id.img_image_cover), getString(R.string.transition_recommended_card)),
                                                                           new Pair<View, String>(getActivity().findViewById(R.id.radio_group), "bottom_bar"))
                                              .toBundle();

        ActivityCompat.startActivity(getActivity(), intent, bundle);
    }

    /**
     * Registered with the adapter in showDailyRecommendedList each time a fresh list arrives.
     */
    private BaseQuickAdapter.RequestLoadMoreListener mRequestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {

        @Override
        public void onLoadMoreRequested() {
            mPresenter.loadMoreRecommendedList();
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Debug.d("setUserVisibleHint: " + isVisibleToUser);
        if (isVisibleToUser) {
            // Only a change to visible is forwarded to the presenter. Becoming invisible does
            // nothing here.
            mPresenter.onVisibleToUser();

        }
    }

    @Override
    @NonNull
    public String getPageName() {
        // Used as the page name for the Statistics start and end events in onHiddenChanged.
        return "推荐";
    }

    /**
     * Scrolls to the top and then starts a refresh. For example, from position 40 it jumps to 8
     * and smooth-scrolls only the last 8 items.
     */
    public void scrollToTop() {
        // jump close to the top first so the smooth scroll stays short
        if (mRecommendedLayoutManager.findFirstCompletelyVisibleItemPosition() > 8) {
            mRecommendedLayoutManager.setSmoothScrollbarEnabled(true);
            mRecommendedLayoutManager.scrollToPosition(8);
        }

        // The refresh starts 100ms later on the animation timeline, while the smooth scroll is
        // still running.
        mRecommendedLayoutManager.smoothScrollToPosition(mRecycleRecommended, null, 0);
        mRecycleRecommended.postOnAnimationDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh();
            }
        }, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment does not restart its timers. onHiddenChanged(false) restarts them when
        // it is shown.
        if (isHidden()) return;
        mPageStartTime = System.currentTimeMillis();
        mTotalStartTime = System.currentTimeMillis();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String pageName;
        if (Empty.isNotEmpty(getPageName())) {
            pageName = getPageName();
        } else {
            pageName = getAttachActivity().getClass().getSimpleName();
        }
        // Hiding closes the guide and reports the times so far. Showing brings back the guide and
        // restarts both clocks. Page start and end events are sent only while the fragment is
        // resumed.
        if (hidden) {
            hideRecommendTip();
            forceTrack();
            if (isResumed()) {
                Statistics.onPageEnd(pageName);
            }
        } else {
            showRecommendTip();
            mPageStartTime = System.currentTimeMillis();
            mTotalStartTime = System.currentTimeMillis();
            if (isResumed()) {
                Statistics.onPageStart(pageName);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A hidden fragment already reported its times in onHiddenChanged, so it does not report
        // them again here.
        if (isHidden()) return;
        forceTrack();
    }

    /**
     * Reports the current screen and then the total, and stops both clocks. A second call sends
     * nothing until a clock is restarted.
     */
    private void forceTrack() {
        trackPage(mCurrentPage);
        trackTotal();
        mTotalStartTime = -1;
        mPageStartTime = -1;
    }

    @Override
    public void onDestroyView() {
        // Detached before the view is torn down, so the list no longer calls into this fragment.
        mRecycleRecommended.removeOnScrollListener(mScrollListener);
        super.onDestroyView();
    }
}
