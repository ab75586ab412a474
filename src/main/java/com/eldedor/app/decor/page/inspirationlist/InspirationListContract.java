/*
 * MVP contract for the inspiration list. The View renders tags, labels, pictures and articles and
 * reports load-more results. The Presenter receives the View's clicks, scrolls, sort choices,
 * refreshes and load-more requests.
 */
package com.eldedor.app.decor.page.inspirationlist;

import android.app.Activity;
import android.support.annotation.NonNull;
import androidx.core.util.Pair;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.inspiration.bean.SinglePictureDetailBean;
import com.eldedor.app.model.inspiration.bean.TagBean;

import java.util.List;

/**
 * 灵感列表相关接口
 */
interface InspirationListContract {

    /**
     * Picture and article lists each have matching init, render, add, load-more-failed, no-more
     * and empty methods.
     */
    interface View extends BaseView<Presenter> {

        /**
         * TopBar相关
         */

        void updateParentTagList(List<TagBean> tagBeanList);

        void switchPopWidow();

        void hideAllTagsPopup();

        Activity getActivity();
        /**
         * 渲染自定义标签
         * @param tagList 自定义标签列表
         */
        void renderLabel(List<TagBean> tagList);
        /**
         * 渲染标签栏
         *
         * @param tagList 标签列表
         */
        void renderTag(List<TagBean> tagList);

        /**
         * 渲染同级标签
         *
         * @param tagList 同级标签列表
         */
        void renderSameLevelTag(List<TagBean> tagList);

        /**
         * The same List<Pair<Integer, Integer>> type returns to the presenter through
         * clickConfirmSelectTag.
         */
        void renderAllTagList(List<TagBean> tagList, List<Pair<Integer, Integer>> selectedIndex);

        void initPicturePage();

        /**
         * 渲染作品列表
         *
         * @param list 作品列表项
         */
        void renderPictureList(@NonNull List<SinglePictureDetailBean> list);

        /**
         * Takes the same non-null list type as renderPictureList.
         */
        void addPictureData(@NonNull List<SinglePictureDetailBean> list);

        void loadMorePictureFailed();

        void showNoMorePicture();

        void showLabelPopWindow(List<TagBean> labelTitle);

        void showPictureEmpty();

        void initArticlePage();

        /**
         * 渲染文章列表
         * @param list  文章列表项
         */
        void renderArticleList(@NonNull List<MultiItemEntity> list);

        void addArticleData(@NonNull List<MultiItemEntity> list);

        void loadMoreArticleFailed();

        void showNoMoreArticle();

        void showArticleEmpty();

        /**
         * 显示引导动画
         */
        void showListGuide();
    }

    /**
     * Callbacks the View forwards to the presenter.
     */
    interface Presenter extends BasePresenterInterface {

        /**
         * 刷新回调
         */
        void refresh();

        void onCategoryItemClick(int id);

        /**
         * Receives both an int list sequence and the TagBean itself.
         */
        void onTagItemClick(int listSequence, TagBean tagBean);

        void clickMorePicture(int position);

        void clickExpendAllTag();

        void clickConfirmSelectTag(List<Pair<Integer, Integer>> selectedIndex);

        void onGuideClick();

        /**
         * 列表滚动回调
         *
         * @param scrollY 当前纵向滚动位置
         */

        void onOffsetChanged(int scrollY);

        void selectSortByTime();

        void selectSortByHot();

        void onPictureItemClick(int position);

        /**
         * Receives both the item entity and its position.
         */
        void onArticleItemClick(MultiItemEntity itemEntity, int position);

        /**
         * 加载更多回调
         */
        void onLoadMore();

        void onLabelClickListener(int position);

        /**
         * Takes a TagBean, while onLabelClickListener takes only a position.
         */
        void selectLabel(TagBean tagBean);
    }

}
