/*
 * Declares the article side of the inspiration data layer: topic lists and details, article lists
 * filtered by tag ids, author and type, article tag sections, article detail with like, collect,
 * share and comment actions, and a per-article read flag. Network-backed calls return RxJava
 * Single or Completable. The read-state and tag-by-stage helpers answer synchronously without a
 * request. getArticleDetail also marks the article read, so the read flag follows detail loads.
 */
package com.eldedor.app.model.inspiration

import com.eldedor.app.model.base.BaseInterface
import com.eldedor.app.model.inspiration.bean.InspirationCommentBean
import com.eldedor.app.model.inspiration.entity.ArticleDetailModel
import com.eldedor.app.model.inspiration.entity.ArticleInListModel
import com.eldedor.app.model.inspiration.entity.DecorTopicDetailModel
import com.eldedor.app.model.inspiration.entity.DecorTopicModel
import com.eldedor.app.model.inspiration.entity.TagSection

import io.reactivex.Completable
import io.reactivex.Single

interface ArticleDataSource : BaseInterface {

    fun getTopicList(page: Int): Single<List<DecorTopicModel>>

    fun getTopicDetail(id: Int): Single<DecorTopicDetailModel>

    /**
     * Takes the same parameters as getArticleList and calls the same endpoint; the two differ only
     * in the is_intersection value sent to the server.
     */
    fun getExperienceArticleList(page: Int, tagIds: String, authorId: Int, type: Int): Single<List<ArticleInListModel>>

    fun getArticleList(page: Int, tagIds: String, authorId: Int, type: Int): Single<List<ArticleInListModel>>

    /**
     * Returns a comma-separated tag id string that can be passed as tagIds above, or an empty
     * string for an unknown stage.
     */
    fun getExpArticleTagByStage(stage: Int): String

    fun getArticleTags(): Single<List<TagSection>>

    /**
     * 获取[articleId]对应的文章的已读状态，如果尚未缓存，则返回`false`
     */
    fun getArticleReadStateById(articleId: Int): Boolean

    /**
     * 更新[articleId]对应的文章的已读状态为已读，并将此已读状态缓存到持久化存储中
     */
    fun markArticleRead(articleId: Int)

    /**
     * 获取文章详情信息
     *
     * @param articleId 文章id
     */
    fun getArticleDetail(articleId: Int): Single<ArticleDetailModel>

    /**
     * 点赞文章，[toLike]表示是否点赞
     */
    fun likeArticle(articleId: Int, toLike: Boolean): Completable

    /**
     * 收藏文章，[toCollect]表示是否收藏
     */
    fun collectArticle(articleId: Int, toCollect: Boolean): Completable

    /**
     * 提交文章分享事件
     */
    fun trackShareArticle(articleId: Int): Completable

    /**
     * 评论文章
     */
    fun commentArticle(id: Int, content: String): Single<InspirationCommentBean>

    /**
     * 实验装修攻略相关
     */
    fun getStrategyList(lastTime: String, tagIds: String): Single<List<Any>>
}
