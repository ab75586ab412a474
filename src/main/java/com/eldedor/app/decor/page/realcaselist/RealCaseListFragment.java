/*
 * Backs the real-case list screen: a pull-to-refresh list with load-more paging, plus two popup
 * filters (style and house type) shown under the title bar. All logic sits in the presenter. The
 * fragment forwards taps, refresh, load-more and popup choices to it, and the presenter answers
 * through the View methods by redrawing the filter labels, highlights, popups and list. A
 * translucent mask is shown while a popup is open and hidden when either popup is dismissed.
 */
package com.eldedor.app.decor.page.realcaselist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.util.ImageURLFormat;
import com.eldedor.app.decor.widget.popupwindow.CategoryPopupWindow;
import com.eldedor.app.model.realcase.bean.RealCaseListBean;

import java.util.Collections;
import java.util.List;

public class RealCaseListFragment extends BaseFragment<RealCaseListContract.Presenter>
        implements RealCaseListContract.View {
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_style)
    TextView mTvStyle;
    @BindView(R.id.tv_house_type)
    TextView mTvHouseType;
    @BindView(R.id.recycler_real_case)
    RecyclerView mRecyclerRealCase;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.title_bar)
    ConstraintLayout mTitleBar;
    @BindView(R.id.view_mask)
    View mViewMask;
    /**
     * Both popups are created in initCategoryPopup, so showFilter and the show methods must not
     * run before it.
     */
    private CategoryPopupWindow mHouseTypeWindow;
    private CategoryPopupWindow mStylePopupWindow;
    private RealCaseAdapter mRecyclerAdapter;

    /**
     * A choice of the "全部" (all) entry is sent as the placeholder "风格". The presenter treats both
     * strings as "no style filter", and the label can fall back to the placeholder text.
     */
    private final CategoryPopupWindow.OnItemSelectedListener mStyleSelectedListener
            = new CategoryPopupWindow.OnItemSelectedListener() {
        @Override
        public void onSelected(int position, @NonNull String category) {
            String style = "全部".equals(category) ? "风格" : category;
            mPresenter.changeStyle(style);
        }
    };
    private final CategoryPopupWindow.OnItemSelectedListener mHouseTypeSelectedListener
            = new CategoryPopupWindow.OnItemSelectedListener() {
        @Override
        public void onSelected(int position, @NonNull String category) {
            // Same mapping as for style: "全部" becomes the "户型" placeholder, which the presenter
            // reads as no house-type filter.
            String houseType = "全部".equals(category) ? "户型" : category;
            mPresenter.changeHouseType(houseType);
        }
    };

    /**
     * Shared by both popups, so closing either one clears both highlights and hides the mask shown
     * when the popup was opened.
     */
    private final PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            mPresenter.popupWindowsDismissed();
            mViewMask.setVisibility(View.GONE);
        }
    };

    private final BaseQuickAdapter.OnItemClickListener mItemClickListener
            = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            mPresenter.clickRealCaseItem(position);
        }
    };

    /**
     * Fires only for child views registered with addOnClickListener in the adapter, which is the
     * provider logo, so it opens the provider page rather than the case.
     */
    private final BaseQuickAdapter.OnItemChildClickListener mItemChildClickListener
            = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            mPresenter.clickProvider(position);
        }
    };

    /**
     * Fired by the adapter when the list is scrolled near its end. The presenter then requests the
     * next page and answers with showMoreRecyclerData, showLoadMoreEnded or showLoadFailed.
     */
    private final BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener
            = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            mPresenter.loadMoreRealCaseListData();
        }
    };

    private final SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPresenter.refreshRealCaseListData();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_real_case_list, container, false);
        // The bound fields are null until this call, so prepareViews has to come after it. The
        // returned unbinder is kept so the bindings can be released later.
        mUnbinder = ButterKnife.bind(this, view);
        prepareViews();
        return view;
    }

    private void prepareViews() {
        mRecyclerAdapter = new RealCaseAdapter();
        mRecyclerAdapter.setOnItemClickListener(mItemClickListener);
        mRecyclerAdapter.setOnItemChildClickListener(mItemChildClickListener);
        // Passing the RecyclerView ties the load-more trigger to this list's scrolling.
        mRecyclerAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerRealCase);
        mRecyclerAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerRealCase.setHasFixedSize(true);
        mRecyclerRealCase.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerRealCase.setAdapter(mRecyclerAdapter);
        mRefreshLayout.setColorSchemeResources(R.color.btn_left);
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
    }

    /**
     * Builds both popups from lists the presenter prepared, then wires the two selection listeners
     * and the one shared dismiss listener. Finally it sets the initial selected positions that the
     * presenter passes in.
     */
    @Override
    public void initCategoryPopup(@NonNull List<String> houseTypes, @NonNull String houseTypeTitle,
                                  @NonNull List<String> styles, @NonNull String styleTitle,
                                  int selectedStyle, int selectedHouseType) {
        mHouseTypeWindow = new CategoryPopupWindow(getActivity());
        mStylePopupWindow = new CategoryPopupWindow(getActivity());
        mHouseTypeWindow.setCategories(houseTypes, houseTypeTitle);
        mStylePopupWindow.setCategories(styles, styleTitle);
        // Runs before setSelectedPosition, so it shows whatever each popup reports as selected at
        // this point. An empty or null value falls back to the popup's default category.
        showFilter(mHouseTypeWindow.getSelectedCategory(), mStylePopupWindow.getSelectedCategory());
        mStylePopupWindow.setOnItemSelectedListener(mStyleSelectedListener);
        mStylePopupWindow.setOnDismissListener(mDismissListener);
        mHouseTypeWindow.setOnItemSelectedListener(mHouseTypeSelectedListener);
        mHouseTypeWindow.setOnDismissListener(mDismissListener);
        mStylePopupWindow.setSelectedPosition(selectedStyle);
        mHouseTypeWindow.setSelectedPosition(selectedHouseType);
    }

    @Override
    public void changeRecyclerData(@NonNull List<RealCaseListBean> list) {
        mRecyclerAdapter.setNewData(list);
    }

    @Override
    public void showFilter(@Nullable String houseType, @Nullable String style) {
        // Null or empty means no filter is active, so the popup's default category text is shown
        // instead.
        mTvStyle.setText(Empty.isEmpty(style) ? mStylePopupWindow.getDefaultCategory() : style);
        mTvHouseType.setText(Empty.isEmpty(houseType) ? mHouseTypeWindow.getDefaultCategory() : houseType);
    }

    @Override
    public void highlightStyle(boolean highlight) {
        changeTextViewStyle(mTvStyle, highlight);
    }

    @Override
    public void highlightHouseType(boolean highlight) {
        changeTextViewStyle(mTvHouseType, highlight);
    }

    @Override
    public void showStylePopupWindow() {
        mStylePopupWindow.show(mTitleBar);
    }

    @Override
    public void showHouseTypePopupWindow() {
        mHouseTypeWindow.show(mTitleBar);
    }

    /**
     * Highlighted means the popup is open: it shows the pull-up arrow and the accent color.
     * Otherwise it shows the pull-down arrow and black text.
     */
    private void changeTextViewStyle(TextView view, boolean highlight) {
        Drawable drawable;
        int color;
        if (highlight) {
            drawable = getResources().getDrawable(R.drawable.pullup);
            color = getResources().getColor(R.color.btn_left);
        } else {
            drawable = getResources().getDrawable(R.drawable.pulldown);
            color = getResources().getColor(R.color.common_color_black_1);
        }
        // The arrow goes in the end (right) compound slot, with its intrinsic size as bounds.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        view.setTextColor(color);
    }

    @Override
    public void showMoreRecyclerData(@NonNull List<RealCaseListBean> list) {
        // The new items are appended before the loading state is ended, so the load-more footer is
        // not re-triggered on a list that is still too short.
        mRecyclerAdapter.addData(list);
        mRecyclerAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadFailed(@NonNull String e) {
        // Also reached when a first-page or refresh request fails, not only on load-more. The
        // message is shown either way.
        mRecyclerAdapter.loadMoreFail();
        showMessage(e);
    }

    @Override
    public void showLoadMoreEnded(@NonNull String e) {
        // The true argument is the library's gone flag for the end-of-list footer.
        mRecyclerAdapter.loadMoreEnd(true);
        showMessage(e);
    }

    @OnClick(R.id.img_back)
    public void onImgBackClicked() {
        goBack();
    }

    @OnClick(R.id.tv_style)
    public void onTvStyleClicked() {
        mPresenter.selectStyle();
        // Shown after the presenter opens the popup. It is hidden again only by the shared dismiss
        // listener.
        mViewMask.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_house_type)
    public void onTvHouseTypeClicked() {
        mPresenter.selectHouseType();
        mViewMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @NonNull
    @Override
    public String getPageName() {
        return " 实景案例列表页";
    }

    /**
     * RealCaseAdapter is responsible for covering data to the layout item_real_case.xml
     */
    private static class RealCaseAdapter extends BaseQuickAdapter<RealCaseListBean, BaseViewHolder> {
        /**
         * Provider logos are cropped to a circle and show a loading image until the network image
         * arrives.
         */
        final RequestOptions providerOptions = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.ic_loading)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        /**
         * Built lazily in convert, because converting the corner radius to pixels needs a Context
         * and the constructor has none.
         */
        RequestOptions coverOptions;

        RealCaseAdapter() {
            // Starts with an empty list. Real data arrives through setNewData from
            // changeRecyclerData.
            super(R.layout.item_real_case, Collections.emptyList());
            // 允许点击加载到底的视图
            enableLoadMoreEndClick(true);
        }

        @Override
        protected void convert(BaseViewHolder holder, RealCaseListBean item) {
            Context context = holder.itemView.getContext();
            // 只创建一次图片属性，优化性能
            if (coverOptions == null) {
                // 6dp is converted to pixels for the current display, so the rounded corners look
                // the same size on every screen density.
                int roundRadius = DisplayUtils.dp2px(context, 6);
                coverOptions = new RequestOptions()
                        .placeholder(R.drawable.placeholder_grey)
                        .transforms(new CenterCrop(), new RoundedCorners(roundRadius))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            }
            // 获得相关视图对象
            ImageView imgCover = holder.getView(R.id.img_real_case_cover);
            ImageView imgProviderLogo = holder.getView(R.id.img_case_provider);

            // 加载图片
            Glide.with(context)
                    .load(ImageURLFormat.formatImageUrl(item.getCoverImg()))
                    .apply(coverOptions).into(imgCover);
            // Image paths pass through ImageURLFormat before loading. After the images, the logo
            // is registered as a child click target, which routes its taps to the fragment's
            // child-click listener.
            Glide.with(context)
                    .load(ImageURLFormat.formatImageUrl(item.getProviderLogo()))
                    .apply(providerOptions)
                    .into(imgProviderLogo);

            // 添加点击跳转设计机构详情页事件
            holder.addOnClickListener(R.id.img_case_provider);
            // 装载文字，其他数据
            holder.setText(R.id.tv_case_title, item.getCaseTitle())
                    .setText(R.id.tv_case_intro, String.format("%s  %s  %s万",
                            item.getHouseType(), item.getStyle(), item.getBudget()))
                    .setText(R.id.tv_case_number, "阅读 " + item.getReadCount());
        }
    }
}
