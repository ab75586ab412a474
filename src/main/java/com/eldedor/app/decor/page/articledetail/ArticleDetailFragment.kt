/*
 * Shows an article detail page as one RecyclerView fed by a multi-type adapter, with a top toolbar
 * and a bottom action bar that slide in and out as the list scrolls. onCreateViewModel builds the
 * view model from the "id" argument and registers one view binder per item model type on the
 * shared adapter. It also wires LiveData observers that append page items, refresh the collect,
 * like and comment counters, insert new comments under the comment bar and choose which prompt
 * dialog to show. onViewAppear then starts the fetch, attaches the click handlers and configures
 * the list. The comment and goods buttons share one lazily created smooth scroller, whose speed is
 * read from the mutable scrollerSpeed every time it is computed.
 */
package com.eldedor.app.decor.page.articledetail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.ui.recyclerview.SpacingItemDecoration
import com.pelredex.eldedor.ui.widget.TGTextView
import com.eldedor.app.core.anim.Interpolators
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.DialogKit
import com.eldedor.app.decor.ext.asVerticalList
import com.eldedor.app.decor.ext.displayText
import com.eldedor.app.decor.ext.isScrollToBottom
import com.eldedor.app.decor.ext.performToggle
import com.eldedor.app.decor.page.articledetail.viewbinder.ArticleContentModel
import com.eldedor.app.decor.page.articledetail.viewbinder.ArticleContentViewBinder
import com.eldedor.app.decor.page.articledetail.viewbinder.ArticleTagViewBinder
import com.eldedor.app.decor.page.articledetail.viewbinder.ArticleThumbModel
import com.eldedor.app.decor.page.articledetail.viewbinder.ArticleThumbViewBinder
import com.eldedor.app.decor.page.articledetail.viewbinder.CommentBarModel
import com.eldedor.app.decor.page.articledetail.viewbinder.CommentBarViewBinder
import com.eldedor.app.decor.page.articledetail.viewbinder.CommentDetailViewBinder
import com.eldedor.app.decor.page.articledetail.viewbinder.RelatedArticleListModel
import com.eldedor.app.decor.page.articledetail.viewbinder.RelatedArticleListViewBinder
import com.eldedor.app.decor.page.articledetail.viewbinder.RelatedGoodListViewBinder
import com.eldedor.app.decor.page.articledetail.viewbinder.RelatedGoodsListModel
import com.eldedor.app.decor.page.articledetail.viewbinder.RelatedImageListModel
import com.eldedor.app.decor.page.articledetail.viewbinder.RelatedImageListViewBinder
import com.eldedor.app.decor.page.helper.GIO
import com.eldedor.app.decor.page.login.Entry
import com.eldedor.app.decor.widget.dialog.ModernDialog
import com.eldedor.app.decor.widget.dialog.ReserveDialog
import com.eldedor.app.model.inspiration.entity.CommentModel
import com.eldedor.app.model.inspiration.entity.TagModel

/**
 * Binds the article detail view model to the list adapter, the toolbar, the bottom action bar and
 * the prompt dialogs.
 */
class ArticleDetailFragment : TGFragment<ArticleDetailViewModel>() {

    override fun onCreateViewModel() {
        // The factory passes the "id" argument, defaulting to 0, into the view model; the
        // unchecked cast holds because this provider is only asked for ArticleDetailViewModel.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ArticleDetailViewModel(get(arguments, "id", 0)) as T
        }).get(ArticleDetailViewModel::class.java)

        // Kept in a field so that onDestroyView and onActivityResult reach the same binder
        // instance the adapter uses.
        articleContentViewBinder = ArticleContentViewBinder(viewModel)

        detailsAdapter.apply {
            register(ArticleThumbModel::class.java, ArticleThumbViewBinder(viewModel))
            register(ArticleContentModel::class.java, articleContentViewBinder)
            register(RelatedArticleListModel::class.java, RelatedArticleListViewBinder(viewModel))
            register(RelatedImageListModel::class.java, RelatedImageListViewBinder(viewModel))
            register(CommentBarModel::class.java, CommentBarViewBinder(viewModel))
            register(CommentModel::class.java, CommentDetailViewBinder(viewModel))
            register(RelatedGoodsListModel::class.java, RelatedGoodListViewBinder(viewModel))
            // Generic types are erased, so registering under the raw List class binds any List
            // item in the adapter with the tag binder.
            register(List::class.java as Class<List<TagModel>>, ArticleTagViewBinder(viewModel))
        }
        viewModel.articleDetailPageList.observe(viewLifecycleOwner) {
            // Each emission is appended to the adapter items; earlier items are not replaced.
            detailsAdapter.addModels(it)
        }
        viewModel.articleCollect.observe(viewLifecycleOwner) {
            requireView().findViewById<TGTextView>(R.id.tvCollectCount).apply {
                setChecked(it.isCollect)
                performToggle(!it.isInitial, false)
            }
            requireView().findViewById<TGTextView>(R.id.tvCollectCount)
                .displayText = it.count.toString()
        }
        viewModel.articleLike.observe(viewLifecycleOwner) {
            requireView().findViewById<TGTextView>(R.id.tvLikeCount).apply {
                setChecked(it.isLike)
                performToggle(!it.isInitial, false)
            }
            requireView().findViewById<TGTextView>(R.id.tvLikeCount)
                .displayText = it.count.toString()
        }
        viewModel.articleNewComment.observe(viewLifecycleOwner) {
            requireView().findViewById<TGTextView>(R.id.tvCommentCount)
                .displayText = it.count.toString()
            if (it.newComment != null) {
                // The new comment goes right below the comment bar: with the bar at index 5, it is
                // inserted at 6 and the list scrolls to 6.
                val commentBarIndex = detailsAdapter.items.indexOfFirst { item ->
                    item is CommentBarModel
                }
                detailsAdapter.addModels(listOf(it.newComment), commentBarIndex + 1)
                requireView().findViewById<RecyclerView>(R.id.recyclerArticleDetail)
                    .smoothScrollToPosition(commentBarIndex + 1)
                (detailsAdapter.items.firstOrNull { item ->
                    item is CommentBarModel
                } as CommentBarModel).apply {
                    // The bar model's count is changed in place, so its row must be notified to
                    // rebind with the new number.
                    commentCount += 1
                    detailsAdapter.notifyItemChanged(commentBarIndex)
                }
                // The inserted comment is found again by equality in the adapter items to rebind
                // its own row.
                detailsAdapter.notifyItemChanged(detailsAdapter.items.indexOf(it.newComment!!))
            }
        }
        // The matching comment is found by id, its like state and count are copied from the event,
        // and only that row is rebound.
        viewModel.articleCommentLike.observe(viewLifecycleOwner) {
            (detailsAdapter.items.firstOrNull { item ->
                item is CommentModel && item.id == it.commentId
            } as CommentModel).apply {
                isLike = it.isLike
                likeCount = it.likeCount
                detailsAdapter.notifyItemChanged(detailsAdapter.items.indexOf(this))
            }
        }
        viewModel.articleBottomBar.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tvBuyGood).visibility =
                if (it.isShowBuy && viewModel.articleDetail.goodsCount != 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            requireView().findViewById<TextView>(R.id.tvArticleAction).visibility =
                if (it.isShowDesign) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            requireView().findViewById<TGTextView>(R.id.tvCommentCount)
                .displayText = it.collectCount.toString()


            // Once bottom bar data arrives, the bar slides back to translationY 0 over 400 ms with
            // a decelerating curve.
            requireView().findViewById<ConstraintLayout>(R.id.layoutBottomActionBar)
                .animate()

                .setInterpolator(Interpolators.DECELERATE)
                .translationY(0f)
                .setDuration(400L)
                .start()
        }
        viewModel.notificationDialogSignal.observe(viewLifecycleOwner) {
            DialogKit.showEnableNotificationDialog(this, R.string.enable_notice_social)
        }

        viewModel.dialogSignal.observe(viewLifecycleOwner) {
            // A true signal shows the reserve dialog and a false one shows the offer dialog, each
            // tracking its close event differently.
            if (it) {
                ReserveDialog.of(
                    "亲！您已经看了3套案例啦~\n送您三套设计方案！",
                    Entry.CASE_ARTICLE_RESERVE_POPUP.sourceId
                ).apply {
                    setDismissListener {
                        // This listener tracks the close event only when its boolean is false,
                        // while the offer dialog below tracks it only when true.
                        if (!it) GIO.trackAndShow(
                            GIO.EVENT_TOUCHOFF_POP_UP_CLOSE,
                            mutableMapOf("label" to "案例-浏览-预约")
                        )
                    }
                }.show(childFragmentManager, "reserve")
            } else {
                ModernDialog.Builder("参考浏览了这么多案例", "试试获取你家的装修报价吧!")
                    .setCover(R.drawable.img_cover_decor_offer).setDismissListener {
                        if (it) GIO.trackAndShow(
                            GIO.EVENT_TOUCHOFF_POP_UP_CLOSE,
                            mutableMapOf("label" to "案例-浏览-报价")
                        )
                    }
                    .setPrimaryButton("去看看") {
                        viewModel.onClickOnlineOffer()
                        true
                    }.createDialog().show(childFragmentManager, "style_survey")
            }
        }
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        // The fetch runs each time onViewAppear is called; results reach the adapter through the
        // observers set up in onCreateViewModel.
        viewModel.fetchArticleDetail()

        requireView().findViewById<ImageView>(R.id.imgGoBack).setOnClickListener {
            close()
        }

        requireView().findViewById<ImageView>(R.id.imgGoShare).setOnClickListener {
            viewModel.shareArticle()
        }

        requireView().findViewById<TextView>(R.id.tvArticleAction).setOnClickListener {
            viewModel.onClickDesign()
        }

        requireView().findViewById<TextView>(R.id.tvBuyGood).setOnClickListener {
            // The goods button scrolls at speed 15 to the position the view model computes for the
            // goods list.
            scrollerSpeed = 15f
            smoothScroller.targetPosition = viewModel.calculateGoodsListPosition()

            requireView().findViewById<RecyclerView>(R.id.recyclerArticleDetail).layoutManager?.startSmoothScroll(
                smoothScroller
            )
        }

        requireView().findViewById<TGTextView>(R.id.tvCommentCount).setOnClickListener {
            val indexOfCommentBar = viewModel.getIndexOfCommentBar()
            smoothScroller.targetPosition = indexOfCommentBar
            requireView().findViewById<RecyclerView>(R.id.recyclerArticleDetail).also {
                // When other cells sit between the web cell and the comment bar, the list first
                // jumps to the row just before the bar, and the smooth scroll then runs at the
                // slower speed 30 over the short remaining distance.
                if (viewModel.haveCellInWebCellAndCommentBar()) {
                    scrollerSpeed = 30f
                    it.scrollToPosition(indexOfCommentBar - 1)
                } else{
                    scrollerSpeed = 15f
                }
                // Posting lets the instant jump be laid out before the smooth scroll starts, so
                // the scroll measures from the new position.
                it.post {
                    it.layoutManager?.startSmoothScroll(smoothScroller)
                }
            }
        }

        requireView().findViewById<TGTextView>(R.id.tvCollectCount).setOnClickListener {
            viewModel.collectArticle()
        }

        requireView().findViewById<TGTextView>(R.id.tvLikeCount).setOnClickListener {
            viewModel.likeArticle()
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerArticleDetail).apply {
            asVerticalList()
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = detailsAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    0,
                    DimensionKit.dp2px(context, 10)
                ).apply {
                    setDecorationStrategy {
                        // The strategy answers true for a position whose next item is a
                        // CommentModel; getOrNull makes the last position answer false instead of
                        // throwing.
                        detailsAdapter.items.getOrNull(it + 1) is CommentModel
                    }
                })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // A positive dy may hide the toolbar, and then the second branch is not
                    // checked; for dy of zero or less, the toolbar is shown when the list is at
                    // its bottom or the view model allows the show animation for the absolute
                    // distance.
                    when {
                        dy > 0 -> {
                            if (viewModel.shouldPlayAnim(false, dy)) hideActionWidget()
                        }
                        recyclerView.isScrollToBottom() || viewModel.shouldPlayAnim(
                            true,
                            Math.abs(dy)
                        ) -> showActionWidget()
                    }

                    when {
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() < 1 -> {
                            // A first visible position below 1, including -1 for an empty list,
                            // gives a transparent toolbar with light icons; any later position
                            // gives a translucent white bar with dark icons.
                            requireView().findViewById<FrameLayout>(R.id.layoutToolBar)
                                .setBackgroundColor(Color.TRANSPARENT)
                            requireView().findViewById<ImageView>(R.id.imgGoShare)
                                .setImageResource(R.drawable.ic_article_detail_share)
                            requireView().findViewById<ImageView>(R.id.imgGoBack)
                                .setImageResource(R.drawable.ic_back_white)
                        }
                        else -> {
                            requireView().findViewById<FrameLayout>(R.id.layoutToolBar)
                                .setBackgroundColor(Color.parseColor("#E5FFFFFF"))
                            requireView().findViewById<ImageView>(R.id.imgGoShare)
                                .setImageResource(R.drawable.ic_article_detail_share_black)
                            requireView().findViewById<ImageView>(R.id.imgGoBack)
                                .setImageResource(R.drawable.back)
                        }
                    }
                }
            })
        }
    }

    /**
     * Distance the toolbar moves upward when hidden, converted from 100 dp.
     */
    private val animateScrollDy = DimensionKit.getDp(100f)

    /**
     * 显示分享浮层
     */
    private fun showActionWidget() {
        // The start and end actions report animation state 1 and then 0 to the view model, which
        // decides through shouldPlayAnim whether a later scroll starts another animation.
        requireView().findViewById<FrameLayout>(R.id.layoutToolBar).animate()
            .setDuration(400)
            .translationY(0f)
            .withStartAction {
                viewModel.updateWidgetAnimState(1)
            }
            .withEndAction {
                viewModel.updateWidgetAnimState(0)
            }
            .start()
    }

    /**
     * 隐藏分享浮层
     */
    private fun hideActionWidget() {
        // Moves the toolbar up by animateScrollDy, reporting state 2 while running and 0 when
        // done.
        requireView().findViewById<FrameLayout>(R.id.layoutToolBar)
            .animate()
            .setDuration(400)
            .translationY(-animateScrollDy)
            .withStartAction {
                viewModel.updateWidgetAnimState(2)
            }
            .withEndAction {
                viewModel.updateWidgetAnimState(0)
            }
            .start()
    }

    override fun onStart() {
        super.onStart()
        // getIndexOfCommentBar gives -1 when the list has no comment bar, in which case nothing is
        // rebound.
        val commentBarIndex = viewModel.getIndexOfCommentBar()
        if (commentBarIndex != -1) {
            detailsAdapter.notifyItemChanged(commentBarIndex)
        }
    }

    private lateinit var articleContentViewBinder: ArticleContentViewBinder

    override fun onDestroyView() {
        // The binder is released before the superclass tears down the view.
        articleContentViewBinder.forceDestroy()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded to the content binder, whatever its request or result
        // code.
        articleContentViewBinder.loginResult()
    }

    /**
     * Created with the fragment; binders are registered in onCreateViewModel and the adapter is
     * attached to the list in onViewAppear.
     */
    private val detailsAdapter = TGMultiAdapter()

    override val pageName: String = "文章详情页"

    override val layoutRes: Int = R.layout.article_detail_fragment

    /**
     * 控制scroller的滚动速度,等式 scrollerSpeed / resources.displayMetrics.densityDpi
     * 以减少滚动速度
     */
    internal var scrollerSpeed = 15f

    /**
     * Created lazily on first use; the same instance is reused, with targetPosition set before
     * each startSmoothScroll.
     */
    internal val smoothScroller: RecyclerView.SmoothScroller by lazy {
        object : LinearSmoothScroller(context) {

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                // The DisplayMetrics parameter is ignored in favour of the fragment's resources:
                // at 480 dpi, speed 15 gives 15 / 480 = 0.03125 ms per pixel and speed 30 gives
                // 0.0625, so a larger value scrolls slower.
                return scrollerSpeed / resources.displayMetrics.densityDpi
            }

            override fun getVerticalSnapPreference(): Int {
                // SNAP_TO_START aligns the top of the target row with the top of the list.
                return SNAP_TO_START
            }
        }
    }

}
