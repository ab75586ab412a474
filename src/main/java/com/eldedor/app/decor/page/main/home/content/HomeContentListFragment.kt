/*
 * Shows one home-page content list. Its kind (recommend, product, image, topic or decor
 * experience) comes from the fragment arguments and decides the ViewModel, the binders and the
 * layout manager. Setup runs in order: onCreateViewModel builds the ViewModel and registers
 * binders, onViewAppear subscribes to EventBus and starts a pulsing loading image, and onLazySetup
 * fetches data, wires the RecyclerView and observes the list. ContentListObserver applies each
 * update and hides the loading image, while the EventBus handlers patch liked items in place.
 * pendingImagePosition is shared with ContentListObserver and ScrollToPendingPositionRunnable, so
 * a scroll asked for before its item loads runs after the next update.
 */
package com.eldedor.app.decor.page.main.home.content

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.mirror.logger.info
import com.pelredex.eldedor.ui.recyclerview.SpacingItemDecoration
import com.google.android.material.button.MaterialButton
import com.eldedor.app.core.ext.getFirstCompletelyVisibleItemPosition
import com.eldedor.app.core.ext.getFirstVisibleItemPosition
import com.eldedor.app.core.ext.getLastCompletelyVisibleItemPosition
import com.eldedor.app.core.ext.getRequiredValue
import com.eldedor.app.core.ext.scrollToPositionWithOffset
import com.eldedor.app.core.foundation.NestedFragment
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.getDrawableCompat
import com.eldedor.app.core.recyclerview.CommonDiffCallback
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asStaggerGridList
import com.eldedor.app.decor.ext.asVerticalList
import com.eldedor.app.decor.ext.enablePrefetch
import com.eldedor.app.decor.ext.topCropDrawable
import com.eldedor.app.decor.page.articledetail.event.ArticleLikeEvent
import com.eldedor.app.decor.page.contentfilter.TagConfirmEvent
import com.eldedor.app.decor.page.helper.GIO
import com.eldedor.app.decor.page.imagedetail.event.ImageLikedEvent
import com.eldedor.app.decor.page.login.Entry
import com.eldedor.app.decor.page.main.home.HomeViewModel
import com.eldedor.app.decor.page.main.home.binder.ArticleCardBinder
import com.eldedor.app.decor.page.main.home.binder.ArticleFlatBinder
import com.eldedor.app.decor.page.main.home.binder.ImageCardBinder
import com.eldedor.app.decor.page.main.home.binder.TopicCardBinder
import com.eldedor.app.decor.page.main.home.helper.ScrollToTopable
import com.eldedor.app.decor.page.main.home.helper.WideScrollToTopEvent
import com.eldedor.app.decor.widget.dialog.ModernDialog
import com.eldedor.app.decor.widget.dialog.ReserveDialog
import com.eldedor.app.model.inspiration.entity.ArticleInListModel
import com.eldedor.app.model.inspiration.entity.DecorTopicModel
import com.eldedor.app.model.inspiration.entity.ImageInListModel
import me.drakeet.multitype.register
import me.drakeet.multitype.withKClassLinker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeContentListFragment : NestedFragment<HomeContentListViewModel>(), ScrollToTopable {

    /**
     * Shared with ContentListObserver, which diffs each new list against this adapter's items.
     */
    internal val contentAdapter: TGMultiAdapter = TGMultiAdapter()
    internal val diffCallback = CommonDiffCallback()
    /**
     * Target position waiting for items to load, or -1 for none. imageScrollTo sets it, and
     * ScrollToPendingPositionRunnable consumes it and resets it.
     */
    internal var pendingImagePosition = -1
    /**
     * Kept so the pulse can be cancelled before a new one starts and when the view is torn down.
     */
    private var loadingAnim: ObjectAnimator? = null

    private var homeViewModel: HomeViewModel? = null

    override val layoutRes = R.layout.home_image_list_fragment

    override fun onCreateViewModel() {

        // Scoped to the activity, so this is the same HomeViewModel instance that other fragments
        // of that activity receive.
        homeViewModel = ViewModelProviders.of(requireActivity()).get(HomeViewModel::class.java)

        val factory = object : ViewModelProvider.NewInstanceFactory() {

            override fun <VM : ViewModel?> create(modelClass: Class<VM>): VM {
                // Missing arguments fall back to the experience type and stage -1. newInstance
                // never stores a stage, so those lists get -1.
                val contentId: Int = arguments.get(EXTRA_CONTENT_TYPE, HomeContentListViewModel.CONTENT_TYPE_EXPERIENCE)
                val stage: Int = arguments.get(EXTRA_DECOR_STAGE, -1)
                @Suppress("UNCHECKED_CAST")
                return HomeContentListViewModel(contentId, stage) as VM
            }
        }
        // The factory only runs when no instance is stored for this fragment yet. Otherwise the
        // retained ViewModel comes back with its original type and stage.
        viewModel = ViewModelProviders.of(this, factory).get(HomeContentListViewModel::class.java)

        // Dialog codes are observed with the view lifecycle, so they stop arriving once the view
        // is destroyed.
        viewModel.dialogSignal.observe(viewLifecycleOwner, Observer { showDialog(it) })

        contentAdapter.apply {
            register(ImageInListModel::class.java, ImageCardBinder(viewModel, viewModel.isMixedList()))

            register(DecorTopicModel::class.java, TopicCardBinder(viewModel))

            val articleCardBinder = ArticleCardBinder(viewModel, showReadState = true)
            val articleFlatBinder = ArticleFlatBinder(viewModel, showReadState = true)
            // Article items have two binders, and the linker picks one per list, not per item:
            // mixed and product lists use cards, and all others use the flat row.
            register(ArticleInListModel::class).to(
                articleCardBinder, articleFlatBinder
            ) withKClassLinker { _, _ ->
                when {
                    viewModel.isMixedList() -> ArticleCardBinder::class
                    viewModel.isProductList() -> ArticleCardBinder::class
                    else -> ArticleFlatBinder::class
                }
            }
        }

        // prefetchNumber is set before enablePrefetch, whose block loads more by calling
        // fetchContentList again.
        contentAdapter.prefetchNumber = 4
        contentAdapter enablePrefetch {
            viewModel.fetchContentList()
        }
    }

    private fun showDialog(dialog: Int) {
        // Code 2 shows the style-survey dialog; every other code shows the reservation dialog.
        if (dialog != 2) {
            val fragment = ReserveDialog.of("更多装修灵感，免费预约设计", Entry.RECOMMENDED_RESERVE_POPUP.sourceId)
            // The close is tracked only when dismissing did not launch login.
            fragment.setDismissListener { isLaunchLogin ->
                if (!isLaunchLogin) {
                    GIO.trackAndShow(
                        action = GIO.EVENT_TOUCHOFF_POP_UP_CLOSE,
                        pairs = mutableMapOf("label" to "推荐-浏览")
                    )
                }
            }
            fragment.show(childFragmentManager, "reserve")
        } else {
            val fragment = ModernDialog.Builder("看图片，测风格", "测测你家适合什么装修风格？")
                .setCover(R.drawable.img_cover_style_survey)
                .setPrimaryButton(
                    "去看看",
                    object : ModernDialog.PrimaryButtonClickListener {
                        override fun onClicked(v: View): Boolean {
                            // Hands the same code back, so the ViewModel can act on which dialog
                            // was clicked.
                            viewModel.onClickDialog(dialog)
                            return true
                        }
                    }
                ).setDismissListener(object : ModernDialog.DismissListener {
                    override fun onDismiss(firePosition: Boolean) {
                        // Only dismissals that report firePosition are tracked as a close.
                        if (firePosition) {
                            GIO.trackAndShow(
                                action = GIO.EVENT_TOUCHOFF_POP_UP_CLOSE,
                                pairs = mutableMapOf("label" to "美图-浏览")
                            )
                        }
                    }
                }).createDialog()
            fragment.show(childFragmentManager, "style_survey")
        }

    }

    override val pageName = "首页-图文列表"

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        super.onViewAppear(view, savedInstanceState)

        // Registered here and unregistered in onDestroyView, so the handlers below run only while
        // a view exists for requireView.
        EventBus.getDefault().register(this)

        // Hides the list behind the pulsing placeholder until ContentListObserver receives a list.
        showLoadingView()

        // The filter button is only shown for image lists, and its click goes to the ViewModel.
        if (viewModel.isImageList()) {
            val button = requireView().findViewById<MaterialButton>(R.id.btnFilter)
            button.visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.btnFilter)
                .setOnClickListener {
                    viewModel.onClickFilter()
                }
        }

        // Covers a view that appears while the fragment is already visible. setUserVisibleHint
        // covers becoming visible later.
        if (userVisibleHint) {
            viewModel.trackPageShow()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The view != null check skips hints that arrive before the view exists, because
        // onViewAppear tracks that case itself.
        if (isVisibleToUser && view != null) {
            viewModel.trackPageShow()
        }
    }


    override fun onLazySetup() {
        // The fetch starts before the RecyclerView is wired. LiveData hands its latest value to
        // the observer attached at the end, so an early result is not lost.
        viewModel.fetchContentList()

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerHomeContent)
        val context = recyclerView.context

        //设置adapter
        recyclerView.adapter = contentAdapter

        //设置LayoutManager
        if (viewModel.isMixedList() || viewModel.isImageList()) {
            // Mixed and image lists use a two-column staggered grid.
            recyclerView.asStaggerGridList(2)
            recyclerView.addPadding()
        } else if (viewModel.isTopicList() || viewModel.isProductList()) {
            recyclerView.setHasFixedSize(true)
            val manager = GridLayoutManager(context, 2)
            // The ViewModel gives the span for each position, so an item takes either one of the
            // two columns or both.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return viewModel.getCellSpanSizeAt(position)
                }
            }
            recyclerView.layoutManager = manager
            recyclerView.addPadding()
        } else {
            recyclerView.asVerticalList()
            // Plain lists get zero spacing and a divider with an inset pair of 16dp and 0.
            val decoration = SpacingItemDecoration(0)
            decoration.setDivider(requireContext().getDrawableCompat(R.drawable.divider_simple))
            decoration.setDividerInset(DimensionKit.dp2px(context, 16) to 0)
            recyclerView.addItemDecoration(decoration)
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Reports the last fully visible position on every scroll event, in either
                // direction.
                viewModel.onContentScrolled(recyclerView.layoutManager!!.getLastCompletelyVisibleItemPosition())
            }
        })

        //观察数据
        viewModel.contentList.observe(viewLifecycleOwner, ContentListObserver(this))
    }

    private fun showLoadingView() {
        // Zero alpha hides the list, and ContentListObserver sets it back to 1 when data arrives.
        requireView().findViewById<RecyclerView>(R.id.recyclerHomeContent).alpha = 0f

        val imgLoadingView = requireView().findViewById<ImageView>(R.id.imgLoadingView)
        // The placeholder image is chosen once per view. Later calls reuse it and only restart the
        // pulse.
        if (imgLoadingView.drawable == null) {
            imgLoadingView.setImageResource(
                if (viewModel.isArticleList()) R.drawable.img_loading_article else R.drawable.img_loading_staggered
            )
            imgLoadingView.topCropDrawable()
        }

        imgLoadingView.visibility = View.VISIBLE
        // The alpha pulses from 1 to 0.38 and back, 1600ms each way, until it is cancelled.
        loadingAnim?.cancel()
        // The previous pulse is cancelled just above, so two animators never drive the same alpha.
        loadingAnim = ObjectAnimator
            .ofFloat(
                requireView().findViewById<ImageView>(
                    R.id.imgLoadingView
                ), "alpha", 1.0f, 0.38f
            )
            .apply {
                this.repeatCount = ValueAnimator.INFINITE
                this.repeatMode = ValueAnimator.REVERSE
                this.duration = 1600
                this.start()
            }
    }

    internal fun hideLoadingView() {
        // Only acts while the placeholder is visible, so calling it on every list update does
        // nothing after the first time.
        if (requireView().findViewById<ImageView>(R.id.imgLoadingView).visibility == View.VISIBLE) {
            requireView().findViewById<ImageView>(R.id.imgLoadingView).visibility = View.GONE
            loadingAnim?.cancel()
            loadingAnim = null
        }
    }

    private fun RecyclerView.addPadding() {
        // Turned off so items scroll through the padding instead of being clipped at it.
        clipToPadding = false
        val horizontalPadding = DimensionKit.dp2px(context, 15)
        // With 15dp at 3x density (45px), image lists get 45px of top padding and other lists get
        // 15px. The sides and bottom are 45px in both cases.
        val verticalPadding = if (viewModel.isImageList()) horizontalPadding else horizontalPadding / 3
        setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, horizontalPadding)
    }

    override fun showRequestSuccess(success: RequestState.AbstractSuccess) {
        super.showRequestSuccess(success)

        // Every success is forwarded to the adapter's fetch state.
        contentAdapter.setFetchSuccess()
    }

    override fun showRequestFailed(failed: RequestState.Failed) {
        super.showRequestFailed(failed)

        // A failed load-more marks the list as ended, while any other failure marks the fetch as
        // failed.
        if (failed is RequestState.LoadMoreFailed) {
            contentAdapter.setFetchEnded()
        } else {
            contentAdapter.setFetchFailed()
        }
    }

    override fun scrollToTop(refresh: Boolean) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerHomeContent)
        val layoutManager = recyclerView.layoutManager
        // When far down, the list jumps to item 8 first so the smooth scroll only animates over
        // eight items. For example, from item 120 it jumps to 8 and then glides to 0.
        if (layoutManager != null && layoutManager.getFirstVisibleItemPosition() > 8)
            recyclerView.scrollToPosition(8)

        recyclerView.smoothScrollToPosition(0)

        // A refresh already in progress is not started again. The loading image covers the list
        // until the new data arrives.
        if (refresh && !viewModel.isRefreshing) {
            showLoadingView()
            viewModel.refreshContent()
        }
    }

    @Subscribe
    fun onTagSelected(event: TagConfirmEvent) {
        viewModel.onTagSelected(event)
        // Returns to the top after the ViewModel applies the selected tags.
        requireView().findViewById<RecyclerView>(R.id.recyclerHomeContent).scrollToPosition(0)
    }

    @Subscribe
    fun onWideScrollToTop(event: WideScrollToTopEvent) {
        // Jumps without animation, unlike scrollToTop.
        requireView().findViewById<RecyclerView>(R.id.recyclerHomeContent).scrollToPosition(0)
    }

    @Subscribe
    fun onArticleLikedEvent(event: ArticleLikeEvent) {
        // Article likes are patched only in mixed lists.
        if (!viewModel.isMixedList()) return

        val index = viewModel.contentList.value?.indexOfFirst { it is ArticleInListModel && it.id == event.id }

        // The index is null when no list has loaded yet, and -1 when the article is not in the
        // list.
        if (index == -1 || index == null) return

        val oldModel = viewModel.contentList.getRequiredValue()[index] as ArticleInListModel
        // An unchanged like state needs no rebind.
        if (oldModel.isLike == event.isLike) return
        val newModel = oldModel.copyWithLike(event.isLike)

        info(
            "Frag: ${if (!event.isLike) "取消点赞" else "点赞"}, " +
                "old: ${oldModel.likeCount}, " +
                "new: ${newModel.likeCount}"
        )
        // Replacing the element changes the list without re-emitting the LiveData. The adapter is
        // therefore updated directly at the same index to keep both in step.
        viewModel.contentList.getRequiredValue()[index] = newModel
        contentAdapter.updateModel(newModel, position = index)
    }

    @Subscribe
    fun onImageLikedEvent(event: ImageLikedEvent) {
        // Image likes are patched in image and mixed lists.
        if (!viewModel.isImageList() && !viewModel.isMixedList()) return

        val index = viewModel.contentList.value?.indexOfFirst { it is ImageInListModel && it.id == event.id }

        // The index is null before the first list arrives, and -1 when the image is absent.
        if (index == -1 || index == null) return

        val oldModel = viewModel.contentList.getRequiredValue()[index] as ImageInListModel
        // An unchanged like state needs no rebind.
        if (oldModel.isLike == event.isLike) return
        val newModel = oldModel.copyWithLike(event.isLike)

        // Same in-place swap as for articles, so the list and the adapter stay aligned by index.
        viewModel.contentList.getRequiredValue()[index] = newModel
        contentAdapter.updateModel(newModel, position = index)
    }

    override fun onDestroyView() {
        // Stops the infinite pulse before the view goes, so it doesn't keep animating a detached
        // ImageView.
        loadingAnim?.cancel()
        loadingAnim = null
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    fun imageScrollTo(position: Int) {
        // The first and last fully visible positions decide whether a scroll is needed.
        val first = requireView().findViewById<RecyclerView>(R.id.recyclerHomeContent).layoutManager!!.getFirstCompletelyVisibleItemPosition()
        val last = requireView().findViewById<RecyclerView>(R.id.recyclerHomeContent).layoutManager!!.getLastCompletelyVisibleItemPosition()
        // itemCount counts as 0 when there is no adapter, so any position is then deferred.
        if (position >= requireView().findViewById<RecyclerView>(R.id.recyclerHomeContent).adapter?.itemCount ?: 0) {
            // Item not loaded yet; scroll once the list is updated
            pendingImagePosition = position
        } else {
            // Scrolls only when the item isn't fully on screen. With items 4 to 9 visible,
            // position 12 scrolls and position 6 does nothing.
            if (first > position || last < position) {
                requireView().findViewById<RecyclerView>(R.id.recyclerHomeContent)
                    .scrollToPositionWithOffset(position)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int): HomeContentListFragment {
            // Position 3 and any value outside 0, 1, 2 and 4 throws.
            val content = when (position) {
                0 -> HomeContentListViewModel.CONTENT_TYPE_RECOMMEND
                1 -> HomeContentListViewModel.CONTENT_TYPE_PRODUCT
                2 -> HomeContentListViewModel.CONTENT_TYPE_IMAGE
                4 -> HomeContentListViewModel.CONTENT_TYPE_TOPIC
                else -> throw RuntimeException("错误的位置")
            }
            // Only the content type is stored, so the factory uses stage -1.
            return HomeContentListFragment().apply { arguments = bundleOf(EXTRA_CONTENT_TYPE to content) }
        }

        @JvmStatic
        fun newInstanceOfDecorExp(stage: Int): HomeContentListFragment {
            return HomeContentListFragment().apply {
                // Experience lists also carry the decoration stage that the factory passes to the
                // ViewModel.
                arguments = bundleOf(EXTRA_CONTENT_TYPE to HomeContentListViewModel.CONTENT_TYPE_EXPERIENCE, EXTRA_DECOR_STAGE to stage)
            }
        }
    }
}

/**
 * Argument keys shared by the newInstance methods and the ViewModel factory.
 */
private const val EXTRA_DECOR_STAGE = "stage"
private const val EXTRA_CONTENT_TYPE = "content"
