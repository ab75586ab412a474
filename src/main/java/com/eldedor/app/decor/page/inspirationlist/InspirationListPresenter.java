/*
 * Drives an inspiration list screen that shows articles when the page type is 0 and pictures for
 * any other value, fetching data from the inspiration model service and pushing the results into
 * the view. Tag state is shared by every handler: the tag list last loaded from the server, the
 * child tags the user has selected, the focused tag id, and the comma-joined id string sent with
 * each list request. The first start and refresh ask the server whether the focused tag is
 * configured, then load either the top-level tags (code 1) or the tags on its level. User actions
 * such as picking a category, toggling or removing labels, confirming the all-tags dialog, or
 * changing the sort reset paging to page 1, rebuild the id string and refetch. Load-more advances
 * the page, and the list callbacks step it back when a request fails.
 */
package com.eldedor.app.decor.page.inspirationlist;

import android.net.Uri;
import android.support.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.helper.Statistics;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.inspirationlist.entity.ArticleEntity;
import com.eldedor.app.decor.page.inspirationlist.entity.ImageEntity;
import com.eldedor.app.decor.page.inspirationlist.entity.TagEntity;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.inspiration.InspirationInterface;
import com.eldedor.app.model.inspiration.bean.ArticleBean;
import com.eldedor.app.model.inspiration.bean.SinglePictureDetailBean;
import com.eldedor.app.model.inspiration.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

public class InspirationListPresenter extends BasePresenter implements InspirationListContract.Presenter {

    /**
     * Receives all rendering calls; the tag and list callbacks check noActive() before touching
     * it.
     */
    private final InspirationListContract.View mView;
    private InspirationInterface mInspirationInterface;

    /**
     * Focused tag id, where 0 means no particular tag. handTagList pre-checks the tag with this
     * id, and start, refresh and onTagItemClick turn it into the request string.
     */
    private int mTagId;

    /**
     * Tags from the last successful tag request, either top-level or same-level. It stays null
     * until one succeeds. View positions in onCategoryItemClick and the index pairs in
     * clickConfirmSelectTag refer to this list's order.
     */
    private List<TagBean> mTagBeanList;
    /**
     * Selected child tags, created in the constructor. selectLabel keeps at most one per parent
     * id, and handTagList rebuilds the list whenever tags are reloaded.
     */
    private List<TagBean> mSelectTagBeanList;
    /**
     * Articles gathered across pages: page 1 replaces the list and later pages append to it.
     */
    private List<ArticleBean> mArticleList;
    /**
     * Pictures gathered across pages. onPictureItemClick indexes it by the adapter position.
     */
    private List<SinglePictureDetailBean> mPictureList;
    private List<TagEntity> mTagEntityList;

    /**
     * 0 selects the article endpoints and views; any other value selects the picture ones.
     */
    private int mPageType;
    private final String mDeviceToken;
    /**
     * 1-based page of the last list request. onLoadMore increments it before requesting, and the
     * failure callbacks decrement it so the next load-more asks for the same page again.
     */
    private int mCurrentPage = 1;
    /**
     * Tag filter sent with list requests, such as "5,9" for two selected labels or "12" for one
     * focused tag; onCategoryItemClick sets it to "" for a tag with id 0.
     */
    private String mStrTagIds = "";
    /**
     * Sort order passed to the server: 0 from selectSortByTime, 1 from selectSortByHot.
     */
    private int mSortType = 0;
    /**
     * Scroll offset at which the popup was last toggled, compared against in onOffsetChanged.
     */
    private int mLastVerticalOffset;
    /**
     * Set once a category's child list has been shown in the popup, so that clicking an already
     * checked category only toggles the popup.
     */
    private boolean isPopDatasInit = false;

    /**
     * Stores the view, the starting tag and page type and the device token, and gets the model
     * service. The selection list starts empty, while the tag list stays null until a tag request
     * succeeds.
     */
    InspirationListPresenter(InspirationListContract.View view, int tagId, int pageType, String deviceToken) {
        mView = view;
        mDeviceToken = deviceToken;
        mInspirationInterface = ModelFactory.getInspirationService();
        mTagId = tagId;
        mPageType = pageType;
        mSelectTagBeanList = new ArrayList<>();

    }

    /**
     * Runs only on the first start. The tag lookup and the first list request are issued one after
     * the other without waiting, so the list loads in parallel with the tags.
     */
    @Override
    protected void start(boolean isFirstTime) {
        if (!isFirstTime) {
            return;
        }
        // Code 1 loads the full top-level tag configuration; any other code loads the tags on the
        // same level as mTagId. A failure only shows the message.
        InspirationInterface.JudgeTagIsConfigCallback judgeTagIsConfigCallback = new InspirationInterface.JudgeTagIsConfigCallback() {
            @Override
            public void onSuccess(int code) {
                if (code == 1) {
                    getTagList();
                } else {
                    getSameLevelTags(mTagId);
                }
            }

            @Override
            public void onFailed(int code, @NonNull String errorText) {
                mView.showMessage(errorText);
            }
        };

        if (mPageType == 0) {
            // With no starting tag there is nothing to judge, so the top-level tags load directly.
            if (mTagId != 0) {
                mInspirationInterface.judgeArticleTagIsConfig(mTagId, judgeTagIsConfigCallback);
            } else {
                getTagList();
            }
            mView.initArticlePage();
            // String concatenation turns a tag id of 0 into "0", not the empty string used for id
            // 0 in onCategoryItemClick.
            mStrTagIds = mTagId + "";
            getArticleList(mSortType, mCurrentPage, mStrTagIds);
        } else {
            if (mTagId != 0) {
                mInspirationInterface.judgePictureTagIsConfig(mTagId, judgeTagIsConfigCallback);
            } else {
                getTagList();
            }
            mView.initPicturePage();
            mStrTagIds = mTagId + "";
            getPictureList(mSortType, mCurrentPage, mStrTagIds);
        }
    }

    /**
     * 获取顶级标签
     */
    private void getTagList() {
        // Replaces the stored tags, marks the focused tag through handTagList, then renders the
        // labels, which handTagList has just rebuilt.
        InspirationInterface.GetTagConfigCallback getTagConfigCallback = new InspirationInterface.GetTagConfigCallback() {
            @Override
            public void onSuccess(@NonNull List<TagBean> tagList) {
                if (mView.noActive()) {
                    return;
                }
                mTagBeanList = tagList;
                mView.renderTag(handTagList(mTagBeanList));
                mView.renderLabel(mSelectTagBeanList);
            }

            @Override
            public void onFailed(int code, @NonNull String errorText) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(errorText);
            }
        };
        // Article and picture pages read separate tag configurations.
        if (mPageType == 0) {
            mInspirationInterface.getArticleTagConfig(getTagConfigCallback);
        } else {
            mInspirationInterface.getPictureTagConfig(getTagConfigCallback);
        }
    }

    /**
     * Loads the tags on the same level as tagId in place of the top-level tags. On success it
     * renders them through renderSameLevelTag and keeps them as mTagBeanList.
     */
    private void getSameLevelTags(int tagId) {
        InspirationInterface.GetSameLevelTagsCallback getSameLevelTagsCallback = new InspirationInterface.GetSameLevelTagsCallback() {
            @Override
            public void onSuccess(@NonNull List<TagBean> tagList) {
                if (mView.noActive()) {
                    return;
                }
                mTagBeanList = tagList;
                mView.renderSameLevelTag(handTagList(mTagBeanList));
                mView.renderLabel(mSelectTagBeanList);
            }

            @Override
            public void onFailed(int code, @NonNull String errorText) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(errorText);
            }
        };
        if (mPageType == 0) {
            mInspirationInterface.getArticleSameLevelTags(tagId, getSameLevelTagsCallback);
        } else {
            mInspirationInterface.getPictureSameLevelTags(tagId, getSameLevelTagsCallback);
        }
    }


    /**
     * Clears the selection, then marks the tags matching mTagId in place and returns the same
     * list. For example, with mTagId 7 and a parent whose children have ids 5 and 7, the parent
     * and child 7 are checked and the selection becomes [7]. A tag with no children is checked
     * only when its own id matches.
     */
    private List<TagBean> handTagList(List<TagBean> tagList) {
        mSelectTagBeanList.clear();
        for (TagBean tag : tagList) {
            List<TagBean> childTaglist = tag.getTagList();
            if (Empty.isNotEmpty(childTaglist)) {
                for (TagBean childTag : childTaglist) {
                    if (childTag.getId() == mTagId) {
                        tag.setChecked(true);
                        childTag.setChecked(true);
                        mSelectTagBeanList.add(childTag);
                    }
                }
            } else {
                if (tag.getId() == mTagId) {
                    tag.setChecked(true);
                }
            }
        }

        return tagList;
    }

    /**
     * Shows a loading indicator and requests one page of articles. The callbacks read
     * mCurrentPage, not the page argument, to decide between a first page and a load-more.
     */
    private void getArticleList(int order, int page, String stringTag) {
        mView.showLoadingIndicator("正在加载");
        mInspirationInterface.getArticleList(order, stringTag, page, new InspirationInterface.GetArticleListCallback() {
            @Override
            public boolean onNetError() {
                if (mView.noActive()) {
                    return true;
                }
                mView.hideLoadingIndicator();
                if (mCurrentPage == 1) {
                    mView.changeToNetErrorView();
                } else {
                    mView.loadMoreArticleFailed();
                    mCurrentPage--;
                }
                return true;
            }

            @Override
            public void onSuccess(List<ArticleBean> articleBean) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.changeToNetSuccess();
                if (mCurrentPage == 1) {
                    mView.renderArticleList(handData(articleBean));
                    mArticleList = articleBean;
                } else {
                    mView.addArticleData(handData(articleBean));
                    mArticleList.addAll(articleBean);
                }
                // Checks the guide flag after every successful page.
                onViewSuccess();
            }

            @Override
            public void noMoreData() {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.changeToNetSuccess();
                mView.showNoMoreArticle();
            }

            @Override
            public void onEmpty() {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.changeToNetSuccess();
                mView.showArticleEmpty();
            }

            @Override
            public void onFailed(int code, @NonNull String errorText) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showMessage(errorText);
                if (mCurrentPage > 1) {
                    mView.loadMoreArticleFailed();
                    mCurrentPage--;
                } else {
                    mView.changeToNetBusyView();
                }
            }
        });
    }

    /**
     * Shows the list guide until onGuideClick has stored the flag in the model.
     */
    private void onViewSuccess() {
        if (!mInspirationInterface.getInspirationListGuide()) {
            mView.showListGuide();
        }
    }

    /**
     * Same flow as getArticleList for pictures, except the beans are rendered and stored without
     * conversion.
     */
    private void getPictureList(int order, int page, String stringTag) {
        mView.showLoadingIndicator("正在加载");
        mInspirationInterface.getPictureList(order, stringTag, page, new InspirationInterface.GetPictureListCallback() {
            @Override
            public boolean onNetError() {
                if (mView.noActive()) {
                    return true;
                }
                mView.hideLoadingIndicator();
                if (mCurrentPage == 1) {
                    mView.changeToNetErrorView();
                } else {
                    mView.loadMorePictureFailed();
                    mCurrentPage--;
                }
                return true;
            }

            @Override
            public void onSuccess(List<SinglePictureDetailBean> pictureBean) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.changeToNetSuccess();
                if (mCurrentPage == 1) {
                    mView.renderPictureList(pictureBean);
                    mPictureList = pictureBean;
                } else {
                    mView.addPictureData(pictureBean);
                    mPictureList.addAll(pictureBean);
                }
                onViewSuccess();
            }

            @Override
            public void noMoreData() {
                if (mView.noActive()) {
                    return;
                }
                mView.changeToNetSuccess();
                mView.hideLoadingIndicator();
                mView.showNoMorePicture();
            }

            @Override
            public void onEmpty() {
                if (mView.noActive()) {
                    return;
                }
                mView.changeToNetSuccess();
                mView.hideLoadingIndicator();
                mView.showPictureEmpty();
            }

            @Override
            public void onFailed(int code, @NonNull String errorText) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showMessage(errorText);
                if (mCurrentPage > 1) {
                    mView.loadMorePictureFailed();
                    mCurrentPage--;
                } else {
                    mView.changeToNetBusyView();
                }
            }
        });
    }

    /**
     * Beans without an author become image entries tagged with the current page, and the rest
     * become article entries. onArticleItemClick later casts the items by their item type.
     */
    private List<MultiItemEntity> handData(List<ArticleBean> articleBean) {
        List<MultiItemEntity> multiItemEntityList = new ArrayList<>();
        for (ArticleBean articleBeans : articleBean) {
            if (articleBeans.getAuthor() == null) {
                multiItemEntityList.add(new ImageEntity(articleBeans, mCurrentPage));
            } else {
                multiItemEntityList.add(new ArticleEntity(articleBeans));
            }
        }
        return multiItemEntityList;
    }

    /**
     * Unchecks every tag, checks the one at position and pushes the list to the view. A position
     * outside the list makes List.get throw.
     */
    private void selectNowBean(int position, List<TagBean> categoryList) {
        for (TagBean bean : categoryList) {
            bean.setChecked(false);
        }
        categoryList.get(position).setChecked(true);
        mView.updateParentTagList(categoryList);
    }

    /**
     * The handler has three outcomes. Clicking a checked category that has children, once the
     * popup has data, only toggles the popup. A category with children shows them in the popup and
     * requests nothing. A childless category filters the list by its own id, or, when the id is 0,
     * clears every selection and requests with an empty filter.
     */
    @Override
    public void onCategoryItemClick(final int position) {
        mView.hideAllTagsPopup();

        // Needs mTagBeanList to be loaded, and position to be a valid index into it.
        final TagBean tagBean = mTagBeanList.get(position);
        if (tagBean.isChecked()) {
            if (isPopDatasInit && Empty.isNotEmpty(tagBean.getTagList())) {
                mView.switchPopWidow();
                return;
            }
        }
        final String label = mPageType == 0 ? "文章" : "图片";
        // The analytics maps are anonymous ArrayMap subclasses filled by instance initialisers.
        // The same first-level event goes to both trackers.
        GIO.trackByStringMap(GIO.EVENT_FIRST_LABEL_CLICK, new ArrayMap<String, String>() {
            {
                put("user_client", "Android");
                put("label", label);
                put("text_information", tagBean.getName());
            }
        });

        Statistics.onClickEventValue(mView.getActivity(), "article_pictures_firstlevel_label_click", new ArrayMap<String, String>() {
            {
                put("user_client", "Android");
                put("label", label);
                put("text_information", tagBean.getName());
            }
        });

        if (Empty.isNotEmpty(tagBean.getTagList())) {
            mView.showLabelPopWindow(tagBean.getTagList());
            isPopDatasInit = true;
            // No list request is made here; the list reloads once a child is picked through
            // selectLabel or clickConfirmSelectTag.
            selectNowBean(position, mTagBeanList);
        } else {
            if (tagBean.getId() != 0) {
                mTagId = tagBean.getId();
                mStrTagIds = String.valueOf(tagBean.getId());
                // A new filter restarts paging so that the success callback replaces the list
                // instead of appending to it.
                mCurrentPage = 1;
                selectNowBean(position, mTagBeanList);
            } else {
                // An id of 0 means no filter, so the selected labels are cleared and the request
                // carries "".
                mTagId = tagBean.getId();
                mStrTagIds = "";
                clearSelectedTag();
                mCurrentPage = 1;
                selectNowBean(position, mTagBeanList);
                mView.showLabelPopWindow(tagBean.getTagList());
                mView.renderLabel(mSelectTagBeanList);
                statisticsTagClick(tagBean);
            }
            if (mPageType == 0) {
                getArticleList(mSortType, mCurrentPage, mStrTagIds);
            } else {
                getPictureList(mSortType, mCurrentPage, mStrTagIds);
            }
        }
    }

    /**
     * Toggles a child label. Checking a label replaces any selected label with the same parent id,
     * so for example with [A1, B2] selected, picking A3 unchecks A1 and leaves [B2, A3].
     * Unchecking the last label resets mTagId to 0 and checks the first top-level tag. Either way,
     * page 1 is refetched with the joined ids, and an empty selection sends "".
     */
    @Override
    public void selectLabel(TagBean tagBean) {
        if (!tagBean.isChecked()) {
            tagBean.setChecked(true);
            TagBean selectBean = null;
            for (TagBean bean : mSelectTagBeanList) {
                if (bean.getParentId() == tagBean.getParentId()) {
                    selectBean = bean;
                    break;
                }
            }
            if (selectBean != null) {
                selectBean.setChecked(false);
                mSelectTagBeanList.remove(selectBean);
            }
            mSelectTagBeanList.add(tagBean);
            statisticsTagClick(tagBean);
        } else {
            mSelectTagBeanList.remove(tagBean);
            tagBean.setChecked(false);
            if (Empty.isEmpty(mSelectTagBeanList)) {
                mTagId = 0;
                for (TagBean bean : mTagBeanList) {
                    bean.setChecked(false);
                }
                mTagBeanList.get(0).setChecked(true);
                mView.renderLabel(mSelectTagBeanList);
                mView.updateParentTagList(mTagBeanList);
            }
        }
        mView.renderLabel(mSelectTagBeanList);
        if (mPageType == 0) {
            mCurrentPage = 1;
            mStrTagIds = getSelectTagIds(mSelectTagBeanList);
            getArticleList(mSortType, 1, mStrTagIds);
        } else {
            mCurrentPage = 1;
            mStrTagIds = getSelectTagIds(mSelectTagBeanList);
            getPictureList(mSortType, 1, mStrTagIds);
        }
    }

    /**
     * Increments the page before the request. The failure callbacks undo this, so a failed page is
     * requested again on the next call.
     */
    @Override
    public void onLoadMore() {
        mCurrentPage++;
        if (mPageType == 0) {
            getArticleList(mSortType, mCurrentPage, mStrTagIds);
        } else {
            getPictureList(mSortType, mCurrentPage, mStrTagIds);
        }
    }


    /**
     * Removes the selected label at position in the label strip. This works like unchecking in
     * selectLabel, including the fallback to the first top-level tag when the selection becomes
     * empty.
     */
    @Override
    public void onLabelClickListener(int position) {
        TagBean tagBean = mSelectTagBeanList.get(position);
        mSelectTagBeanList.remove(tagBean);
        if (Empty.isEmpty(mSelectTagBeanList)) {
            mTagId = 0;
            for (TagBean bean : mTagBeanList) {
                bean.setChecked(false);
            }
            mTagBeanList.get(0).setChecked(true);
            mView.updateParentTagList(mTagBeanList);
        }
        tagBean.setChecked(false);
        mView.renderLabel(mSelectTagBeanList);
        if (mPageType == 0) {
            mCurrentPage = 1;
            mStrTagIds = getSelectTagIds(mSelectTagBeanList);
            getArticleList(mSortType, 1, mStrTagIds);
        } else {
            mCurrentPage = 1;
            mStrTagIds = getSelectTagIds(mSelectTagBeanList);
            getPictureList(mSortType, 1, mStrTagIds);
        }
    }

    /**
     * Item type 0 opens the article detail link with its app URL, cover and title, each encoded
     * with Uri.encode. Other items open the picture gallery at the page recorded by handData.
     */
    @Override
    public void onArticleItemClick(MultiItemEntity item, int position) {
        if (item.getItemType() == 0) {
            ArticleBean data = ((ArticleEntity) item).getArticleBean();
            String url = "native://ArticleDetail?id=" + data.getId() + "&url=" + Uri.encode(data.getAppUrl()) + "&cover=" + Uri.encode(data.getImageUrl()) + "&title=" + Uri.encode(data.getTitle());
            mView.jumpTo(url);
        } else {
            ImageEntity entity = (ImageEntity) item;
            ArticleBean data = ((ImageEntity) item).getArticleBean();
            String url = "native://PictureGallery?id=" + data.getId() + "&cover=" + Uri.encode(data.getImageUrl()) + "&page=" + entity.getPage();
            mView.jumpTo(url);
        }
    }

    /**
     * Makes the clicked tag the single filter. Its id is captured as final for use in the
     * callback, the selection is cleared, and the judge request reloads the tags so handTagList
     * can check the new tag. The list request for page 1 is issued without waiting for that.
     */
    @Override
    public void onTagItemClick(int position, final TagBean data) {
        mTagId = data.getId();
        clearSelectedTag();
        final int tagId = data.getId();
        InspirationInterface.JudgeTagIsConfigCallback jugeTagCallback = new InspirationInterface.JudgeTagIsConfigCallback() {
            @Override
            public void onSuccess(int code) {
                if (code == 1) {
                    getTagList();
                } else {
                    getSameLevelTags(tagId);
                }
            }

            @Override
            public void onFailed(int code, @NonNull String errorText) {
                mView.showMessage(errorText);
            }
        };
        statisticsTagClick(data);
        if (mPageType == 0) {
            mInspirationInterface.judgeArticleTagIsConfig(tagId, jugeTagCallback);
            mCurrentPage = 1;
            mStrTagIds = mTagId + "";
            getArticleList(mSortType, 1, mStrTagIds);
        } else {
            mInspirationInterface.judgePictureTagIsConfig(tagId, jugeTagCallback);
            mCurrentPage = 1;
            mStrTagIds = mTagId + "";
            getPictureList(mSortType, 1, mStrTagIds);
        }
    }

    /**
     * Collects a (parent index, child index) pair for each checked child so the all-tags view can
     * preselect them. For example, child 2 of parent 0 and child 0 of parent 3 give [(0,2),(3,0)].
     * Every top-level tag must have a non-null child list, because size() is called on it.
     */
    @Override
    public void clickExpendAllTag() {
        List<Pair<Integer, Integer>> selectTagList = new ArrayList<>();
        for (int i = 0; i < mTagBeanList.size(); i++) {
            TagBean tagBean = mTagBeanList.get(i);
            for (int j = 0; j < tagBean.getTagList().size(); j++) {
                if (tagBean.getTagList().get(j).isChecked()) {
                    Pair<Integer, Integer> pair = new Pair<>(i, j);
                    selectTagList.add(pair);
                }
            }
        }
        mView.renderAllTagList(mTagBeanList, selectTagList);
    }

    /**
     * Applies the pairs from the all-tags view: all child checks and the selection are cleared,
     * then the child at each pair is checked and selected in the order given. Unlike selectLabel,
     * this keeps several children of one parent if the pairs contain them. Parent flags are left
     * as they are.
     */
    @Override
    public void clickConfirmSelectTag(List<Pair<Integer, Integer>> selectTagList) {
        mSelectTagBeanList.clear();
        for (TagBean bean : mTagBeanList) {
            List<TagBean> childBeanList = bean.getTagList();
            for (TagBean childBean : childBeanList) {
                childBean.setChecked(false);
            }
        }
        for (Pair<Integer, Integer> pair : selectTagList) {
            int position = pair.first;
            int childPosition = pair.second;
            TagBean childBean = mTagBeanList.get(position).getTagList().get(childPosition);
            mSelectTagBeanList.add(childBean);
            childBean.setChecked(true);
        }
        mView.renderLabel(mSelectTagBeanList);
        if (mPageType == 0) {
            mCurrentPage = 1;
            mStrTagIds = getSelectTagIds(mSelectTagBeanList);
            getArticleList(mSortType, 1, mStrTagIds);
        } else {
            mCurrentPage = 1;
            mStrTagIds = getSelectTagIds(mSelectTagBeanList);
            getPictureList(mSortType, 1, mStrTagIds);
        }
    }

    /**
     * Switches to sort order 0 and reloads page 1 with the current selection.
     */
    @Override
    public void selectSortByTime() {
        mSortType = 0;
        if (mPageType == 0) {
            mCurrentPage = 1;
            mStrTagIds = getSelectTagIds(mSelectTagBeanList);
            getArticleList(mSortType, 1, mStrTagIds);
        } else {
            mCurrentPage = 1;
            mStrTagIds = getSelectTagIds(mSelectTagBeanList);
            getPictureList(mSortType, 1, mStrTagIds);
        }
    }

    /**
     * Switches to sort order 1 and reloads page 1 with the current selection.
     */
    @Override
    public void selectSortByHot() {
        mSortType = 1;
        if (mPageType == 0) {
            mCurrentPage = 1;
            mStrTagIds = getSelectTagIds(mSelectTagBeanList);
            getArticleList(mSortType, 1, mStrTagIds);
        } else {
            mCurrentPage = 1;
            mStrTagIds = getSelectTagIds(mSelectTagBeanList);
            getPictureList(mSortType, 1, mStrTagIds);
        }
    }

    /**
     * Opens the picture list page; the position is not used.
     */
    @Override
    public void clickMorePicture(int position) {
        mView.jumpTo("native://InspirationList?page_type=1");
    }

    /**
     * A picture that has its own app URL opens that URL. Otherwise a gallery link is built from
     * the picture's id and page, the sort order and the selected ids joined by commas, for example
     * "&tags=5,9".
     */
    @Override
    public void onPictureItemClick(int position) {
        SinglePictureDetailBean pictureDetailBean = mPictureList.get(position);
        String selectUrl = pictureDetailBean.getAppUrl();
        if (Empty.isNotEmpty(selectUrl)) {
            mView.jumpTo(selectUrl);
        } else {
            List<String> tagIdList = new ArrayList<>(mSelectTagBeanList.size());
            for (TagBean tagBean : mSelectTagBeanList) {
                tagIdList.add(String.valueOf(tagBean.getId()));
            }
            String url = "native://PictureGallery?id=" + pictureDetailBean.getId() + "&page=" + pictureDetailBean.getPage() + "&order_type=" + mSortType + "&tags=" + Format.join(tagIdList, ",");
            mView.jumpTo(url);
        }
    }

    /**
     * 重新加载标签和列表
     */
    @Override
    public void refresh() {
        // Same decision as in start: code 1 loads the top-level tags, any other code loads the
        // tags on mTagId's level.
        InspirationInterface.JudgeTagIsConfigCallback judgeTagIsConfigCallback = new InspirationInterface.JudgeTagIsConfigCallback() {
            @Override
            public void onSuccess(int code) {
                if (code == 1) {
                    getTagList();
                } else {
                    getSameLevelTags(mTagId);
                }
            }

            @Override
            public void onFailed(int code, @NonNull String errorText) {
                mView.showMessage(errorText);
            }
        };
        if (mPageType == 0) {
            // Tags are looked up again only when nothing is selected. The list request that
            // follows uses the single mTagId and keeps mCurrentPage as it is.
            if (Empty.isEmpty(mSelectTagBeanList)) {
                if (mTagId != 0) {
                    mInspirationInterface.judgeArticleTagIsConfig(mTagId, judgeTagIsConfigCallback);
                } else {
                    getTagList();
                }
                mView.initArticlePage();
            }
            mStrTagIds = mTagId + "";
            getArticleList(mSortType, mCurrentPage, mStrTagIds);
        } else {
            if (Empty.isEmpty(mSelectTagBeanList)) {
                if (mTagId != 0) {
                    mInspirationInterface.judgePictureTagIsConfig(mTagId, judgeTagIsConfigCallback);
                } else {
                    getTagList();
                }
                mView.initPicturePage();
            }
            mStrTagIds = mTagId + "";
            getPictureList(mSortType, mCurrentPage, mStrTagIds);
        }

    }

    /**
     * Toggles the popup only after the offset has moved more than 40 since the last toggle. For
     * example, from 0 an offset of -50 toggles it and stores -50, and a later -70 differs by only
     * 20, so nothing happens.
     */
    @Override
    public void onOffsetChanged(int verticalOffset) {
        if (Math.abs(mLastVerticalOffset - verticalOffset) > 40) {
            mLastVerticalOffset = verticalOffset;
            mView.switchPopWidow();
        }
    }

    /**
     * 用户查看新手引导
     */
    @Override
    public void onGuideClick() {
        mInspirationInterface.setInspirationListGuide();
    }

    /**
     * Sends the second-level label event, with the page kind and tag name, to both trackers; GIO
     * receives it through GIO.track with an Object-valued map.
     */
    private void statisticsTagClick(final TagBean data) {
        final String label = mPageType == 0 ? "文章" : "图片";
        GIO.track(GIO.EVENT_SECOND_LABEL_CLICK, new ArrayMap<String, Object>() {
            {
                put("user_client", "Android");
                put("label", label);
                put("text_information", data.getName());
            }
        });

        Statistics.onClickEventValue(mView.getActivity(), "article_pictures_secondlevel_label_click", new ArrayMap<String, String>() {
            {
                put("user_client", "Android");
                put("label", label);
                put("text_information", data.getName());
            }
        });
    }

    /**
     * Unchecks every child of every loaded top-level tag and empties the selection; top-level
     * check flags are left as they are. mTagBeanList must already be loaded.
     */
    private void clearSelectedTag() {
        for (TagBean tagBean : mTagBeanList) {
            List<TagBean> childTagList = tagBean.getTagList();
            for (TagBean childTag : childTagList) {
                childTag.setChecked(false);
            }
        }
        mSelectTagBeanList.clear();
    }

    /**
     * Joins the ids with commas, adding a separator before every id except the first. For example,
     * ids 5, 9 and 12 give "5,9,12", and an empty list gives "".
     */
    private String getSelectTagIds(List<TagBean> selectTagBeanList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (TagBean tag : selectTagBeanList) {
            if (Empty.isNotEmpty(stringBuilder)) {
                stringBuilder.append(",");
            }
            stringBuilder.append(tag.getId());
        }
        return stringBuilder.toString();
    }

}
