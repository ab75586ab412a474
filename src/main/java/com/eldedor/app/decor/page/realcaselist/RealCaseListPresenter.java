/*
 * Drives the real-case list screen. It builds the style and house-type filter lists, requests list
 * pages from the real-case service, and tells the view what to show. It keeps a mirror of every
 * loaded item so a clicked position maps back to its bean. The page counter, current filters and
 * mirror list are shared across the load, refresh and filter-change paths. The initial style is
 * chosen by an index into the style list that starts with "全部".
 */
package com.eldedor.app.decor.page.realcaselist;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.realcase.RealCaseInterface;
import com.eldedor.app.model.realcase.bean.RealCaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 实景案例列表页逻辑层
 */
class RealCaseListPresenter extends BasePresenter implements RealCaseListContract.Presenter {
    private final RealCaseListContract.View mView;
    /**
     * Index into the style list including its leading "全部" entry, so 0 means all styles. It must
     * be within that list's size, or loadListFilter throws.
     */
    private final int mStyleId;
    private final RealCaseInterface mRealCaseInterface;
    /**
     * Last page loaded successfully. Each request asks for mCurrentPage + 1: for example 0
     * requests page 1, and after that succeeds, load-more requests page 2.
     */
    private int mCurrentPage = 0;
    private String mCurrentStyle = "风格";
    private String mCurrentHouseType = "户型";
    private List<String> mStyleList;
    private List<String> mHouseTypeList;
    /**
     * Must hold the same items in the same order as the adapter, because click positions from the
     * list index into it.
     */
    private final List<RealCaseListBean> mCaseBeanList = new ArrayList<>();

    RealCaseListPresenter(RealCaseListContract.View view, int styleId) {
        this.mView = view;
        this.mStyleId = styleId;
        this.mRealCaseInterface = ModelFactory.getRealCaseService();
    }

    @Override
    public void start(boolean fromCreating) {
        if (fromCreating) {
            loadListFilter();
        }
        // Data is requested only when nothing is loaded yet, so restarting a screen that already
        // has items keeps them.
        if (Empty.isEmpty(mCaseBeanList)) {
            requestRealCaseListData();
        }
    }

    /**
     * 加载风格与户型等等筛选项数据，初始化popupWindows，并且，显示风格与户型等等筛选项到界面
     */
    private void loadListFilter() {
        mStyleList = new ArrayList<>();
        mStyleList.add("全部");
        mStyleList.addAll(mRealCaseInterface.getStyleList());

        mHouseTypeList = new ArrayList<>();
        mHouseTypeList.add("全部");
        mHouseTypeList.addAll(mRealCaseInterface.getHouseTypeList());

        // Initial filters: the style at mStyleId and the house-type "全部" entry. Both lists always
        // have "全部" at index 0.
        mCurrentStyle = mStyleList.get(mStyleId);
        // initCategoryPopup runs before showFilter because the view's showFilter reads from the
        // popups it creates.
        mCurrentHouseType = mHouseTypeList.get(0);
        // 初始化筛选分类窗口，显示当前筛选项
        mView.initCategoryPopup(mHouseTypeList, "户型", mStyleList, "风格", mStyleId, 0);
        mView.showFilter(adjustHouseType(), adjustStyle());
    }

    /**
     * Replaces the whole list with the next page. It is reached from start and, through
     * refreshRealCaseListData, with the page counter reset to 0, so in practice it loads page 1.
     */
    @Override
    public void requestRealCaseListData() {
        mView.showRefreshing(true);
        mRealCaseInterface.getRealCaseList(adjustHouseType(), adjustStyle(), mCurrentPage + 1,
                new RealCaseInterface.GetRealCaseCallBack() {
                    @Override
                    public void onSuccess(List<RealCaseListBean> object) {
                        // The counter advances before the activity check, so a reply that arrives
                        // after the view is gone still counts the page.
                        mCurrentPage++;
                        if (mView.noActive()) {
                            return;
                        }
                        mView.showRefreshing(false);
                        // The mirror is cleared only on success, so a failed refresh keeps the old
                        // items and positions valid.
                        mCaseBeanList.clear();
                        // An empty first page shows an empty list and marks the end, so the
                        // load-more footer stops asking.
                        if (Empty.isEmpty(object)) {
                            mView.changeRecyclerData(new ArrayList<RealCaseListBean>());
                            mView.showLoadMoreEnded("没有更多数据");
                            return;
                        }
                        mCaseBeanList.addAll(object);
                        mView.changeRecyclerData(object);
                    }

                    @Override
                    public void onFailed(int code, @NonNull String message) {
                        if (mView.noActive()) {
                            return;
                        }
                        mView.showRefreshing(false);
                        mView.showLoadFailed(message);
                    }
                });
    }

    @Override
    public void loadMoreRealCaseListData() {
        mView.showRefreshing(true);
        mRealCaseInterface.getRealCaseList(adjustHouseType(), adjustStyle(), mCurrentPage + 1,
                new RealCaseInterface.GetRealCaseCallBack() {
                    @Override
                    public void onSuccess(List<RealCaseListBean> object) {
                        // For example, with pages 1 and 2 loaded, mCurrentPage is 2 before this
                        // reply to page 3 and becomes 3 here.
                        mCurrentPage++;
                        if (mView.noActive()) {
                            return;
                        }
                        mView.showRefreshing(false);
                        if (Empty.isEmpty(object)) {
                            // There is no anymore data loaded
                            mView.showLoadMoreEnded("没有更多数据");
                            return;
                        }
                        // The adapter and the mirror are both extended by the same page, which
                        // keeps positions aligned.
                        mView.showMoreRecyclerData(object);
                        mCaseBeanList.addAll(object);
                    }

                    @Override
                    public void onFailed(int code, @NonNull String message) {
                        if (mView.noActive()) {
                            return;
                        }
                        mView.showRefreshing(false);
                        mView.showLoadFailed(message);
                    }
                });
    }

    @Override
    public void refreshRealCaseListData() {
        // Resetting to 0 makes the following request ask for page 1 and replace the list.
        mCurrentPage = 0;
        requestRealCaseListData();
    }

    @Override
    public void changeStyle(String style) {
        // Choosing the current value again does nothing, which avoids a needless reload.
        if (mCurrentStyle.equals(style)) {
            return;
        }
        mCurrentStyle = style;
        mView.showFilter(adjustHouseType(), adjustStyle());
        // A filter change restarts paging from page 1 with the new filter.
        refreshRealCaseListData();
    }

    @Override
    public void changeHouseType(String houseType) {
        if (mCurrentHouseType.equals(houseType)) {
            return;
        }
        mCurrentHouseType = houseType;
        mView.showFilter(adjustHouseType(), adjustStyle());
        refreshRealCaseListData();
    }

    @Override
    public void selectStyle() {
        mView.highlightStyle(true);
        mView.showStylePopupWindow();
    }

    @Override
    public void selectHouseType() {
        mView.highlightHouseType(true);
        mView.showHouseTypePopupWindow();
    }

    @Override
    public void popupWindowsDismissed() {
        mView.highlightHouseType(false);
        mView.highlightStyle(false);
    }

    @Override
    public void clickRealCaseItem(int position) {
        RealCaseListBean bean = mCaseBeanList.get(position);
        // The title is URI-encoded so spaces, & or = in it cannot break the query string. The id
        // is appended as is.
        String url = "native://RealCaseDetail?real_case_id=" + bean.getRealcaseId()
                + "&real_case_title=" + Uri.encode(bean.getCaseTitle());
        mView.jumpTo(url);
    }

    @Override
    public void clickProvider(int position) {
        mView.jumpTo("native://DecorCompanyDetail?companyId="
                + mCaseBeanList.get(position).getProviderId());
    }

    /**
     * Both the "风格" placeholder and "全部" mean no style filter and become null for the request and
     * the label. Any other value is passed through unchanged.
     */
    @Nullable
    private String adjustStyle() {
        return "风格".equals(mCurrentStyle) || "全部".equals(mCurrentStyle) ? null : mCurrentStyle;
    }

    @Nullable
    private String adjustHouseType() {
        return "户型".equals(mCurrentHouseType) || "全部".equals(mCurrentHouseType) ? null : mCurrentHouseType;
    }
}
