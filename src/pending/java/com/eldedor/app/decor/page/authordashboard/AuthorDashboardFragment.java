/*
 * Renders an author's profile page: a collapsing header with avatar, name, description, follower
 * and like counts, follow and design buttons, and a paged article list. It implements the
 * contract's View, so the show and enable calls come from outside, while article taps, follow and
 * design clicks and load-more requests go to mPresenter. render() has to run after the views are
 * bound. It wires the list adapter, item clicks and load-more, and it creates the back icon that
 * the scroll listener recolours. As the app bar scrolls, the collapsed title bar fades in or out,
 * and the status bar and back icon switch between dark and light.
 */
package com.eldedor.app.decor.page.authordashboard;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.eldedor.app.decor.DecorApplication;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.decor.page.helper.view.StylishString;
import com.eldedor.app.decor.page.helper.view.EldedorViewHolder;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.model.inspiration.bean.ArticleBean;
import com.eldedor.app.model.inspiration.bean.AuthorProfileBean;
import com.eldedor.app.model.inspiration.bean.TagBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

public class AuthorDashboardFragment extends BaseFragment<AuthorDashboardContract.Presenter>
        implements AuthorDashboardContract.View {

    /**
     * Values of mTopBarAnimState, as listed in the AnimState IntDef: IDLE when no title-bar fade
     * is running, and SHOW or HIDE while a fade toward that state runs.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SHOW = 1;
    public static final int STATE_HIDE = 2;

    @BindView(R.id.app_bar)
    AuthorDashboardAppBar mAppBar;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.recycle_article)
    RecyclerView mRecycleArticle;
    @BindView(R.id.toolbar_collapsing)
    CollapsingToolbarLayout mToolbarCollapsing;
    @BindView(R.id.layout_collapsing_bar)
    View mLayoutCollapsingBar;
    @BindView(R.id.tv_author_type)
    TextView mTvAuthorType;
    @BindView(R.id.tv_profile_name)
    TextView mTvProfileName;
    @BindView(R.id.tv_title_profile_name)
    TextView mTvTitleProfileName;
    @BindView(R.id.tv_profile_description)
    TextView mTvProfileDescription;
    @BindView(R.id.tv_follower)
    TextView mTvFollower;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_design)
    TextView mTvDesign;
    @BindView(R.id.img_title_avatar)
    ImageView mImgTitleAvatar;
    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.img_profile_banner)
    ImageView mImgProfileBanner;

    private Drawable mMutedBackDrawable;
    /**
     * Starts empty and is built during fragment construction, so it already exists when render()
     * attaches it; showAuthorArticles fills it.
     */
    private final AuthorArticlesAdapter mArticlesAdapter = new AuthorArticlesAdapter(Collections.emptyList());

    /**
     * Guards the title-bar fade, so that a fade toward one state is not restarted by every offset
     * callback while it runs.
     */
    private int mTopBarAnimState = STATE_IDLE;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_author_dashboard_legacy, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void render() {
        // mutate() gives this drawable its own state, so the tints set by the scroll listener do
        // not reach other drawables loaded from the same resource.
        mMutedBackDrawable = getResources().getDrawable(R.drawable.back).mutate();
        mImgBack.setImageDrawable(mMutedBackDrawable);

        // Selected by default; showProfile deselects it for profiles whose type is not 1 and hides
        // it for type 1.
        mTvDesign.setSelected(true);

        // This first listener only logs the raw offset; the fade logic is in the second listener
        // below.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Debug.d("Offset: " + verticalOffset);
            }
        });
        mRecycleArticle.setHasFixedSize(true);
        mRecycleArticle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleArticle.setAdapter(mArticlesAdapter);
        mArticlesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.clickArticleAt(position);
            }
        });
        // Asks the presenter for the next page when the adapter reports that the end of the list
        // is reached; the footer stays in its loading state until loadMoreComplete or loadMoreFail
        // is called.
        mArticlesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMoreArticles();
            }
        }, mRecycleArticle);

        // Fade the collapsed title bar in or out depending on how far the app bar has scrolled
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the scrollable range used so far. verticalOffset is zero or
                // negative, and the range is the bar height minus the tab strip height and the
                // collapsed toolbar's minimum height. For example, an 800px bar, 100px tabs and a
                // 200px minimum toolbar give a 500px range, so an offset of -300 yields 0.6.
                float offset = (Math.abs(verticalOffset) * 1.0f) / (appBarLayout.getMeasuredHeight()
                        - mTabLayout.getMeasuredHeight() - mToolbarCollapsing.getMinimumHeight());
                // Two thresholds leave a dead band: above 0.55 the bar fades in, below 0.4 it
                // fades out, and values in between keep whichever look is current. With the 500px
                // range above, an offset of -250 (0.5) changes nothing.
                if (offset > 0.55 && mTopBarAnimState != STATE_SHOW) {
                    mTopBarAnimState = STATE_SHOW;
                    // Dark status bar icons and a black back arrow go with the title bar being
                    // shown; the hide branch below sets the opposite.
                    StatusBarCompat.setLightStatusBar(getActivity().getWindow(), true);
                    DrawableCompat.setTint(mMutedBackDrawable, Color.BLACK);
                    mLayoutCollapsingBar.animate().alpha(1f).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // Returns to IDLE once the fade ends, so a later offset above 0.55
                            // enters the show branch again and animates to the same alpha.
                            mTopBarAnimState = STATE_IDLE;
                        }
                    }).start();
                } else if (offset < 0.4 && mTopBarAnimState != STATE_HIDE) {
                    mTopBarAnimState = STATE_HIDE;
                    StatusBarCompat.setLightStatusBar(getActivity().getWindow(), false);
                    DrawableCompat.setTint(mMutedBackDrawable, Color.WHITE);
                    mLayoutCollapsingBar.animate().alpha(0f).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mTopBarAnimState = STATE_IDLE;
                        }
                    }).start();
                }
            }
        });
    }

    @Override
    public void showProfile(@NonNull AuthorProfileBean profile) {
        // Type 1 hides the design tab; any other type shows its type label and deselects design,
        // undoing the selection made in render().
        if (profile.getType() != 1) {
            mTvAuthorType.setText(profile.getTypeText());
            mTvAuthorType.setVisibility(View.VISIBLE);
            mTvDesign.setSelected(false);
        } else {
            mTvDesign.setVisibility(View.GONE);
        }
        mTvProfileName.setText(profile.getName());
        mTvTitleProfileName.setText(profile.getName());
        String profileDescription = profile.getAuthExplain();
        mTvProfileDescription.setText(profileDescription);

        // The style is applied from character index 2 to the end of the formatted string, so the
        // first two characters keep the view's default style.
        StylishString followerText = new StylishString(getString(R.string.author_follower, profile.getFansCount()));
        followerText.addTextAppearanceStyle(2, followerText.length(), getActivity(), R.style.TextAuthorDashboard);
        mTvFollower.setText(followerText);
        StylishString likeText = new StylishString(getString(R.string.author_likes, profile.getLikeCount()));
        likeText.addTextAppearanceStyle(2, likeText.length(), getActivity(), R.style.TextAuthorDashboard);
        mTvLikeCount.setText(likeText);

        mTvFollow.setSelected(profile.isFollowing());
        // Selection and label both follow isFollowing() here; showAuthorIsFollowed later changes
        // only the selection, not this label.
        mTvFollow.setText(profile.isFollowing() ? "已关注" : "+ 关注");

        // One circle-cropped bitmap load fills both the header avatar and the small avatar in the
        // collapsed title bar.
        Glide.with(getActivity())
                .asBitmap()
                .load(profile.getImageUrl())
                .apply(new RequestOptions().circleCrop())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mImgAvatar.setImageBitmap(resource);
                        mImgTitleAvatar.setImageBitmap(resource);
                    }
                });
    }

    @Override
    public void showAuthorArticles(List<ArticleBean> articles) {
        // Clears the load-more footer's loading state for the page that has just arrived.
        mArticlesAdapter.loadMoreComplete();
        // With no items yet, the list becomes the first page; later calls append to it, so pages
        // have to arrive in order.
        if (mArticlesAdapter.getItemCount() == 0) {
            mArticlesAdapter.setNewData(articles);
        } else {
            mArticlesAdapter.addData(articles);
        }
    }

    @Override
    public void showAuthorIsFollowed(boolean isFollowed) {
        mTvFollow.setSelected(isFollowed);
    }

    @Override
    public void enableLoadMoreArticle(boolean isEnabled) {
        mArticlesAdapter.setEnableLoadMore(isEnabled);
    }

    @Override
    public void showArticleCount(int count) {
        // Each call adds a new tab; earlier tabs are not removed here.
        TabLayout.Tab tab = mTabLayout.newTab();
        tab.setText(getString(R.string.author_article_count, count));
        mTabLayout.addTab(tab);
    }

    @Override
    public void showLoadMoreEnded() {
        mArticlesAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreFailed() {
        mArticlesAdapter.loadMoreFail();
    }

    @Override
    public void showNoArticle() {
        // The adapter shows the empty-article layout while it holds no items.
        mArticlesAdapter.setEmptyView(R.layout.layout_empty_article, mRecycleArticle);
    }

    @Override
    public void enableAuthorInteraction(boolean isEnabled) {
        mTvFollow.setEnabled(isEnabled);
        mTvDesign.setEnabled(isEnabled);
    }

    @OnClick(R.id.img_back)
    public void onImgBackClicked() {
        goBack();
    }

    @OnClick(R.id.tv_follow)
    public void onTvFollowClicked(View view) {
        // The button flips its selected state at once, before the presenter reacts;
        // showAuthorIsFollowed can later set the state the presenter reports.
        view.setSelected(!view.isSelected());
        mPresenter.clickFollow();
    }

    @OnClick(R.id.tv_design)
    public void onTvDesignClicked(View view) {
        mPresenter.clickDesign();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "个人展示页";
    }

    /**
     * Restricts ints annotated with AnimState to the three state constants; with SOURCE retention
     * the check exists only at build time.
     */
    @IntDef({STATE_IDLE, STATE_SHOW, STATE_HIDE})
    @Retention(RetentionPolicy.SOURCE)
    @interface AnimState {
    }

    private static final class AuthorArticlesAdapter extends BaseQuickAdapter<ArticleBean, EldedorViewHolder> {
        private final int mCornerRadius;

        public AuthorArticlesAdapter(@Nullable List<ArticleBean> data) {
            super(R.layout.item_author_article, data);
            // Converts 6dp to pixels once, using the application instance, because this adapter is
            // built during fragment construction, before the fragment has an activity.
            mCornerRadius = DisplayUtils.dp2px(DecorApplication.getInstance(), 6.0f);
        }

        @Override
        protected void convert(EldedorViewHolder helper, ArticleBean item) {
            ImageView imgArticleCover = ((ImageView) helper.findView(R.id.img_article_thumb_cover));
            Glide.with(helper.getContext())
                    .load(item.getThumbUrl())
                    .apply(new RequestOptions().transform(new RoundedCorners(mCornerRadius)))
                    .into(imgArticleCover);
            // The read count is formatted from the app-level string resource, since this static
            // adapter holds no reference to the fragment.
            helper.setText(R.id.tv_type, item.getTypeText())
                    .setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_read_count, DecorApplication.getInstance().getString(R.string.article_read_count,
                            item.getBrowseCount()));

            TagFlowLayout articleTagFlow = (TagFlowLayout) helper.findView(R.id.article_tag_flow);
            // A fresh TagAdapter over this article's tags is set on every bind, so a recycled row
            // never shows the previous article's tags.
            articleTagFlow.setAdapter(new TagAdapter<TagBean>(item.getTag()) {
                @Override
                public View getView(FlowLayout parent, int position, TagBean baseTag) {
                    TextView tagView = (TextView) LayoutInflater.from(mContext)
                            .inflate(R.layout.item_tag_inspiration_item, parent, false);
                    // Each tag shows as "#" followed by its name, so a tag named Loft appears as
                    // #Loft, and the view keeps its TagBean as the view tag.
                    tagView.setText(String.format("#%s", baseTag.getName()));
                    tagView.setTag(baseTag);
                    return tagView;
                }
            });

        }
    }
}
