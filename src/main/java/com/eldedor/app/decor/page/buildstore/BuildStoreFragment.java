/*
 * Shows a pull-to-refresh, paged list of stores under three filter headers (category, sort and
 * screen) and forwards each user action to the presenter, which answers through the contract
 * methods. render() builds the three popups, and setCategory and the header click handlers depend
 * on them existing. Opening a header shows a mask and notifies the presenter. Picking an entry
 * reports the value and moves the selection. Dismissing a popup hides the mask and notifies the
 * presenter again. Results flow into the inner adapter, whose load-more footer is driven by
 * showMoreBuildStore, showNoMoreBuildStore and showLoadFailed.
 */
package com.eldedor.app.decor.page.buildstore;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.widget.decoration.DividerVertical;
import com.eldedor.app.decor.widget.layout.FlowLayout;
import com.eldedor.app.decor.widget.layout.TagAdapter;
import com.eldedor.app.decor.widget.layout.TagFlowLayout;
import com.eldedor.app.decor.widget.layout.TogoRatingBarLayout;
import com.eldedor.app.decor.widget.popupwindow.CategoryPopupWindow;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.store.bean.BuildFilterBean;
import com.eldedor.app.model.store.bean.BuildStoreBean;

import java.util.Collections;
import java.util.List;

public class BuildStoreFragment extends BaseFragment<BuildStoreContract.Presenter> implements BuildStoreContract.View {
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.tv_sort)
    TextView mTvRank;
    @BindView(R.id.tv_screen)
    TextView mTvScreen;
    @BindView(R.id.recycle_decor_company)
    RecyclerView mRecyclerBuildStore;

    @BindView(R.id.mask)
    View mMaskView;

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(com.norvonia.togo.R.id.toolbar)
    TogoToolbar mTogoToolbar;

    /**
     * Inflated lazily the first time showEmptyView runs, then reused for later empty results.
     */
    private View mEmptyView;
    private BuildStoreAdapter mBuildStoreAdapter;
    private CategoryPopupWindow mCategoryPopupWindow;
    private CategoryPopupWindow mRankPopupWindow;
    private CategoryPopupWindow mScreenPopupWindow;

    /**
     * The adapter is created before initRecyclerView so the RecyclerView receives a non-null
     * adapter. The listener fields used here are field initializers, so they already exist when
     * this runs.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_build_store, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mTogoToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        initBuildStoreAdapter();
        initRecyclerView();
        mSwipeRefreshLayout.setOnRefreshListener(mRefreshListener);
        return view;
    }

    @Override
    public void setCategory(@Nullable String defaultType, @Nullable String defaultRank, @Nullable String defaultScreen) {
        // Each label falls back to getDefaultCategory when the given value counts as empty under
        // Empty.isEmpty. This dereferences the popup fields, which stay null until render has run.
        mTvCategory.setText(Empty.isEmpty(defaultType) ? mCategoryPopupWindow.getDefaultCategory() : defaultType);
        mTvRank.setText(Empty.isEmpty(defaultRank) ? mRankPopupWindow.getDefaultCategory() : defaultRank);
        mTvScreen.setText(Empty.isEmpty(defaultScreen) ? mScreenPopupWindow.getDefaultCategory() : defaultScreen);
    }

    @Override
    public void showEmptyView() {
        // Existing rows are cleared first so the adapter shows the empty view instead of stale
        // results.
        mBuildStoreAdapter.setNewData(Collections.emptyList());
        if (mEmptyView == null) {
            initEmptyView();
        }
        mEmptyView.setVisibility(View.VISIBLE);
        mBuildStoreAdapter.setEmptyView(mEmptyView);
    }


    private void initEmptyView() {
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_search_content, null, false);
    }

    @Override
    public void hideEmptyView() {
        // Only hides the view; the adapter keeps it registered as its empty view until it is
        // replaced.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds three new popups, replacing any created earlier along with their
     * selections.
     */
    @Override
    public void render(List<BuildFilterBean> list) {
        initCategoryPopup(list);
    }

    private void initRecyclerView() {
        mRecyclerBuildStore.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerBuildStore.setAdapter(mBuildStoreAdapter);
        // Draws a 1dp light-grey divider between rows; the two booleans are passed straight to
        // DividerVertical.
        mRecyclerBuildStore.addItemDecoration(new DividerVertical(
                true,
                true,
                DimensionKit.dp2px(getActivity(), 1),
                Color.parseColor("#F5F5F5")));
    }

    private void initCategoryPopup(List<BuildFilterBean> list) {
        mCategoryPopupWindow = new CategoryPopupWindow(getActivity());
        mRankPopupWindow = new CategoryPopupWindow(getActivity());
        mScreenPopupWindow = new CategoryPopupWindow(getActivity());

        // The list must hold at least three groups in the order category, sort, screen, or
        // get(1)/get(2) throws. The sort group also needs at least one content entry, since its
        // label comes from that first entry's title.
        mCategoryPopupWindow.setCategories(list.get(0).getContentsInStringList(), list.get(0).getTitle());
        // 排序不显示defaultCategory
        mRankPopupWindow.setCategories(list.get(1).getContentsInStringList(), list.get(1).getContents().get(0).getTitle());
        mScreenPopupWindow.setCategories(list.get(2).getContentsInStringList(), list.get(2).getTitle());

        // 设置默认选中项
        mCategoryPopupWindow.setSelectedPosition(0);
        mRankPopupWindow.setSelectedPosition(0);
        mScreenPopupWindow.setSelectedPosition(0);

        // 设置各个弹窗的回调
        mCategoryPopupWindow.setOnItemSelectedListener(mTypeOnItemSelectedListener);
        mCategoryPopupWindow.setOnDismissListener(categoryOnDismissListener);
        mRankPopupWindow.setOnItemSelectedListener(mRankOnItemSelectedListener);
        mRankPopupWindow.setOnDismissListener(mRankOnDismissListener);
        mScreenPopupWindow.setOnItemSelectedListener(mScreenOnItemSelectedListener);
        mScreenPopupWindow.setOnDismissListener(screenOnDismissListener);
    }

    private void initBuildStoreAdapter() {
        mBuildStoreAdapter = new BuildStoreAdapter();
        // Passing the RecyclerView lets the adapter trigger mLoadMoreListener as the list nears
        // its end. The field has already been bound when this runs from onCreateView.
        mBuildStoreAdapter.setEnableLoadMore(true);
        mBuildStoreAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerBuildStore);
        mBuildStoreAdapter.setOnItemClickListener(mItemClickListener);
    }

    /**
     * The presenter hears the new value first, and then the popup's checked row moves to the
     * picked position. The sort and screen listeners below follow the same order.
     */
    private CategoryPopupWindow.OnItemSelectedListener mTypeOnItemSelectedListener = new CategoryPopupWindow.OnItemSelectedListener() {
        @Override
        public void onSelected(int positon, @NonNull String value) {
            mPresenter.changeFilterCategory(value);
            mCategoryPopupWindow.setSelectedPosition(positon);
        }
    };

    /**
     * A highlighted header gets the pullup arrow and the btn_left color; otherwise it gets the
     * pulldown arrow and black text.
     */
    private void changeTextViewStyle(TextView view, boolean isHightLight) {
        Drawable dra;
        int color;
        if (isHightLight) {
            dra = getResources().getDrawable(R.drawable.pullup);
            color = getResources().getColor(R.color.btn_left);
        } else {
            dra = getResources().getDrawable(R.drawable.pulldown);
            color = getResources().getColor(R.color.common_color_black_1);
        }
        // The arrow goes in the right-hand compound slot, sized to the drawable's intrinsic
        // bounds.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, dra, null);
        view.setTextColor(color);
    }

    @Override
    public void highlightCategory(boolean value) {
        changeTextViewStyle(mTvCategory, value);
    }

    @Override
    public void highlightSort(boolean value) {
        changeTextViewStyle(mTvRank, value);
    }

    @Override
    public void highlightScreen(boolean value) {
        changeTextViewStyle(mTvScreen, value);
    }

    private PopupWindow.OnDismissListener categoryOnDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // The mask is hidden before the presenter is told, so the view is already unmasked
            // when the presenter reacts.
            showMask(false);
            mPresenter.categoryPopupWindowDismiss();
        }
    };

    private CategoryPopupWindow.OnItemSelectedListener mRankOnItemSelectedListener = new CategoryPopupWindow.OnItemSelectedListener() {
        @Override
        public void onSelected(int positon, @NonNull String value) {
            mPresenter.changeFilterSort(value);
            mRankPopupWindow.setSelectedPosition(positon);

        }
    };

    private PopupWindow.OnDismissListener mRankOnDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            showMask(false);
            mPresenter.sortPopupWindowDismiss();
        }
    };

    private CategoryPopupWindow.OnItemSelectedListener mScreenOnItemSelectedListener = new CategoryPopupWindow.OnItemSelectedListener() {
        @Override
        public void onSelected(int positon, @NonNull String value) {
            mPresenter.changeFilterScreen(value);
            mScreenPopupWindow.setSelectedPosition(positon);
        }
    };

    private PopupWindow.OnDismissListener screenOnDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            showMask(false);
            mPresenter.screenPopupWindowDismiss();
            // Unlike the other two dismiss listeners, this one also hides the empty view.
            hideEmptyView();
        }
    };

    @Override
    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Replaces all rows and jumps back to the top, so a new filter or refresh never leaves the
     * list scrolled partway down.
     */
    @Override
    public void showBuildStore(List<BuildStoreBean> data) {
        mBuildStoreAdapter.setNewData(data);
        mRecyclerBuildStore.scrollToPosition(0);
    }

    @Override
    public void showMoreBuildStore(List<BuildStoreBean> data) {
        mBuildStoreAdapter.addData(data);
        // Tells the adapter the pending load finished so it can request the next page when the end
        // is reached again.
        mBuildStoreAdapter.loadMoreComplete();
    }

    @Override
    public void showNoMoreBuildStore() {
        // With false, the adapter ends load-more while keeping its end-of-list footer visible
        // instead of removing it.
        mBuildStoreAdapter.loadMoreEnd(false);
    }

    @Override
    public void showLoadFailed(String msg) {
        // Marks the pending load-more as failed before showing the message. It is called the same
        // way whatever request failed.
        mBuildStoreAdapter.loadMoreFail();
        showMessage(msg);
    }

    @OnClick(R.id.tv_category)
    public void showCategoryPopupWindow() {
        // Mask first, then presenter, then popup; nothing happens until render() has created the
        // popup.
        if (mCategoryPopupWindow == null) {
            return;
        }
        showMask(true);
        mPresenter.categorySelected();
        mCategoryPopupWindow.show(mTvCategory);
    }

    /**
     * Returns a fixed page name string.
     */
    @NonNull
    @Override
    public String getPageName() {
        return "优质建材家具列表";
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPresenter.refreshBuildStoreListData();
        }
    };

    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            mPresenter.loadMoreBuildStoreListData();
        }
    };

    private BaseQuickAdapter.OnItemClickListener mItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Only the row position is forwarded; the presenter resolves which store was tapped.
            mPresenter.clickBuildStoreItem(position);
        }
    };

    @OnClick(R.id.tv_sort)
    public void showRankPopupWindow() {
        if (mRankPopupWindow == null) {
            return;
        }
        showMask(true);
        mPresenter.sortSelected();
        mRankPopupWindow.show(mTvRank);
    }

    @OnClick(R.id.tv_screen)
    public void showScreenPopupWindow() {
        if (mScreenPopupWindow == null) {
            return;
        }
        showMask(true);
        mPresenter.screenSelected();
        mScreenPopupWindow.show(mTvScreen);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden mask takes no layout space.
     */
    private void showMask(boolean visible) {
        if (visible) {
            mMaskView.setVisibility(View.VISIBLE);
        } else {
            mMaskView.setVisibility(View.GONE);
        }
    }

    /**
     * Non-static so the tag views can be inflated with the fragment's getActivity(). Each row uses
     * the item_build_store layout.
     */
    private class BuildStoreAdapter extends BaseQuickAdapter<BuildStoreBean, BaseViewHolder> {

        private BuildStoreAdapter() {
            super(R.layout.item_build_store);
        }

        @Override
        protected void convert(BaseViewHolder helper, BuildStoreBean item) {
            // The logo is loaded asynchronously with Glide using the row's own context.
            Glide.with(helper.itemView.getContext()).load(item.getLogo()).into((ImageView) helper.getView(R.id.iv_build_logo));
            // The praise count is turned into text by string concatenation before being set.
            helper.setText(R.id.tv_build_store_name, item.getBrandName())
                    .setText(R.id.tv_praise_number, "" + item.getPraise());
            TogoRatingBarLayout ratingBarLayout = helper.getView(R.id.rating_build_score);
            // The rating bar is display-only. The star value arrives as a string, so a non-numeric
            // value makes Double.parseDouble throw NumberFormatException while binding the row.
            ratingBarLayout.setClickable(false);
            ratingBarLayout.setStar(Double.parseDouble(item.getStar()), true);

            TagFlowLayout tagsLayout = helper.getView(R.id.layout_store_tags);
            // A fresh TagAdapter is set on every bind, so a recycled row shows only the current
            // item's tags.
            tagsLayout.setAdapter(new TagAdapter<String>(item.getTag()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_tagview_build_store_list, parent, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }
    }

}
