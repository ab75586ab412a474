/*
 * Declares the data operations for browsing pictures and articles by tag: lists, details,
 * comments, author profiles and recommendations, plus posting comments, liking, collecting,
 * following and reading or storing one-time guide and spotlight flags. Some operations report
 * through a callback object passed in. Others return an RxJava Single or Completable, whose result
 * the caller receives by subscribing. Most operations come as picture and article pairs with
 * matching parameters.
 */
package com.eldedor.app.model.inspiration;

import androidx.annotation.NonNull;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.base.GenericAuthCallback;
import com.eldedor.app.model.base.GenericCallback;
import com.eldedor.app.model.inspiration.bean.AlterNumberBean;
import com.eldedor.app.model.inspiration.bean.ArticleBean;
import com.eldedor.app.model.inspiration.bean.ArticleDetailBean;
import com.eldedor.app.model.inspiration.bean.AuthorArticleBean;
import com.eldedor.app.model.inspiration.bean.AuthorProfileBean;
import com.eldedor.app.model.inspiration.bean.DetailCommentBean;
import com.eldedor.app.model.inspiration.bean.InspirationCommentBean;
import com.eldedor.app.model.inspiration.bean.InspirationLikeBean;
import com.eldedor.app.model.inspiration.bean.InspirationRecommendedPicture;
import com.eldedor.app.model.inspiration.bean.PictureDetailBean;
import com.eldedor.app.model.inspiration.bean.PictureListBean;
import com.eldedor.app.model.inspiration.bean.SinglePictureDetailBean;
import com.eldedor.app.model.inspiration.bean.TagBean;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface InspirationInterface extends BaseInterface {

    void getPictureById(int pictureId, int service, String range, GenericCallback<PictureDetailBean> callback);

    void getPictureCommentById(int pictureId, int page, GenericCallback<DetailCommentBean> callback);

    void getArticleCommentById(int articleId, int page, GenericCallback<DetailCommentBean> callback);

    /**
     * Posting a comment takes a GenericAuthCallback, while the comment reads above take a plain
     * GenericCallback with the same kind of bean.
     */
    void addPictureComment(int detailId, String comment, GenericAuthCallback<InspirationCommentBean> callback);

    void addArticleComment(int detailId, String comment, GenericAuthCallback<InspirationCommentBean> callback);

    /**
     * On success this callback passes back a single int id. Other outcomes go through the methods
     * inherited from BaseCallback.
     */
    interface JudgeTagIsConfigCallback extends BaseCallback {
        void onSuccess(int id);
    }

    void judgePictureTagIsConfig(int tagId, @NonNull JudgeTagIsConfigCallback callback);

    void judgeArticleTagIsConfig(int tagId, @NonNull JudgeTagIsConfigCallback callback);

    /**
     * This stores the state that shouldShowSwipeGuide reads back.
     */
    void markShouldShowSwipeGuide(boolean notFirstTime);

    boolean shouldShowSwipeGuide();

    /**
     * Of the spotlight flags, only the tag one has a setter in this interface. The like, share and
     * collect flags can only be read here.
     */
    boolean isTagSpotlightShown();

    void markTagSpotlightShown(boolean shown);

    boolean isLikeSpotlightShown();

    boolean isShareSpotlightShown();

    boolean isCollectSpotlightShown();

    interface GetTagConfigCallback extends BaseCallback {
        /**
         * If no tag config, {@param tagList} will be empty
         * DO NOT use NULL checking
         */
        void onSuccess(@NonNull List<TagBean> tagList);
    }

    void getPictureTagConfig(@NonNull GetTagConfigCallback callback);

    void getArticleTagConfig(@NonNull GetTagConfigCallback callback);

    interface GetSameLevelTagsCallback extends BaseCallback {
        void onSuccess(@NonNull List<TagBean> tagList);
    }

    void getPictureSameLevelTags(int tagId, @NonNull GetSameLevelTagsCallback callback);

    void getArticleSameLevelTags(int tagId, @NonNull GetSameLevelTagsCallback callback);

    /**
     * Unlike the tag callbacks, list callbacks extend NetErrorCallBack. They spread non-error
     * results over three methods (onSuccess, noMoreData and onEmpty) instead of one.
     */
    interface GetPictureListCallback extends BaseInterface.NetErrorCallBack {
        void onSuccess(List<SinglePictureDetailBean> pictureList);

        void noMoreData();

        void onEmpty();
    }

    void getPictureList(int page, String tag, int pageSize, @NonNull GetPictureListCallback callback);

    interface GetArticleListCallback extends BaseInterface.NetErrorCallBack {
        void onSuccess(List<ArticleBean> articleList);

        void noMoreData();

        void onEmpty();
    }

    void getArticleList(int page, String tag, int pageSize, @NonNull GetArticleListCallback callback);

    /**
     * The list guide flag has a setter with no argument, and getInspirationListGuide reads it
     * back.
     */
    void setInspirationListGuide();

    boolean getInspirationListGuide();

    /**
     * This overloads the callback form of getPictureList but puts tag before page and adds uuid.
     * Check the argument order when switching between the two forms.
     */
    Single<PictureListBean> getPictureList(String tag, int page, int pageSize, String uuid);

    /**
     * 获取作品详情页
     *
     * @param index 0: 使用上一级页面传来的ID，1: 上一张ID，2: 下一张ID，3: 指定ID
     */
    Single<SinglePictureDetailBean> getPictureDetail(int pictureId, int index, String uuid);

    /**
     * 获取作品详情列表
     *
     * @param firstDetailId 详情列表页中第一个作品的ID
     * @param page          第几页。1：第一页，2：第二页
     * @param pageSize      每页数量
     * @param tag           标签
     */
    Single<List<SinglePictureDetailBean>> getPictureDetailList(int firstDetailId, int page, int pageSize, @NonNull String tag);

    Single<AuthorProfileBean> getAuthorProfile(int authorId);

    Single<AuthorArticleBean> getAuthorArticles(int authorId, int lastId);

    Single<AlterNumberBean> alterPictureNumber(int id, int position, boolean isAdd);

    Single<AlterNumberBean> alterArticleNumber(int id, int position, boolean isAdd);

    /**
     * Like and collect calls return Completable, so callers learn only whether the call finished
     * or failed. followAuthor below returns a Boolean instead.
     */
    Completable likePicture(int id, boolean isLike);

    Completable collectPicture(int id, boolean isCollect);

    Completable likeArticle(int id, boolean isLike);

    Completable collectArticle(int id, boolean isCollect);

    Single<Boolean> followAuthor(int authorId, boolean isFollow);

    Single<List<InspirationRecommendedPicture>> fetchRecommendedPicture(int authorId);

    Single<ArticleDetailBean> getArticleById(int detailId);

    /**
     * A single entry point serves both comment kinds, with isArticle choosing between them. The
     * callback methods above use separate picture and article methods for the same job.
     */
    Single<DetailCommentBean> getCommentsById(boolean isArticle, int articleId, int page);

    Single<InspirationLikeBean> likeArticleComment(int commentId, boolean isAdd);

    Single<InspirationLikeBean> likePictureComment(int commentId, boolean isAdd);
}
