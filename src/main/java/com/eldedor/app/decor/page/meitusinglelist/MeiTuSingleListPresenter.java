/*
 * Drives a filterable, paged picture list: start fetches the filter options and the first page,
 * and each filter change restarts paging and reloads. Filter options arrive as four bean lists
 * (space, part, style, color), and their display values are copied into string lists that begin
 * with mAll, so the view's popups show that entry at index 0. loadMoreMeiTuChoice sends the four
 * current ids and choicePage, appends the result to the view and to both the instance list and the
 * static meiTuSingleListBeans, then moves to the next page. clickSinglePic fills the static
 * mImgList and mImgPosition before jumping to a detail route.
 */
package com.eldedor.app.decor.page.meitusinglelist;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.decor.DecorInterface;
import com.eldedor.app.model.decor.bean.MeiTuFilterBean;
import com.eldedor.app.model.decor.bean.MeiTuFilterDetailBean;
import com.eldedor.app.model.meitu.MeiTuInterface;
import com.eldedor.app.model.meitu.bean.PictureListBean;

import java.util.ArrayList;
import java.util.List;

public class MeiTuSingleListPresenter extends BasePresenter implements MeiTuSingleListContract.Presenter {

    /**
     * Static, so it outlives this presenter; rebuilt from mSingleListBeanList in list order on
     * each clickSinglePic call.
     */
    public static List<String> mImgList = new ArrayList<>();

    /**
     * Index last passed to clickSinglePic, matching a position in mImgList.
     */
    public static int mImgPosition;
    /**
     * Static copy of the loaded pictures; cleared when page 1 arrives or a filter changes, and
     * appended on each successful load.
     */
    public static List<PictureListBean> meiTuSingleListBeans = new ArrayList<>();
    /**
     * Replaced with the style bean list on each successful filter fetch.
     */
    public static List<MeiTuFilterDetailBean> meituStyleList = new ArrayList<>();
    private MeiTuSingleListContract.View mView;
    private MeiTuInterface mMeiTuInterface;
    private DecorInterface mDecorInterface;

    /**
     * Next page to request; starts at 1, is reset to 1 by every change method and goes up by one
     * after each successful load.
     */
    private int choicePage = 1;
    /**
     * True until the first successful load, so a later start call does not request the first page
     * again.
     */
    private boolean isLoaded = true;
    /**
     * Put first in every option list and compared with the picked title in the change methods to
     * mean no filter for that category.
     */
    private String mAll = "全部";

    /**
     * Pictures in display order; clickSinglePic indexes into this list, so its positions must
     * match the view's list.
     */
    private List<PictureListBean> mSingleListBeanList = new ArrayList<>();
    /**
     * Bean lists are replaced on each filter fetch; bean index i matches popup position i + 1
     * because mAll comes first in the popup.
     */
    private List<MeiTuFilterDetailBean> meiTuStyleBean = new ArrayList<>();
    private List<MeiTuFilterDetailBean> meiTuSpaceBean = new ArrayList<>();
    private List<MeiTuFilterDetailBean> meiTuColorBean = new ArrayList<>();
    private List<MeiTuFilterDetailBean> meiTuPartBean = new ArrayList<>();

    private List<String> mSpaceList = new ArrayList<>();
    private List<String> mPartList = new ArrayList<>();
    private List<String> mStyleList = new ArrayList<>();
    private List<String> mColorList = new ArrayList<>();

    /**
     * An empty id means no filter for that category and is passed to getMeiTuSingleList as-is.
     */
    private String mStyleId = "";
    private String mSpaceId = "";
    private String mColorId = "";
    private String mPartId = "";

    /**
     * Label for the space selector; the constructor replaces it when spaceTitle is not empty.
     */
    private String mSpaceTitle = "空间";

    /**
     * spaceId preselects the space filter for the first load; spaceTitle must not be null, because
     * isEmpty is called on it.
     */
    MeiTuSingleListPresenter(MeiTuSingleListContract.View view, String spaceId, String spaceTitle) {
        mView = view;
        mMeiTuInterface = ModelFactory.getMeiTuService();
        mDecorInterface = ModelFactory.getDecorService();

        mSpaceId = spaceId;
        if (!spaceTitle.isEmpty()) {
            mSpaceTitle = spaceTitle;
        }

    }

    @Override
    public void start(boolean isActive) {
        if (isActive) {
            mDecorInterface.getMeiTuFilter(new DecorInterface.GetMeiTuFilterCallBack() {
                @Override
                public void onSuccess(@NonNull MeiTuFilterBean data) {
                    // Drops the result when the view is no longer active, so no popups are built
                    // for a closed screen.
                    if (mView.noActive()) {
                        return;
                    }

                    // Clearing first stops repeated start calls from stacking duplicate entries,
                    // and mAll then goes in at index 0 of each list.
                    mSpaceList.clear();
                    mPartList.clear();
                    mColorList.clear();
                    mStyleList.clear();
                    mSpaceList.add(mAll);
                    mPartList.add(mAll);
                    mColorList.add(mAll);
                    mStyleList.add(mAll);

                    meiTuSpaceBean = data.getSpaceList();
                    meiTuColorBean = data.getColorList();
                    meiTuStyleBean = data.getStyleList();
                    meiTuPartBean = data.getPartList();
                    meituStyleList = data.getStyleList();

                    for (MeiTuFilterDetailBean bean : data.getSpaceList()) {
                        mSpaceList.add(bean.getValue());
                    }

                    for (MeiTuFilterDetailBean bean : data.getPartList()) {
                        mPartList.add(bean.getValue());
                    }

                    for (MeiTuFilterDetailBean bean : data.getColorList()) {
                        mColorList.add(bean.getValue());
                    }

                    for (MeiTuFilterDetailBean bean : data.getStyleList()) {
                        mStyleList.add(bean.getValue());
                    }

                    // Shows mSpaceTitle, which is either the constructor's title or the default
                    // label.
                    mView.showSpaceContent(mSpaceTitle);

                    mView.initCategoryPopup(mSpaceList, mPartList, mStyleList, mColorList);
                }

                @Override
                public void onFailed(int errorCode, @NonNull String errorMessage) {
                    mView.showMessage(errorMessage);
                }
            });

            // Runs alongside the filter fetch rather than after it, because the request needs only
            // the ids, which are empty except for mSpaceId.
            if (isLoaded) {
                loadMoreMeiTuChoice();
            }
        }
    }

    @Override
    public void clickSpace() {
        mView.showSpacePopUp();
        mView.highlightHouseType(true);
    }

    @Override
    public void clickPart() {
        mView.showPartPopUp();
        mView.highlightPart(true);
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
    public void loadMoreMeiTuChoice() {

        // Reads the ids and choicePage at call time; the change methods set choicePage to 1 before
        // calling, so the reply is handled as page 1.
        mMeiTuInterface.getMeiTuSingleList(mSpaceId, mPartId, mStyleId, mColorId, choicePage, new MeiTuInterface.GetMeiTuSingleListCallBack() {
            @Override
            public void onSuccess(@NonNull List<PictureListBean> BeautifulChoiceList) {
                if (mView.noActive()) {
                    return;
                }
                // A first page replaces the view's list and the static copy instead of adding to
                // them.
                if (choicePage == 1) {
                    mView.clearSingleList();
                    meiTuSingleListBeans.clear();
                }

                // An empty page tells the view there are no more pictures; choicePage still goes
                // up below.
                if (BeautifulChoiceList.isEmpty()) {
                    mView.showNoMoreMeiTu();
                } else {
                    mView.showMoreMeiTu(BeautifulChoiceList);
                }
                mSingleListBeanList.addAll(BeautifulChoiceList);
                meiTuSingleListBeans.addAll(BeautifulChoiceList);

                // Example: after pages 1 and 2 load, choicePage is 3 and the next call requests
                // page 3.
                choicePage++;
                isLoaded = false;
            }


            @Override
            public void onFailed(int errorCode, @NonNull String errorMessage) {
                // choicePage and isLoaded stay unchanged, so the next call requests the same page
                // again.
                mView.showMessage(errorMessage);
            }
        });

    }


    @Override
    public void popupWindowsDismissed() {
        // Turns off all four highlights, whichever popup was open.
        mView.highlightHouseType(false);
        mView.highlightStyle(false);
        mView.highlightPart(false);
        mView.highlightColor(false);
    }

    /**
     * position counts the leading mAll entry, so position 3 reads meiTuStyleBean index 2. Picking
     * mAll clears the id and restores the default label, and either way the list reloads from page
     * 1.
     */
    @Override
    public void changeStyle(int position, String title) {
        choicePage = 1;
        if (mAll.equals(title)) {
            mView.showStyleContent("风格");
            mStyleId = "";
        } else {
            mView.showStyleContent(title);
            mView.highlightStyle(true);
            mStyleId = String.valueOf(meiTuStyleBean.get(position - 1).getId());
        }
        mSingleListBeanList.clear();
        meiTuSingleListBeans.clear();
        loadMoreMeiTuChoice();
    }

    /**
     * Same flow as changeStyle, applied to the space filter: mSpaceId comes from meiTuSpaceBean at
     * position - 1.
     */
    @Override
    public void changeSpace(int position, String title) {
        choicePage = 1;
        if (mAll.equals(title)) {
            mView.showSpaceContent("空间");
            mSpaceId = "";
        } else {
            mView.showSpaceContent(title);
            mView.highlightHouseType(true);
            mSpaceId = String.valueOf(meiTuSpaceBean.get(position - 1).getId());
        }
        mSingleListBeanList.clear();
        meiTuSingleListBeans.clear();
        loadMoreMeiTuChoice();
    }

    /**
     * Same flow as changeStyle, applied to the color filter through meiTuColorBean and mColorId.
     */
    @Override
    public void changeColor(int position, String title) {
        choicePage = 1;
        if (mAll.equals(title)) {
            mView.showColorContent("色系");
            mColorId = "";
        } else {
            mView.showColorContent(title);
            mView.highlightColor(true);
            mColorId = String.valueOf(meiTuColorBean.get(position - 1).getId());
        }
        mSingleListBeanList.clear();
        meiTuSingleListBeans.clear();
        loadMoreMeiTuChoice();
    }

    /**
     * Same flow as changeStyle, applied to the part filter through meiTuPartBean and mPartId.
     */
    @Override
    public void changePart(int position, String title) {
        choicePage = 1;
        if (mAll.equals(title)) {
            mView.showPartContent("局部");
            mPartId = "";
        } else {
            mView.showPartContent(title);
            mView.highlightPart(true);
            mPartId = String.valueOf(meiTuPartBean.get(position - 1).getId());
        }
        mSingleListBeanList.clear();
        meiTuSingleListBeans.clear();
        loadMoreMeiTuChoice();
    }

    /**
     * Copies every loaded URL into mImgList in order and records position, so the statics hold the
     * whole loaded set and the tapped index.
     */
    @Override
    public void clickSinglePic(int position) {

        mImgList.clear();

        for (PictureListBean mSinglePictureList : mSingleListBeanList) {
            mImgList.add(mSinglePictureList.getImgUrl());
        }

        mImgPosition = position;
        // position must be a valid index into mSingleListBeanList; the tapped picture's URL goes
        // into the route as the imgUrl query value.
        String mSingleUrl = "native://MeiTuSingleDetail?imgUrl=" + mSingleListBeanList.get(position).getImgUrl();
        mView.jumpTo(mSingleUrl);

    }

}
