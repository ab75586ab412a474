/*
 * Loads filter categories and a paged list of group pictures for a view, keeping the filter ids
 * and page number that every list request sends. start fetches the four category lists and builds
 * label lists headed by mAll, then requests the first page if no page has been applied yet. Each
 * change method sets page to 0, stores the chosen category id (0 for mAll) and reloads.
 * loadMoreMeiTu tags each request with a serial so only the newest response is shown, replacing
 * the list on page 0 and appending otherwise, and mPopularSuitBeanList mirrors what was shown so
 * clickGroupPic can map a position to an image URL.
 */
package com.eldedor.app.decor.page.meituangrouplist;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.meitu.MeiTuInterface;
import com.eldedor.app.model.meitu.bean.GroupCategory;
import com.eldedor.app.model.meitu.bean.MeiTuGroupLContents;
import com.eldedor.app.model.meitu.bean.MeiTuGroupListBean;
import com.eldedor.app.model.meitu.bean.PopularSuitBean;

import java.util.ArrayList;
import java.util.List;

public class MeiTuGroupListPresenter extends BasePresenter implements MeiTuGroupListContract.Presenter {

    /**
     * Zero-based page for the next request; filter changes set it to 0, and only an applied
     * success moves it forward.
     */
    private int page = 0;

    /**
     * Incremented on every list request. Only the response to the latest request is applied.
     */
    private int mRequestSerial = 0;

    /**
     * Sits at index 0 of each label list and marks the "no filter" choice in the change methods.
     */
    private String mAll = "全部";
    private MeiTuGroupListContract.View mView;
    private MeiTuInterface mMeiTuInterface;

    /**
     * Set after the first applied list response; after that, start(true) fetches only categories.
     */
    private boolean isLoaded = false;

    /**
     * Labels handed to the popups; label i matches category entry i - 1 because of the leading
     * mAll label.
     */
    private List<String> mTypeList = new ArrayList<>();
    private List<String> mAreaList = new ArrayList<>();
    private List<String> mStyleList = new ArrayList<>();
    private List<String> mColorList = new ArrayList<>();
    /**
     * The category lists are replaced by the response's lists on each success, not filled in
     * place.
     */
    private List<GroupCategory> mCategoryTypeList = new ArrayList<>();
    private List<GroupCategory> mCategoryAreaList = new ArrayList<>();
    private List<GroupCategory> mCategoryStyleList = new ArrayList<>();
    private List<GroupCategory> mCategoryColorList = new ArrayList<>();

    /**
     * Every item shown so far, in display order, so a clicked position indexes it directly.
     */
    private List<PopularSuitBean> mPopularSuitBeanList = new ArrayList<>();

    /**
     * Filter ids sent with every list request; 0 means that dimension is unfiltered.
     */
    private int mStyleId = 0;
    private int mTypeId = 0;
    private int mColorId = 0;
    private int mAreaId = 0;


    MeiTuGroupListPresenter(MeiTuGroupListContract.View view) {
        mView = view;
        mMeiTuInterface = ModelFactory.getMeiTuService();
    }

    @Override
    public void start(boolean own) {
        if (own) {
            mMeiTuInterface.getMeiTuGroupCategory(new MeiTuInterface.GetGroupCategoryCallBack() {
                @Override
                public void onSuccess(@NonNull MeiTuGroupLContents result) {
                    if (mView.noActive()) {
                        return;
                    }

                    // Clearing first keeps a repeated start from adding the labels twice.
                    mTypeList.clear();
                    mAreaList.clear();
                    mColorList.clear();
                    mStyleList.clear();
                    mTypeList.add(mAll);
                    mAreaList.add(mAll);
                    mColorList.add(mAll);
                    mStyleList.add(mAll);

                    mCategoryTypeList = result.getHouseTypelist();
                    mCategoryAreaList = result.getAreaList();
                    mCategoryColorList = result.getColorList();
                    mCategoryStyleList = result.getStyleList();

                    for (GroupCategory category : result.getHouseTypelist()) {
                        mTypeList.add(category.getValue());
                    }

                    for (GroupCategory category : result.getAreaList()) {
                        // Area labels get a fixed suffix, but ids are still read from
                        // mCategoryAreaList by position.
                        mAreaList.add(category.getValue() + "平米");
                    }

                    for (GroupCategory category : result.getStyleList()) {
                        mStyleList.add(category.getValue());
                    }

                    for (GroupCategory category : result.getColorList()) {
                        mColorList.add(category.getValue());
                    }
                    mView.initCategoryPopup(mTypeList, mAreaList, mStyleList, mColorList);
                }

                @Override
                public void onFailed(int code, @NonNull String msg) {
                    // On failure, any labels from an earlier success stay as they were.
                    mView.showMessage(msg);
                }
            });

            if (!isLoaded)
                loadMoreMeiTu();
        }
    }

    @Override
    public void clickHouseType() {
        mView.showHouseTypePopUp();
        mView.highlightHouseType(true);
    }

    @Override
    public void clickArea() {
        mView.showAreaPopUp();
        mView.highlightArea(true);
    }

    @Override
    public void clickStyle() {
        mView.showStylePopUp();
        mView.highlightStyle(true);
    }

    @Override
    public void clickColor() {
        mView.showColorPopUp();
        mView.highlightColor(true);
    }

    @Override
    public void clickGroupPic(int position) {
        // position must be inside mPopularSuitBeanList, which matches the rendered items.
        mView.jumpTo(mPopularSuitBeanList.get(position).getImgUrl());
    }

    @Override
    public void loadMoreMeiTu() {
        // The serial is captured per request. For example, two quick filter changes send requests
        // 3 and 4; if 3 returns after 4, serial 3 differs from mRequestSerial 4 and the response
        // is dropped.
        final int serial = ++mRequestSerial;
        mMeiTuInterface.getMeiTuGroupList(mTypeId, mAreaId, mStyleId, mColorId, page, new MeiTuInterface.GetMeiTuGroupListCallBack() {
            @Override
            public void onSuccess(@NonNull MeiTuGroupListBean result) {
                if (mView.noActive() || serial != mRequestSerial) {
                    return;
                }

                // Page 0 means a first load or a new filter, so both the view and the backing list
                // are emptied before the new items go in.
                if (page == 0) {
                    mView.clearGroupList();
                    mPopularSuitBeanList.clear();
                    if (result.getPopularSuitBeans().isEmpty()) {
                        mView.showNoMoreMeiTu();
                    } else {
                        mView.render(result.getPopularSuitBeans());
                    }
                } else {
                    if (result.getPopularSuitBeans().isEmpty()) {
                        mView.showNoMoreMeiTu();
                    } else {
                        mView.showMoreMeiTu(result.getPopularSuitBeans());
                    }
                }

                // Items are added after rendering in both branches, which keeps backing positions
                // aligned with the view.
                mPopularSuitBeanList.addAll(result.getPopularSuitBeans());

                isLoaded = true;
                // page moves forward even when the response was empty.
                page++;
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                // page and isLoaded are left unchanged here, so the next call asks for the same
                // page again.
                mView.showMessage(msg);
            }
        });
    }

    @Override
    public void popupWindowsDismissed() {
        // All four are reset because the presenter does not track which popup was open.
        mView.highlightHouseType(false);
        mView.highlightArea(false);
        mView.highlightColor(false);
        mView.highlightStyle(false);
    }

    @Override
    public void changeHouseType(int position, String type) {
        // Reset before the request so its response replaces the list instead of appending.
        page = 0;

        // Choosing mAll restores the dimension's default heading and clears the id. Any other
        // label, such as label index 2, reads mCategoryTypeList.get(1).
        if (mAll.equals(type)) {
            mView.showTypeContent("户型");
            mTypeId = 0;
        } else {
            mView.showTypeContent(type);
            mView.highlightHouseType(true);
            //  type 的值对应分类id就是 GroupCategory.categoryId , 但注意为了在Adapter统一处理
            //  实际上多加了一组{全部}。所以position最小值为1,且直接取对应分类id应该-1
            mTypeId =
                    mCategoryTypeList.get(position - 1).getCategoryId();
        }
        loadMoreMeiTu();
    }

    @Override
    public void changeHouseArea(int position, String area) {
        page = 0;
        // The area, style and color handlers mirror changeHouseType, each pairing its label index
        // with its own category list.
        if (mAll.equals(area)) {
            mView.showAreaContent("面积");
            mAreaId = 0;
        } else {
            mView.highlightArea(true);
            mView.showAreaContent(area);
            mAreaId = mCategoryAreaList.get(position - 1).getCategoryId();
        }
        loadMoreMeiTu();
    }

    @Override
    public void changeHouseStyle(int position, String style) {
        page = 0;
        if (mAll.equals(style)) {
            mView.showStyleContent("风格");
            mStyleId = 0;
        } else {
            mView.showStyleContent(style);
            mView.highlightStyle(true);
            mStyleId = mCategoryStyleList.get(position - 1).getCategoryId();
        }
        loadMoreMeiTu();
    }

    @Override
    public void changeHouseColor(int position, String color) {
        page = 0;
        if (mAll.equals(color)) {
            mView.showColorContent("色系");
            mColorId = 0;
        } else {
            mView.highlightColor(true);
            mView.showColorContent(color);
            mColorId = mCategoryColorList.get(position - 1).getCategoryId();
        }

        loadMoreMeiTu();
    }
}
