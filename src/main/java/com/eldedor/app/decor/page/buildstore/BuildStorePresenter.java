/*
 * Drives a paged store list screen. On start it fetches the filter groups, maps each option title
 * to the field value it sends, shows the filters and then requests the first page. Each filter
 * change stores the new field value, updates the titles shown and reloads from page one, while
 * load-more appends the next page. Every success callback returns early once the view is no longer
 * active. mStoreBeanList mirrors the rows shown, so item clicks can resolve a position.
 */
package com.eldedor.app.decor.page.buildstore;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.store.StoreInterface;
import com.eldedor.app.model.store.bean.BuildFilterBean;
import com.eldedor.app.model.store.bean.BuildStoreBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuildStorePresenter extends BasePresenter implements BuildStoreContract.Presenter {

    final private BuildStoreContract.View mView;
    final private StoreInterface mStoreInterface;
    //连接性请求数据加载数据加载次数计数器
    private int mPage = 0;
    private List<BuildFilterBean> mFilterBeanList;
    /**
     * Maps each category option title to the field value later sent as mCategory; a repeated title
     * overwrites the earlier entry.
     */
    private HashMap<String, String> mNameListMap = new HashMap<>();

    /**
     * These are the field values sent with every list request. They keep their initial values
     * until a change method looks them up in its map, and a title absent from the map yields null.
     */
    private String mCategory = "";
    private String mDefaultCategory = "";
    private String mCategoryTitle = "";

    private Map<String, String> mSortListMap = new HashMap<>();
    private String mSort = "";
    private String mDefaultSort = "";
    private String mSortTitle = "";

    private HashMap<String, String> mScreenListMap = new HashMap<>();
    private String mScreen = "";
    private String mDefaultScreen = "";
    private String mScreenTitle = "";

    /**
     * Replaced on a first-page load and appended on load-more, so it stays aligned with the shown
     * rows for clickBuildStoreItem.
     */
    private List<BuildStoreBean> mStoreBeanList = new ArrayList<>();

    BuildStorePresenter(BuildStoreContract.View view) {
        mView = view;
        mStoreInterface = ModelFactory.getStoreService();
    }

    @Override
    protected void start(boolean shouldBeActivatedWhenStart) {
        // Nothing is fetched unless the caller asks for activation at start.
        if (!shouldBeActivatedWhenStart) {
            return;
        }
        loadBuildFilter();
    }

    /**
     * 请求建材筛选列表
     * 1.获取类型和名称map
     * 2.获取当前筛选条件
     * 3.采用当前筛选条件请求建材列表数据，获取建材列表数据并显示
     */
    private void loadBuildFilter() {
        mStoreInterface.getBuildFilter(new StoreInterface.GetBuildFilterCallBack() {
            @Override
            public void onSuccess(@NonNull List<BuildFilterBean> buildFiltersBeans) {
                // The view may have gone away while the request ran, in which case nothing is
                // rendered.
                if (mView.noActive()) {
                    return;
                }
                mFilterBeanList = buildFiltersBeans;
                //获取筛选类型名字和数据库字段属性填充map
                List<BuildFilterBean.ContentsBean> contentsBeanList = buildFiltersBeans.get(0).getContents();
                for (BuildFilterBean.ContentsBean contentsBean : contentsBeanList) {
                    mNameListMap.put(contentsBean.getTitle(), contentsBean.getName());
                }
                mDefaultCategory = contentsBeanList.get(0).getTitle();
                //获取排序名字和数据库字段属性填充map
                List<BuildFilterBean.ContentsBean> sortList = buildFiltersBeans.get(1).getContents();
                for (BuildFilterBean.ContentsBean contentsBean : sortList) {
                    mSortListMap.put(contentsBean.getTitle(), contentsBean.getName());
                }
                mDefaultSort = sortList.get(0).getTitle();
                //获取筛选名字和数据库字段属性填充map
                List<BuildFilterBean.ContentsBean> contentsList = buildFiltersBeans.get(2).getContents();
                for (int i = 0; i < contentsList.size(); i++) {
                    mScreenListMap.put(contentsList.get(i).getTitle(), contentsList.get(i).getName());
                }
                mDefaultScreen = contentsList.get(0).getTitle();
                //获取当前筛选条件
                mCategoryTitle = buildFiltersBeans.get(0).getTitle();
                mSortTitle = mDefaultSort;
                mScreenTitle = buildFiltersBeans.get(2).getTitle();
                mView.render(mFilterBeanList);
                mView.setCategory(mCategoryTitle, mSortTitle, mScreenTitle);
                // The list request runs only after the maps and titles are set, using the
                // still-unchanged field values.
                requestBuildStoreData();
            }

            @Override
            public void onFailed(int code, @NonNull String errorMessage) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(errorMessage);
            }
        });
    }

    /**
     * 采用当前筛选条件请求建材列表数据，获取建材列表数据并显示
     * 1.请求建材列表数据
     * 2.填充建材列表数据
     */
    private void requestBuildStoreData() {
        // Any pull-to-refresh spinner gives way to the blocking loading indicator for this
        // first-page load.
        mView.hideRefreshing();
        mView.showLoadingIndicator("加载中...");
        // Reached with mPage at 0 from start or refresh, so this asks for page 1.
        mStoreInterface.getBuildingStore(mPage + 1, mCategory, mSort, mScreen, new StoreInterface.GetBuildingStoreCallBack() {
            @Override
            public void onSuccess(@NonNull List<BuildStoreBean> buildStoreBeanList) {
                if (mView.noActive()) {
                    return;
                }
                // Counted only on success, so an empty or failed load leaves the next request on
                // the same page.
                ++mPage;
                mView.hideLoadingIndicator();
                // Replaces rather than appends because this path always loads the first page.
                mStoreBeanList.clear();
                mStoreBeanList.addAll(buildStoreBeanList);
                mView.showBuildStore(buildStoreBeanList);
            }

            @Override
            public void onDataEmpty() {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showNoMoreBuildStore();
                // This path loads the first page, so an empty result clears the list and the
                // empty view is shown.
                mStoreBeanList.clear();
                if (Empty.isNotEmpty(mStoreBeanList)) {
                    return;
                }
                mView.showEmptyView();
            }

            @Override
            public void onFailed(int code, @NonNull String errorMessage) {
                mView.hideLoadingIndicator();
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(errorMessage);
            }
        });
    }

    /**
     * 采用当前筛选条件请求建材列表数据，获取建材列表更多建材数据并显示
     */
    @Override
    public void loadMoreBuildStoreListData() {
        // Uses the same filters and page rule as the first-page request, but shows no loading
        // indicator.
        mStoreInterface.getBuildingStore(mPage + 1, mCategory, mSort, mScreen, new StoreInterface.GetBuildingStoreCallBack() {
            @Override
            public void onSuccess(@NonNull List<BuildStoreBean> buildStoreBeanList) {
                if (mView.noActive()) {
                    return;
                }
                ++mPage;
                mView.showMoreBuildStore(buildStoreBeanList);

                // Kept in step with the view so positions beyond the first page still resolve on
                // click.
                mStoreBeanList.addAll(buildStoreBeanList);
            }

            @Override
            public void onDataEmpty() {
                if (mView.noActive()) {
                    return;
                }
                // An empty page leaves mPage and the list unchanged.
                mView.showNoMoreBuildStore();
            }

            @Override
            public void onFailed(int code, @NonNull String errorMessage) {
                if (mView.noActive()) {
                    return;
                }
                // Stops any refresh spinner and leaves mPage as is, so a retry asks for the same
                // page.
                mView.hideRefreshing();
                mView.showLoadFailed("获取更多信息失败");
            }
        });
    }

    /**
     * 切换左侧类型筛选之后，获取类型内容加载数据(刷新整个页面)
     *
     * @param category - 类型
     */
    @Override
    public void changeFilterCategory(String category) {
        // Re-selecting the current title sends no reload.
        if (mCategoryTitle.equals(category)) {
            return;
        }
        if (mDefaultCategory.equals(category)) {
            mCategoryTitle = mDefaultCategory;
        } else {
            mCategoryTitle = category;
        }
        // Looks up the field value in the map built by loadBuildFilter, keyed by the raw title
        // passed in.
        mCategory = mNameListMap.get(category);
        mView.setCategory(mCategoryTitle, mSortTitle, mScreenTitle);
        //切换类型之后刷新数据
        refreshBuildStoreListData();
    }

    /**
     * 切换排序之后，获取内容显示（重新加载数据）
     *
     * @param sort -- 排序方式
     */
    @Override
    public void changeFilterSort(String sort) {
        // As with category, picking the current sort title again triggers no reload.
        if (mSortTitle.equals(sort)) {
            return;
        }
        if (mDefaultSort.equals(sort)) {
            mSortTitle = mDefaultSort;
        } else {
            mSortTitle = sort;
        }
        mSort = mSortListMap.get(sort);
        mView.setCategory(mCategoryTitle, mSortTitle, mScreenTitle);
        //刷新数据
        refreshBuildStoreListData();
    }

    /**
     * 切换筛选方式之后，获取内容（重新加载）
     *
     * @param screen -- 筛选方式
     */
    @Override
    public void changeFilterScreen(String screen) {
        if (mScreenTitle.equals(screen)) {
            return;
        }
        // Whichever branch runs, mScreenTitle ends up equal to screen.
        mScreenTitle = mDefaultScreen;
        if (!mScreenTitle.equals(screen)) {
            mScreenTitle = screen;
        }
        mScreen = mScreenListMap.get(screen);
        mView.setCategory(mCategoryTitle, mSortTitle, mScreenTitle);
        //刷新数据
        refreshBuildStoreListData();
    }

    /**
     * These six callbacks only toggle filter bar highlighting: true when a selector opens, false
     * when its popup is dismissed.
     */
    @Override
    public void categoryPopupWindowDismiss() {
        mView.highlightCategory(false);
    }

    @Override
    public void categorySelected() {
        mView.highlightCategory(true);
    }

    @Override
    public void sortPopupWindowDismiss() {
        mView.highlightSort(false);
    }

    @Override
    public void sortSelected() {
        mView.highlightSort(true);
    }

    @Override
    public void screenSelected() {
        mView.highlightScreen(true);
    }

    @Override
    public void screenPopupWindowDismiss() {
        mView.highlightScreen(false);
    }

    /**
     * 分类类型,排序方式或者筛选方式发生改变后刷新数据
     */
    @Override
    public void refreshBuildStoreListData() {
        // Resetting to 0 makes the request ask for page 1 and replace the list.
        mPage = 0;
        requestBuildStoreData();
    }

    @Override
    public void clickBuildStoreItem(int position) {
        mView.jumpTo(String.format("native://BuildStoreDetail?branderId=%1$s",mStoreBeanList.get(position).getBranderId()));
    }
}
