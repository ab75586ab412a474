/*
 * Declares how the store-comment fragment and its presenter talk: the presenter tells the view to
 * set itself up and to show the fetched comments, while the view reports clicks on the comment
 * action and on comment images.
 */
package com.eldedor.app.decor.page.proprietorcomment;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.store.bean.ProprietorCommentBean;

import java.util.List;

public interface ProprietorCommentContract {

    /**
     * render is called only on the first start and before the list request, so the listeners and
     * adapter exist by the time showCommentList arrives.
     */
    interface View extends BaseView<ProprietorCommentContract.Presenter> {

        /**
         * 初始化页面视图
         */
        void render();

        /**
         * 请求评论列表 api 之后，显示评论内容
         *
         * @param commentList 评论列表数据
         */
        void showCommentList(@NonNull List<ProprietorCommentBean> commentList);
    }

    /**
     * The imgPosition sent by the fragment is the adapter position of the comment row, not the
     * index of an image within that row.
     */
    interface Presenter extends BasePresenterInterface {

        /**
         * 去点评装修公司
         */
        void clickCommentStore();

        /**
         * 点击评论图片
         */
        void clickCommentImage(int imgPosition);

    }
}
