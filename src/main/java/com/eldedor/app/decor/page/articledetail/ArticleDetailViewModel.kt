/*
 * Loads one article and turns it into the ordered rows of the detail page, published through
 * LiveData, and handles what the rows' delegates report. fetchArticleDetail has to succeed first:
 * it sets articleDetail, the comment count and pageItems, and seeds the collect, like, comment and
 * bottom-bar values that later actions read. Actions that need a user check login first and
 * otherwise go to logout with the entry's source id. A LoginSuccessEvent from the event bus
 * fetches the whole page again.
 */
package com.eldedor.app.decor.page.articledetail

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.foundation.ShareModel
import com.eldedor.app.core.foundation.SingleLiveEvent
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.R
import com.eldedor.app.decor.page.articledetail.event.CommentSuccessEvent
import com.eldedor.app.decor.page.articledetail.viewbinder.ArticleContentDelegate
import com.eldedor.app.decor.page.articledetail.viewbinder.ArticleContentModel
import com.eldedor.app.decor.page.articledetail.viewbinder.ArticleThumbDelegate
import com.eldedor.app.decor.page.articledetail.viewbinder.ArticleThumbModel
import com.eldedor.app.decor.page.articledetail.viewbinder.CommentBarDelegate
import com.eldedor.app.decor.page.articledetail.viewbinder.CommentBarModel
import com.eldedor.app.decor.page.articledetail.viewbinder.CommentDetailDelegate
import com.eldedor.app.decor.page.articledetail.viewbinder.RelatedArticleDelegate
import com.eldedor.app.decor.page.articledetail.viewbinder.RelatedArticleListModel
import com.eldedor.app.decor.page.articledetail.viewbinder.RelatedGoodDelegate
import com.eldedor.app.decor.page.articledetail.viewbinder.RelatedGoodsListModel
import com.eldedor.app.decor.page.articledetail.viewbinder.RelatedImageDelegate
import com.eldedor.app.decor.page.articledetail.viewbinder.RelatedImageListModel
import com.eldedor.app.decor.page.login.Entry
import com.eldedor.app.decor.page.login.event.LoginSuccessEvent
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.base.ext.postEvent
import com.eldedor.app.model.home.ASK_BY_SOCIAL
import com.eldedor.app.model.inspiration.entity.ArticleDetailModel
import com.eldedor.app.model.inspiration.entity.ArticleInListModel
import com.eldedor.app.model.inspiration.entity.CommentModel
import com.eldedor.app.model.inspiration.entity.GoodsModel
import com.eldedor.app.model.inspiration.entity.RelatedImageModel
import com.eldedor.app.model.inspiration.entity.TagModel
import com.eldedor.app.model.inspiration.entity.UserModel
import org.greenrobot.eventbus.Subscribe

/** Collect state of the article; the first value only sets the button. */
data class ArticleCollectState(val isCollect: Boolean, val count: Int, val isInitial: Boolean)

/** Like state of the article; the first value only sets the button. */
data class ArticleLikeState(val isLike: Boolean, val count: Int, val isInitial: Boolean)

/** Comment count, with the comment just written when there is one. */
data class ArticleNewComment(val count: Int, val newComment: CommentModel?)

/** Like state of one comment. */
data class ArticleCommentLike(val commentId: Int, val isLike: Boolean, val likeCount: Int)

/** What the bottom bar shows. */
data class ArticleBottomBar(val isShowBuy: Boolean, val isShowDesign: Boolean, val collectCount: Int)

/**
 * Acts as the delegate for each row type it implements; every request it makes is for the single
 * articleId it was created with.
 */
class ArticleDetailViewModel(val articleId: Int) : TGViewModel(), ArticleThumbDelegate,
    ArticleContentDelegate, RelatedArticleDelegate, RelatedImageDelegate, RelatedGoodDelegate,
    CommentBarDelegate, CommentDetailDelegate {

    private val articleDataSource = ModelFactory.getArticleDataSource()

    private val profileService = ModelFactory.getProfileService()

    /**
     * Set on each successful fetch; shareArticle, onClickDesign and onClickTag read it, so they
     * rely on such a fetch having happened.
     */
    lateinit var articleDetail: ArticleDetailModel
        private set

    /** The rows of the page, in the order the adapter shows them. */
    private val pageItems = mutableListOf<Any>()

    /**
     * Each value is a copy of pageItems made with toList, so later edits such as an inserted
     * comment do not alter a list an observer already holds.
     */
    val articleDetailPageList = MutableLiveData<List<Any>>()
    val articleCollect = MutableLiveData<ArticleCollectState>()
    val articleLike = MutableLiveData<ArticleLikeState>()
    val articleNewComment = MutableLiveData<ArticleNewComment>()
    val articleCommentLike = MutableLiveData<ArticleCommentLike>()
    val articleBottomBar = MutableLiveData<ArticleBottomBar>()
    /**
     * Carries the string resource id of the text for the notification-permission prompt.
     */
    val notificationDialogSignal = SingleLiveEvent<Int>()
    val dialogSignal = SingleLiveEvent<Boolean>()

    /** 0 idle, 1 showing, 2 hiding. */
    private var widgetAnimState = 0
    /**
     * Starts true because the widgets are shown when the page opens; only updateWidgetAnimState
     * changes it.
     */
    private var isWidgetShown = true
    /**
     * Blocks a second collect request while one is running; doFinally clears it after success,
     * error or disposal.
     */
    private var isCollecting = false
    /**
     * Comment total from the server, raised by one for each comment posted from this page.
     */
    private var commentCount = 0

    init {
        // onUserLogin's @Subscribe only gets LoginSuccessEvent once the event bus is enabled here.
        enableEventBus()
    }

    fun fetchArticleDetail() {
        articleDataSource.getArticleDetail(articleId).subscribe({
            articleDetail = it
            commentCount = it.articleComment.totalCount
            // A refetch, such as the one after login, rebuilds every row from scratch.
            pageItems.clear()
            val info = it.articleInfo
            // Rows go in this order: image, web content, tags, goods, related articles, related
            // images, comment bar, then the comments. Optional sections are left out when their
            // list is empty, so positions must be found by row type, as the index helpers below
            // do.
            pageItems.add(ArticleThumbModel(info.imageUrl, info.imageWidth, info.imageHeight, info.tags))
            pageItems.add(ArticleContentModel(it.articleUrl))
            // The tag list itself is the row, the plain list without a wrapping model.
            if (info.tags.isNotEmpty()) pageItems.add(info.tags)
            if (it.goodsList.isNotEmpty()) pageItems.add(RelatedGoodsListModel(it.goodsList))
            if (it.relatedArticles.isNotEmpty()) pageItems.add(RelatedArticleListModel(it.relatedArticles))
            if (it.relatedImages.isNotEmpty()) pageItems.add(RelatedImageListModel(it.relatedImages))
            pageItems.add(CommentBarModel(commentCount))
            pageItems.addAll(it.articleComment.comments)
            articleDetailPageList.value = pageItems.toList()
            articleCollect.value = ArticleCollectState(it.behaviorInfo.isCollect, info.collectCount, true)
            articleLike.value = ArticleLikeState(it.behaviorInfo.isLike, info.likeCount, true)
            articleNewComment.value = ArticleNewComment(commentCount, null)
            articleBottomBar.value = ArticleBottomBar(it.goodsCount > 0, it.showDesignButton, commentCount)
        }, {
            toast(it.message)
        }).addTo(disposable)
    }

    /**
     * indexOfFirst gives -1 while no comment bar is present, which is the case before any fetch.
     */
    fun getIndexOfCommentBar(): Int = pageItems.indexOfFirst { it is CommentBarModel }

    fun calculateGoodsListPosition(): Int = pageItems.indexOfFirst { it is RelatedGoodsListModel }

    /** Whether rows sit between the web content and the comment bar. */
    fun haveCellInWebCellAndCommentBar(): Boolean =
        getIndexOfCommentBar() - pageItems.indexOfFirst { it is ArticleContentModel } > 1

    /**
     * State 0 leaves isWidgetShown as it was: after updateWidgetAnimState(2) then (0) the widget
     * is hidden and idle, so shouldPlayAnim(true, 20) is true and shouldPlayAnim(false, 20) is
     * false.
     */
    fun updateWidgetAnimState(state: Int) {
        widgetAnimState = state
        if (state == 1) isWidgetShown = true
        if (state == 2) isWidgetShown = false
    }

    /** Whether the toolbar should move: only when idle, not already there, and past 10 pixels. */
    fun shouldPlayAnim(toShow: Boolean, dy: Int): Boolean =
        widgetAnimState == 0 && isWidgetShown != toShow && dy > 10

    fun collectArticle() {
        if (isCollecting || !checkLoginBeforeOperation(Entry.ARTICLE_COLLECT)) return
        // Without a seeded state, that is before a successful fetch, nothing is sent.
        val before = articleCollect.value ?: return
        // The request asks for the opposite of the last published state; collected with a count of
        // 5 becomes uncollected with 4, and LiveData changes only after the request succeeds.
        val toCollect = !before.isCollect
        isCollecting = true
        articleDataSource.collectArticle(articleId, toCollect)
            .doFinally { isCollecting = false }
            .subscribe({
                articleCollect.value = ArticleCollectState(toCollect, before.count + if (toCollect) 1 else -1, false)
                askNotificationPermission()
            }, {
                toast(it.message)
            }).addTo(disposable)
    }

    /**
     * Same flow as collectArticle but with no in-flight flag: on success the count moves by one
     * from the last published state.
     */
    fun likeArticle() {
        if (!checkLoginBeforeOperation(Entry.ARTICLE_LIKE)) return
        val before = articleLike.value ?: return
        val toLike = !before.isLike
        articleDataSource.likeArticle(articleId, toLike).subscribe({
            articleLike.value = ArticleLikeState(toLike, before.count + if (toLike) 1 else -1, false)
            askNotificationPermission()
        }, {
            toast(it.message)
        }).addTo(disposable)
    }

    fun shareArticle() {
        val info = articleDetail.articleInfo
        // The block passed to share reports the share for this article; both its result and its
        // error are ignored.
        share(ShareModel(info.title, articleDetail.sharedUrl, info.imageUrl, articleDetail.sharedDesc)) {
            articleDataSource.trackShareArticle(articleId).subscribe({}, {}).addTo(disposable)
        }
    }

    fun onClickDesign() {
        navigate(articleDetail.designUrl)
    }

    fun onClickOnlineOffer() {
        navigate("native://OnlineQuote")
    }

    /**
     * When no user is logged in this calls logout with the entry's source id and returns false,
     * and every caller in this class stops there.
     */
    override fun checkLoginBeforeOperation(entry: Entry): Boolean {
        if (!profileService.isUserLogin) {
            logout(entry.sourceId)
            return false
        }
        return true
    }

    /**
     * Empty string when no one is logged in or the login bean has no avatar.
     */
    override fun getLoginUserAvatar(): String = profileService.loginUserBean?.avatarURL ?: ""

    override fun commentArticle(content: String) {
        // On success it posts CommentSuccessEvent, which closes CommentDialogFragment, counts the
        // comment and builds it from the response's id, text, time and the user's nickname and
        // avatar.
        articleDataSource.commentArticle(articleId, content).subscribe({
            toast("评论成功")
            CommentSuccessEvent().postEvent()
            commentCount += 1
            val newComment = CommentModel(
                id = it.id,
                content = it.comment,
                commentUser = UserModel(0, it.user.nickname, "", it.user.avatar),
                createTime = it.createTime
            )
            // The new comment goes right below the comment bar, so the newest is listed first;
            // articleDetailPageList is not republished, and observers learn of it through
            // articleNewComment.
            pageItems.add(getIndexOfCommentBar() + 1, newComment)
            articleNewComment.value = ArticleNewComment(commentCount, newComment)
            askNotificationPermission()
        }, {
            toast(it.message)
        }).addTo(disposable)
    }

    /**
     * The published count is comment.likeCount plus or minus one: an unliked comment with 3 likes
     * gives (id, true, 4). The comment object itself is left unchanged.
     */
    override fun likeComment(comment: CommentModel) {
        if (!checkLoginBeforeOperation(Entry.INSPIRATION_COMMENT_LIKE)) return
        val toLike = !comment.isLike
        ModelFactory.getInspirationService().likeArticleComment(comment.id, toLike).subscribe({
            articleCommentLike.value = ArticleCommentLike(comment.id, toLike, comment.likeCount + if (toLike) 1 else -1)
        }, {
            toast(it.message)
        }).addTo(disposable)
    }

    override fun onClickTag(tag: TagModel) {
        // The tag name is URL-encoded because it may hold spaces or non-ASCII text; the id and
        // type go in as they are.
        navigate("native://TagResult?tag_ids=${tag.id}&tag_name=${Uri.encode(tag.name)}&type=${articleDetail.articleInfo.type}")
    }

    override fun onClickArticle(article: ArticleInListModel) {
        navigate("native://ArticleDetail?id=${article.id}")
    }

    override fun onClickImage(image: RelatedImageModel) {
        // cache_id is "article_" followed by the article id, for example article_42.
        navigate("native://ImageDetail?image_id=${image.id}&cache_id=article_$articleId")
    }

    override fun onClickGood(goods: GoodsModel) {
        navigate(goods.andUrl)
    }

    private fun askNotificationPermission() {
        // Asks the home service with ASK_BY_SOCIAL and signals the view only when it answers yes.
        if (ModelFactory.getHomeService().shouldAskNotificationPermission(ASK_BY_SOCIAL)) {
            notificationDialogSignal.value = R.string.enable_notice_social
        }
    }

    @Subscribe
    fun onUserLogin(event: LoginSuccessEvent) {
        fetchArticleDetail()
    }
}
