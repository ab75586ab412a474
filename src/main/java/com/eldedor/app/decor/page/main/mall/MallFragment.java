/*
 * Builds the home mall screen as one RecyclerView: the banner, icon menu, activity entry,
 * timed-promotion block and pin-ware title are added as adapter header views, in the order the
 * presenter calls the show methods, and the pin-ware list is the adapter's data. User actions are
 * forwarded to mPresenter. These are pull to refresh, adapter load-more, and clicks on items, the
 * banner, the title, the branch name and the lucky money layer. The presenter answers through the
 * View methods to fill, extend or clear the list. A scroll listener measures the pin-ware title
 * against the usable screen bottom and the toolbar and reports the offsets to the presenter.
 * Hiding, showing, pausing and destroying the fragment drive duration tracking and page-start/end
 * statistics.
 */
package com.eldedor.app.decor.page.main.mall;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.Statistics;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.main.MainActivity;
import com.eldedor.app.decor.page.main.mall.adapter.MallsPinAdapter;
import com.eldedor.app.decor.page.main.mall.holder.FeastEntryViewHolder;
import com.eldedor.app.decor.page.main.mall.holder.IconViewHolder;
import com.eldedor.app.decor.page.main.mall.holder.LuckyMoneyLayerHolder;
import com.eldedor.app.decor.page.main.mall.holder.PinWareTitleHolder;
import com.eldedor.app.decor.page.main.mall.holder.TimeLimitOrderViewHolder;
import com.eldedor.app.decor.widget.header.TogoRefreshHeader;
import com.eldedor.app.decor.widget.viewholder.NewBannerViewHolder;
import com.eldedor.app.decor.widget.viewholder.StatusLayoutManager;
import com.eldedor.app.model.home.bean.HomePageConfigBean;
import com.eldedor.app.model.home.bean.PinWareBean;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * 首页
 */

public class MallFragment extends BaseFragment<MallContract.Presenter> implements MallContract.View {
    /**
     * Refreshed to the toolbar's bottom on every scroll event before being used as the reference
     * edge for the title offset.
     */
    private int mTopHeight;
    @BindView(R.id.recycler_view_home)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout_home)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.city_name)
    TextView mCurrentBranchTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * 另一种 Toolbar，可以显示 title 文字
     */
    @BindView(R.id.layout_toolbar)
    CollapsingToolbarLayout mLayoutToolbar;

    /**
     * Set only by showPromotionWares and replaced on each call, so updateTimeLimitUi and
     * showCountDownEnded act on the latest promotion block and rely on showPromotionWares having
     * run first.
     */
    private TimeLimitOrderViewHolder mTimeLimitOrderViewHolder;
    /**
     * Created on the first showBanner call and reused afterwards; onPause stops its auto play.
     */
    private NewBannerViewHolder mBannerViewHolder;

    // 品装标题的 view 宿主部分
    private View mPinWareTitleViewHolderView;
    // 红包 layer
    private LuckyMoneyLayerHolder mLuckyMoneyLayer;

    /**
     * 品装列表 adapter
     */
    private MallsPinAdapter mRecyclerViewAdapter;

    /**
     * 加载更多
     */
    private BaseQuickAdapter.RequestLoadMoreListener mRequestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // mPresenter can be null before it is attached, in which case the load-more request is
            // dropped.
            if (mPresenter != null) {
                mPresenter.loadMorePinWare();
            }
        }
    };

    /**
     * 下拉刷新
     */
    private OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Closes the refresh header after a fixed 2000 ms, independent of when the presenter's
            // new data arrives.
            refreshLayout.finishRefresh(2000);
            if (mPresenter != null) {
                mPresenter.refresh();
            }
        }
    };

    /**
     * 监听滚动，获取 主页中的 品装 的标题位置
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // No view exists before onCreateView or after the view is destroyed, so there is
            // nothing to measure.
            if (getView() == null) {
                return;
            }

            // The title view is set by render and cleared by clearHeaderList, so scrolling before
            // pin data is rendered reports nothing.
            if (mPinWareTitleViewHolderView == null) {
                return;
            }
            // 获取 品装 标题的位置
            Rect rect = new Rect();
            // Fills rect with the title's visible bounds in global screen coordinates.
            mPinWareTitleViewHolderView.getGlobalVisibleRect(rect);
            // 品装 标题相对于 可视区域底部 的偏移量
            int pageOffset = rect.top - mScreenHeight;
            // toolbar 底部位置
            mTopHeight = mToolbar.getBottom();
            // Example: with mScreenHeight 1770, a toolbar bottom of 200 and a title top of 1000,
            // pageOffset is -770 (title above the usable bottom) and toolBarOffset is 800 (title
            // below the toolbar); a title top of 150 gives toolBarOffset -50.
            int toolBarOffset = rect.top - mTopHeight;

            mPresenter.scrollPage(pageOffset, toolBarOffset);

            // The inner tv_title is checked separately. It counts as visible while its top y in
            // the window lies below the collapsing toolbar's minimum height, e.g. y 300 with min
            // height 168 gives 132 > 0, so true.
            View titleView = mPinWareTitleViewHolderView.findViewById(R.id.tv_title);
            int i[] = new int[2];
            titleView.getLocationInWindow(i);
            mPresenter.pinTitleVisible(i[1] - mLayoutToolbar.getMinimumHeight() > 0);
        }


    };

    /**
     * Sets the title on the CollapsingToolbarLayout, not on mToolbar.
     */
    @Override
    public void changeToolBar(@NonNull String text) {
        mLayoutToolbar.setTitle(text);
    }

    /**
     * 屏幕高度减去底部栏高度
     */
    private int mScreenHeight;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall, container, false);
        // The returned unbinder is kept in mUnbinder so the bound view fields can be cleared
        // later.
        mUnbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewAdapter = new MallsPinAdapter();
        mRecyclerViewAdapter.setEnableLoadMore(true);
        // The adapter asks for more pin-wares when the list scrolls within 5 items of its end,
        // through mRequestLoadMoreListener.
        mRecyclerViewAdapter.setPreLoadNumber(5);
        mRecyclerViewAdapter.setOnLoadMoreListener(mRequestLoadMoreListener, mRecyclerView);

        mRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);

        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        mSmartRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        // Pull-to-refresh is handled by the SmartRefreshLayout with this header, while paging is
        // left to the adapter.
        mSmartRefreshLayout.setRefreshHeader(new TogoRefreshHeader(getActivity()));

        // 取消掉上拉加载，由 adapter 负责加载更多
        mSmartRefreshLayout.setEnableLoadMore(false);

        // 获取屏幕的高度
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Usable height is the display height minus the bottom bar, e.g. 1920 - 150 = 1770 pixels;
        // the scroll listener compares the title position against it.
        mScreenHeight = metric.heightPixels - getResources().getDimensionPixelSize(R.dimen.bottom_bar_height);
        // 注册监听，用于获取品装标题显示位置
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        // Wraps recycler_view_home as the content area so getStatusLayoutManager can swap in
        // status layouts; its retry button reloads through mPresenter.refresh().
        mStatusLayoutManager = new StatusLayoutManager.Builder(view)
                .setContentLayout(R.id.recycler_view_home)
                .setOnRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.refresh();
                    }
                }).build();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The Umeng card message "decorate_popup" is not requested while MainActivity's
        // isEnableNoticeDialogShowing flag is set; its close callback does nothing.
        if (this.getActivity() instanceof MainActivity) {
            if (((MainActivity) getActivity()).isEnableNoticeDialogShowing) {
                return;
            }
        }
        InAppMessageManager.getInstance(getActivity()).showCardMessage(getActivity(), "decorate_popup", new IUmengInAppMsgCloseCallback() {
            @Override
            public void onColse() {
            }
        });
    }

    /**
     * banner 点击监听
     */
    private OnBannerListener mOnBannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            mPresenter.clickBanner(position);
        }
    };


    @Override
    public void showBanner(List<String> imgList) {
        // The banner holder and its view are created once; later calls add the same view again as
        // a header and only replace its image list and click listener.
        if (mBannerViewHolder == null) {
            mBannerViewHolder = new NewBannerViewHolder(getActivity(), 2.142857f);
            mBannerViewHolder.createView(6.0f);
        }

        mRecyclerViewAdapter.addHeaderView(mBannerViewHolder.getView());

        mBannerViewHolder.setBannerUrlList(imgList);

        mBannerViewHolder.setOnClickListener(mOnBannerListener);
    }

    @Override
    public void showIcons(@NonNull List<HomePageConfigBean.IconBean> iconBeans, boolean needAnim) {
        // A new icon holder is created per call, with needAnim passed through to createView.
        IconViewHolder viewHolder = new IconViewHolder(getActivity(), iconBeans);
        mRecyclerViewAdapter.addHeaderView(viewHolder.createView(needAnim));

    }

    private View.OnClickListener mFeastEntryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Records the click statistic before delegating to the presenter.
            Statistics.onClickEvent(getActivity(), "click_home_1111");
            mPresenter.clickFeastEntry();
        }
    };

    @Override
    public void showFeastEntry(@NonNull HomePageConfigBean.MainEntryBean mainEntryBean) {
        FeastEntryViewHolder feastEntryViewHolder = new FeastEntryViewHolder(getActivity(), mainEntryBean);
        mRecyclerViewAdapter.addHeaderView(feastEntryViewHolder.createView(mFeastEntryClickListener));
    }

    private TimeLimitOrderViewHolder.OnHolderClickListener mOnHolderClickListener = new TimeLimitOrderViewHolder.OnHolderClickListener() {
        @Override
        public void onBrowseAllClicked() {
            mPresenter.clickBrowseAll();
        }

        @Override
        public void onPromotionItemClicked(int position) {
            mPresenter.clickPromotionItem(position);
        }
    };

    @Override
    public void showPromotionWares(@NonNull HomePageConfigBean.PromotionWaresBean promotionWaresBean) {

        // Keeps the holder in a field so the presenter can later drive its countdown text through
        // updateTimeLimitUi and showCountDownEnded.
        mTimeLimitOrderViewHolder = new TimeLimitOrderViewHolder(getActivity(), promotionWaresBean);
        View view = mTimeLimitOrderViewHolder.createView(mOnHolderClickListener);

        mRecyclerViewAdapter.addHeaderView(view);
    }

    /**
     * 品装 标题点击监听器
     */
    private View.OnClickListener mPinWareTitleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.clickPinTitle();
        }
    };

    @Override
    public void render(@NonNull HomePageConfigBean configBean) {
        // The title is appended after any headers added earlier. render must follow the other show
        // calls for the title to sit directly above the pin-ware list.
        PinWareTitleHolder pinWareTitleHolder = new PinWareTitleHolder(getActivity(), configBean.getPinModuleTitle());
        mPinWareTitleViewHolderView = pinWareTitleHolder.createView(mPinWareTitleClickListener);
        mRecyclerViewAdapter.addHeaderView(mPinWareTitleViewHolderView);
        // Replaces the adapter's data with the config's pin-wares, discarding any previously
        // loaded pages.
        mRecyclerViewAdapter.setNewData(configBean.getPinWares());
    }

    @Override
    public void clearHeaderList() {
        // The title reference is dropped before the headers are removed, so the scroll listener
        // stops measuring a view no longer in the list.
        mPinWareTitleViewHolderView = null;
        mRecyclerViewAdapter.removeAllHeaderView();
        mRecyclerViewAdapter.setNewData(null);
    }

    @Override
    public void hideLuckyMoneyLayer() {
        // The layer exists only after showLuckyMoneyLayer has run once.
        if (mLuckyMoneyLayer != null) {
            mLuckyMoneyLayer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.city_name)
    public void onClickBranchName() {

        // Logs the city-switch statistic before the presenter handles the branch click.
        Statistics.onClickEvent(getActivity(), "click_home_shift_city");

        mPresenter.clickBranch();
    }

    /**
     * 品装列表跳转 的 mobClick 埋点统计
     *
     * @param value 品装 id
     */
    private void setLabelMobclickAgent(String value) {
        Statistics.onClickEventValue(getActivity(), "pinZhuang_List_jumpInfo", value);
    }

    /**
     * 品装列表 点击 监听
     */
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The adapter reports the index into its data list, not counting header views, so
            // getData().get(position) is the clicked pin-ware.
            PinWareBean pinWareBean = (PinWareBean) adapter.getData().get(position);
            mPresenter.clickPinWare(pinWareBean, position);
            setLabelMobclickAgent(String.valueOf(pinWareBean.getPinWareId()));
            Statistics.onClickEvent(getActivity(), "pinZhuang_List_info");
        }
    };

    /**
     * 红包点击监听器
     */
    private View.OnClickListener mOnLuckyMoneyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.clickLuckyMoney();
        }
    };

    @Override
    public void showMorePinWare(@NonNull List<PinWareBean> pinWares) {
        // Appends the page to the existing data, then marks the load-more round complete so the
        // adapter can request the next page.
        mRecyclerViewAdapter.addData(pinWares);
        mRecyclerViewAdapter.loadMoreComplete();
    }

    @Override
    public void showFinishAnimation() {
        // Applies these animations to the next activity transition started or finished by the host
        // activity.
        getActivity().overridePendingTransition(R.anim.city_pick_right_in, R.anim.city_pick_left_stay);
    }

    @Override
    public void updateTimeLimitUi(long remain) {
        // Depends on mTimeLimitOrderViewHolder having been set by showPromotionWares.
        mTimeLimitOrderViewHolder.updateCountdownText(remain);
    }

    @Override
    public void showCountDownEnded() {
        mTimeLimitOrderViewHolder.showCountDownEnded();
    }

    @Override
    public void showBranchName(@NonNull String currentBranch) {
        mCurrentBranchTextView.setText(currentBranch);
    }

    @Override
    public void showBannerStatistic(@NonNull String name) {
        Statistics.onClickEventValue(getActivity(), "home_page_banner", name);
    }


    /**
     * Built in onCreateView and exposed through getStatusLayoutManager; null before the view is
     * created.
     */
    private StatusLayoutManager mStatusLayoutManager;

    @Override
    @Nullable
    public StatusLayoutManager getStatusLayoutManager() {
        return mStatusLayoutManager;
    }

    @Override
    public void showLuckyMoneyLayer(@NonNull String url) {
        // Created once with the click listener, then each call updates the image and makes it
        // visible.
        if (mLuckyMoneyLayer == null) {
            mLuckyMoneyLayer = new LuckyMoneyLayerHolder(getActivity());
            mLuckyMoneyLayer.createView(mOnLuckyMoneyClickListener);
        }
        mLuckyMoneyLayer.updateImage(url);

        mLuckyMoneyLayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadMoreFailed() {
        // Puts the adapter's load-more footer into its failed state.
        mRecyclerViewAdapter.loadMoreFail();
    }

    @Override
    public void showNoMorePinWare() {
        // Ends load-more, so the adapter makes no further load-more requests until its state is
        // reset.
        mRecyclerViewAdapter.loadMoreEnd();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 判断此时 Fragment 是否达到可见状态
        if (hidden || isHidden()) {
            mPresenter.forceTrackDuration();
            hideLuckyMoneyLayer();
        } else {
            if (mLuckyMoneyLayer != null) {
                mLuckyMoneyLayer.setVisibility(View.VISIBLE);
            }
            mPresenter.startTime();
        }

        // 判断此时 页面 是否可见，用于页面埋点
        if (isResumed()) {
            String className;
            if (Empty.isNotEmpty(getPageName())) {
                className = getPageName();
            } else {
                className = getAttachActivity().getClass().getSimpleName();
            }
            if (isHidden()) {
                Statistics.onPageEnd(className);
            } else {
                Statistics.onPageStart(className);
            }
        }

    }

    @Override
    @NonNull
    public String getPageName() {
        return "装修";
    }

    @Override
    public void onPause() {
        // Stops the banner's auto scrolling and records the stay duration before the base class
        // pauses.
        if (mBannerViewHolder != null) {
            // 停止自动滚动
            mBannerViewHolder.stopAutoPlay();
        }
        mPresenter.forceTrackDuration();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Records the stay duration once more before the fragment is torn down.
        mPresenter.forceTrackDuration();
        super.onDestroy();
    }


}
