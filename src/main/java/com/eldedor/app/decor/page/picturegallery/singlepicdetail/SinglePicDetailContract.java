/*
 * Defines the two sides of the single-picture detail screen. The View lists what the presenter can
 * ask the screen to draw: the picture detail and comments, the cover, recommendations, and the
 * loading and error states, plus showing or hiding the interaction controls. The Presenter lists
 * what the view reports back: scrolls, reload taps and share choices. Because the Presenter also
 * extends four holder tap-handler interfaces, one presenter object serves as the event handler of
 * every content holder.
 */
package com.eldedor.app.decor.page.picturegallery.singlepicdetail;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.articledetail.holder.CommentBarTapEventHandler;
import com.eldedor.app.decor.page.articledetail.holder.CommentListTapEventHandler;
import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.decor.page.picturegallery.singlepicdetail.holder.InspirationContentTapEventHandler;
import com.eldedor.app.decor.page.picturegallery.singlepicdetail.holder.SuggestPicTapEventHandler;
import com.eldedor.app.model.inspiration.bean.DetailCommentBean;
import com.eldedor.app.model.inspiration.bean.InspirationRecommendedPicture;
import com.eldedor.app.model.inspiration.bean.PictureDetailBean;
import com.eldedor.app.model.inspiration.bean.SinglePictureDetailBean;

import java.util.List;

public interface SinglePicDetailContract {
    interface View extends BaseView<Presenter> {
        void render(boolean canDrag);
        
        void showPicDetail(SinglePictureDetailBean singlePictureDetailBean,
                           DetailCommentBean initCommentData,
                           List<PictureDetailBean.ImagePushBean> imagePushList,
                           PictureDetailBean.BehaviorInfoBean behaviorInfo);

        void showMoreComment(List<DetailCommentBean.SingleCommentBean> moreCommentData, boolean hasMoreComment);

        void showNoMoreComment();

        void loadCover(@NonNull String url);

        void showInteractionElement();

        void hideInteractionElement();

        void activateCommentBar();

        void showLoadingView();

        /**
         * The layout resource is inflated into the error stub only on the first call; later calls
         * show the same view again.
         */
        void showNetworkError(@LayoutRes int layoutStatusError);

        void showRecommendedPicture(@NonNull List<InspirationRecommendedPicture> listData);
    }

    /**
     * The fragment passes this presenter directly to the content, comment-list, suggested-picture
     * and comment-bar holders as their handler.
     */
    interface Presenter extends BasePresenterInterface,InspirationContentTapEventHandler, CommentListTapEventHandler ,SuggestPicTapEventHandler, CommentBarTapEventHandler {

        /**
         * t and oldt are the new and previous vertical scroll offsets; bottom is true once the
         * view is within the fragment's bottom margin of the end of its content.
         */
        void onScrollChanged(int t, int oldt, boolean bottom);
    
        void clickReloadPage();

        void sharePicture(Activity activity, int type);
    }
}
