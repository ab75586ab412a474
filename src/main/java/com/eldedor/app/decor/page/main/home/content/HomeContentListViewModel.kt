/*
 * Backs one home content list whose kind is fixed by contentType. It loads pages from the data
 * source for that type into contentList, keeps the page and tag in a HomePagingModel, and handles
 * clicks, likes and scroll prompts coming from the list delegates. fetchContentList asks for
 * currentPage + 1 and moves paging forward only when the page is non-empty. refreshContent and tag
 * changes clear paging first, so the next fetch replaces the list. A failure while the page is
 * still 0 rolls paging back to its saved state. The image cache ids built in clickImage are the
 * ones cleared in onCleared.
 */
package com.eldedor.app.decor.page.main.home.content

import androidx.lifecycle.MutableLiveData
import com.pelredex.eldedor.mirror.logger.info
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.ext.getRequiredValue
import com.eldedor.app.core.ext.otherwise
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.SingleLiveEvent
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.page.contentfilter.TagConfirmEvent
import com.eldedor.app.decor.page.helper.GIO
import com.eldedor.app.decor.page.imagedetail.event.FetchImageListEvent
import com.eldedor.app.decor.page.login.Entry
import com.eldedor.app.decor.page.main.home.binder.ImageInListDelegate
import com.eldedor.app.decor.page.main.home.binder.RecommendedArticleDelegate
import com.eldedor.app.decor.page.main.home.binder.RecommendedTopicDelegate
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.inspiration.entity.ArticleInListModel
import com.eldedor.app.model.inspiration.entity.AuthorModel
import com.eldedor.app.model.inspiration.entity.CacheableImageModel
import com.eldedor.app.model.inspiration.entity.DecorTopicModel
import com.eldedor.app.model.inspiration.entity.ImageInListModel
import io.reactivex.Single
import org.greenrobot.eventbus.Subscribe

const val HOME_CONTENT_TYPE_EXP = 1
const val HOME_CONTENT_TYPE_IMAGE = 2
const val HOME_CONTENT_TYPE_PRODUCT = 4
const val HOME_CONTENT_TYPE_TOPIC = 6
const val HOME_CONTENT_TYPE_RECOMMENDED = 8

class HomeContentListViewModel(
    private val contentType: Int,
    private val decorStage: Int
) : TGViewModel(),
    RecommendedArticleDelegate,
    ImageInListDelegate,
    RecommendedTopicDelegate {

    /**
     * Set to true by refreshContent and reset in fetchContentList's doFinally, whether the load
     * succeeds, fails or returns empty.
     */
    var isRefreshing = false

    /**
     * Items are typed Any because their source depends on contentType. The like handlers cast
     * entries by position, so the entry at a position must match the type the delegate call
     * implies.
     */
    val contentList: MutableLiveData<ArrayList<Any>> = MutableLiveData()
    /**
     * Emits 2 when the style survey prompt should show for image lists and 0 for the recommend
     * prompt in mixed lists; see onContentScrolled.
     */
    val dialogSignal: SingleLiveEvent<Int> = SingleLiveEvent()

    private val paging: HomePagingModel

    init {
        enableEventBus()
        // The first tag is the experience tag for decorStage. isFirstRequest starts true and stays
        // true until a non-empty page arrives.
        paging = HomePagingModel(
            ModelFactory.getArticleDataSource().getExpArticleTagByStage(decorStage),
            true
        )
    }

    /**
     * Example: from page 0 a fetch asks for page 1. A non-empty result moves currentPage to 1,
     * toasts the count and replaces the list. The next fetch asks for page 2 and, since
     * currentPage is then 2, appends to the existing list.
     */
    fun fetchContentList() {
        getContentSource()
            .doOnSuccess {
                // Paging moves only on a non-empty page, so after an empty page a later fetch asks
                // for the same page again.
                if (it.isNotEmpty()) {
                    paging.increasePage()
                    requestState.value = RequestState.Success
                } else {
                    requestState.value = RequestState.LoadMoreFailed
                    // Throwing inside doOnSuccess turns an empty image page into an error, so the
                    // error consumer shows this message and sets Failed after LoadMoreFailed.
                    if (contentType == CONTENT_TYPE_IMAGE) throw RuntimeException("没有更多图片，换其他标签试试~")
                }
            }
            .doFinally { isRefreshing = false }
            .filter { it.isNotEmpty() }
            // 到这里时，保证获取成功且不为空
            .subscribe({
                // 下拉刷新，提示加载了多少条新内容
                if (paging.currentPage == 1) toast(it.size.toString() + " 条新内容")
                // 加载更多时，将新内容添加到列表；否则初始化列表，或刷新列表
                val list = contentList.value?.takeIf { paging.currentPage > 1 } ?: ArrayList()
                // When loading more, the existing ArrayList is changed and then set again, so
                // observers get the same instance with the new items added.
                list.addAll(it)
                contentList.value = list
            }, {
                toast(it.message)
                requestState.value = RequestState.Failed(it.message.toString())
                // currentPage is 0 here only after a refresh or tag change cleared paging with no
                // page loaded since, so the saved page, tag and first-request flag come back.
                // Failures while loading more leave paging as it is.
                if (paging.currentPage == 0) paging.rollbackPaging()
            }, {}).addTo(disposable)
    }

    /**
     * An unknown contentType throws here at once, before any stream exists, so the exception
     * leaves fetchContentList instead of reaching the error consumer.
     */
    private fun getContentSource(): Single<out List<Any>> = when (contentType) {
        CONTENT_TYPE_EXPERIENCE -> {
            ModelFactory.getArticleDataSource().getExperienceArticleList(
                paging.currentPage + 1,
                paging.selectedTag,
                0,
                1
            )
        }
        CONTENT_TYPE_IMAGE -> {
            ModelFactory.getImageDataSource().getImageList(
                paging.currentPage + 1,
                paging.selectedTag,
                paging.isFirstRequest,
                CacheableImageModel.CACHE_PREFIX_HOME
            )
        }
        CONTENT_TYPE_PRODUCT -> {
            ModelFactory.getArticleDataSource().getArticleList(
                paging.currentPage + 1,
                "",
                0,
                2
            )
        }
        CONTENT_TYPE_TOPIC -> {
            ModelFactory.getArticleDataSource().getTopicList(
                paging.currentPage + 1
            )
        }
        CONTENT_TYPE_RECOMMEND -> {
            ModelFactory.getInspirationDataSource().getRecommendedContent(
                paging.isFirstRequest,
                paging.currentPage + 1
            )
        }
        else -> throw IllegalStateException("未知的内容类型")
    }

    /**
     * Clearing paging makes the fetch ask for page 1 and replace the list. The earlier state is
     * kept so a failed refresh can be rolled back.
     */
    fun refreshContent() {
        isRefreshing = true
        paging.clearPaging()
        fetchContentList()
    }

    fun onTagSelected(event: TagConfirmEvent) {
        // changeTag saves the old tag and page before switching, so a failed or empty first page
        // under the new tag restores the previous tag.
        if (event.isImage() && contentType == CONTENT_TYPE_IMAGE) {
            paging.changeTag(event.tags)
            fetchContentList()
        }
    }

    fun onClickFilter() {
        // Always passes the experience content type, whatever contentType this list has, together
        // with the current tag.
        navigate("native://ContentFilter?content_type=${CONTENT_TYPE_EXPERIENCE}&tags=${paging.selectedTag}")
    }

    fun isMixedList() = contentType == CONTENT_TYPE_RECOMMEND

    fun isArticleList() =
        contentType == CONTENT_TYPE_EXPERIENCE || contentType == CONTENT_TYPE_PRODUCT

    fun isImageList() = contentType == CONTENT_TYPE_IMAGE

    fun isProductList() = contentType == CONTENT_TYPE_PRODUCT

    fun isTopicList() = contentType == CONTENT_TYPE_TOPIC

    // 精选文章相关 START
    override fun clickArticle(article: ArticleInListModel) {
        navigate("native://ArticleDetail?id=${article.id}")
    }

    override fun isArticleRead(id: Int) = ModelFactory.getArticleDataSource().getArticleReadStateById(id)
    // 精选文章相关 END


    // 网格内容相关 START
    override fun clickImage(image: ImageInListModel) {
        // Recommended lists use a fixed cache id. Other lists derive it from the home prefix and
        // the current tag, matching the ids cleared in onCleared.
        val from = if (contentType == CONTENT_TYPE_RECOMMEND) {
            CacheableImageModel.CACHE_RECOMMENDED
        } else {
            ModelFactory.getImageDataSource().getImageCacheId(
                CacheableImageModel.CACHE_PREFIX_HOME,
                paging.selectedTag
            )
        }

        navigate("native://ImageDetail?image_id=${image.id}&cache_id=${from}&page=${paging.currentPage}&tags=${paging.selectedTag}")
    }

    override fun clickTopicCard(topic: DecorTopicModel) {
        navigate("native://DecorTopicDetail?topic_id=${topic.id}")
    }
    // 网格内容相关 END

    fun trackPageShow() {
        val (label, title) = getPageLabelAndTitle()
        // The title is null for every type except experience, so it is sent as an empty string.
        GIO.trackAndShow(GIO.EVENT_HOME_CONTENT_LIST_SHOW, mutableMapOf("label" to label, "title" to title.orEmpty()))
    }

    override fun onCleared() {
        super.onCleared()
        val dataSource = ModelFactory.getImageDataSource()
        // Only image and recommend lists touch the image cache. For image lists, only the cache
        // for the current tag is cleared.
        if (contentType == CONTENT_TYPE_IMAGE) {
            dataSource.clearImageListCacheById(
                dataSource.getImageCacheId(
                    CacheableImageModel.CACHE_PREFIX_HOME,
                    paging.selectedTag
                )
            )
        } else if (contentType == CONTENT_TYPE_RECOMMEND) {
            dataSource.clearImageListCacheById(CacheableImageModel.CACHE_RECOMMENDED)
        }
    }

    private fun getPageLabelAndTitle() = when (contentType) {
        CONTENT_TYPE_EXPERIENCE -> "经验" to getDecorStageTitle()
        CONTENT_TYPE_IMAGE -> "美图" to null
        CONTENT_TYPE_PRODUCT -> "作品" to null
        CONTENT_TYPE_TOPIC -> "专题" to null
        CONTENT_TYPE_RECOMMEND -> "推荐" to null
        else -> throw IllegalStateException("未知的内容类型")
    }

    /**
     * Stages 1 to 3 map to their titles; any other stage gives an empty title.
     */
    private fun getDecorStageTitle() = when (decorStage) {
        1 -> "装修前期"
        2 -> "装修中期"
        3 -> "装修后期"
        else -> ""
    }

    override fun isUserLogin(): Boolean {
        // Returns the profile service's login state; otherwise gets a block that calls logout with
        // the article-like entry's source id.
        return ModelFactory.getProfileService().isUserLogin().otherwise {
            logout(Entry.ARTICLE_LIKE.sourceId)
        }
    }

    /**
     * Returns the like request without subscribing to it. When the request completes, the entry at
     * position is replaced by a copy with the new like state. That entry must still be an
     * ArticleInListModel or the cast fails. The list is changed in place and contentList.value is
     * not set again.
     */
    override fun onClickLikeArticle(article: ArticleInListModel, like: Boolean, position: Int) = ModelFactory
        .getArticleDataSource()
        .likeArticle(article.id, like)
        .doOnComplete {
            // 获取点赞前的 model
            val oldArticle = contentList.getRequiredValue()[position] as ArticleInListModel
            // 生成本次操作后的 model
            val newArticle = oldArticle.copyWithLike(like)
            // 输出原 model 和新 model 对比结果
            info("VM: ${if (like) "点赞" else "取消点赞"}, old: ${oldArticle.likeCount}, new: ${newArticle.likeCount}")
            // 设置新 model 到列表
            contentList.getRequiredValue()[position] = newArticle
        }

    /**
     * Same flow as onClickLikeArticle: the entry at position must be an ImageInListModel when the
     * request completes.
     */
    override fun onClickLikeImage(image: ImageInListModel, like: Boolean, position: Int) = ModelFactory
        .getImageDataSource()
        .likeImage(image.id, like)
        .doOnComplete {
            // 获取点赞前的 model
            val oldImage = contentList.getRequiredValue()[position] as ImageInListModel
            // 生成本次操作后的 model
            val newImage = oldImage.copyWithLike(like)
            // 输出原 model 和新 model 对比结果
            info("VM: ${if (like) "点赞" else "取消点赞"}, old: ${oldImage.likeCount}, new: ${newImage.likeCount}")
            // 设置新 model 到列表
            contentList.getRequiredValue()[position] = newImage
        }

    @Subscribe
    fun onFetchImageListEvent(event: FetchImageListEvent) {
        // Lists that are not image lists ignore the event; image lists fetch their next page.
        if (!isImageList()) return
        fetchContentList()
    }

    override fun onClickAuthor(author: AuthorModel) {
        navigate("native://AuthorDashboard?id=${author.id}")
    }

    /**
     * Present items take one span, while null entries or positions past the end take two. With 5
     * items, positions 0 to 4 give 1 and position 5 gives 2.
     */
    fun getCellSpanSizeAt(position: Int) = if (contentList.value?.getOrNull(position) != null) 1 else 2

    /**
     * Each call at position 20 or more starts a new query. The data source's result decides
     * whether the prompt appears, and errors are ignored.
     */
    fun onContentScrolled(position: Int) {
        when {
            isImageList() && position >= 20 -> {
                ModelFactory.getDesignDataSource()
                    .shouldShowStyleSurveyDialog()
                    .subscribe({
                        dialogSignal.value = 2
                        // 触发弹窗事件
                        GIO.trackAndShow(GIO.EVENT_TOUCHOFF_POP_UP_SHOW, mutableMapOf("label" to "美图-浏览"))
                    }, {}).addTo(disposable)
            }
            isMixedList() && position >= 20 -> {
                ModelFactory.getDesignDataSource()
                    .shouldShowRecommendDialog()
                    .subscribe({
                        dialogSignal.value = 0
                        // 触发弹窗事件
                        GIO.trackAndShow(GIO.EVENT_TOUCHOFF_POP_UP_SHOW, mutableMapOf("label" to "推荐-浏览"))
                    }, {}).addTo(disposable)
            }
        }
    }

    /**
     * Type 2, the value emitted for image lists, opens the style survey. Types not listed here do
     * nothing.
     */
    fun onClickDialog(type: Int) {
        when (type) {
            2 -> navigate("native://StyleSurvey")
            4 -> navigate("")
        }
    }

    /**
     * The codes accepted as contentType; every when over contentType in this class matches on
     * these values.
     */
    companion object {
        // 经验
        const val CONTENT_TYPE_EXPERIENCE	    = 1
        // 美图
        const val CONTENT_TYPE_IMAGE		    = 2
        // 作品
        const val CONTENT_TYPE_PRODUCT          = 4
        // 专题
        const val CONTENT_TYPE_TOPIC            = 6
        // 推荐
        const val CONTENT_TYPE_RECOMMEND        = 8
    }
}
