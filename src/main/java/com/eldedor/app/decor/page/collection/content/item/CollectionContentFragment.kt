/*
 * Shows a list of either articles or images in a RecyclerView, driven by a
 * CollectionContentViewModel built from the fragment arguments. onCreateViewModel builds the view
 * model, registers for EventBus, maps item types to binders, observes the two LiveData lists and
 * starts the first fetch. onViewAppear then picks the layout and attaches the same adapter. Each
 * new list reaches the adapter through a diff, and like events from other pages are copied into
 * the adapter for whichever content kind this page shows.
 */
package com.eldedor.app.decor.page.collection.content.item

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.core.recyclerview.CommonDiffCallback
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asStaggerGridList
import com.eldedor.app.decor.ext.asVerticalList
import com.eldedor.app.decor.page.articledetail.event.ArticleLikeEvent
import com.eldedor.app.decor.page.collection.content.viewbinder.EmptyViewBinder
import com.eldedor.app.decor.page.collection.content.viewbinder.ErrorViewBinder
import com.eldedor.app.decor.page.imagedetail.event.ImageLikedEvent
import com.eldedor.app.decor.page.main.home.binder.ArticleCardBinder
import com.eldedor.app.decor.page.main.home.binder.ArticleFlatBinder
import com.eldedor.app.decor.page.main.home.binder.ImageCardBinder
import com.eldedor.app.model.inspiration.entity.ArticleInListModel
import com.eldedor.app.model.inspiration.entity.ImageInListModel
import me.drakeet.multitype.register
import me.drakeet.multitype.withKClassLinker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CollectionContentFragment : TGFragment<CollectionContentViewModel>() {
    override val pageName: String
        get() = "收藏-内容"
    private val resultAdapter = TGMultiAdapter()

    /**
     * Lets setUserVisibleHint skip refreshPage until onCreateViewModel has assigned viewModel,
     * since visibility can change before then.
     */
    private var viewModelIsInited = false

    override val layoutRes: Int
        get() = R.layout.tag_result_fragment

    override fun onCreateViewModel() {
        // A custom factory is needed because the view model takes constructor values read from the
        // arguments, which the default no-argument creation cannot supply.
        viewModel = ViewModelProviders.of(this,
            object : ViewModelProvider.NewInstanceFactory() {
                override fun <VM : ViewModel?> create(modelClass: Class<VM>): VM {
                    @Suppress("UNCHECKED_CAST")
                    return CollectionContentViewModel(
                        isArticle = get(arguments, "is_article", false),
                        isLandscape = get(arguments, "is_landscape", false),
                        type = get(arguments, "type", 0),
                        position = get(arguments, "pos", 0)
                    ) as VM
                }
            }
        )
            .get(CollectionContentViewModel::class.java)
        viewModelIsInited = true
        // Paired with the unregister in onDestroyView, so the subscriber is only live while this
        // view exists.
        EventBus.getDefault().register(this)

        with(resultAdapter) {
            // One model type maps to two binders; the linker ignores position and item, so every
            // article in a list uses the same binder, chosen by isProductArticle.
            register(ArticleInListModel::class)
                .to(ArticleCardBinder(viewModel), ArticleFlatBinder(viewModel))
                .withKClassLinker { _, _ ->
                    if (viewModel.isProductArticle()) {
                        ArticleCardBinder::class
                    } else {
                        ArticleFlatBinder::class
                    }
                }
            register(ImageInListModel::class, ImageCardBinder(viewModel))
            register(TGMultiAdapter.State.Empty::class, EmptyViewBinder(viewModel))
            register(TGMultiAdapter.State.Error::class, ErrorViewBinder(viewModel))

        }
        // Both observers feed one adapter; changeData receives the items currently shown and the
        // new list, so the diff is computed against what is actually on screen.
        viewModel.newArticleList.observe(viewLifecycleOwner, Observer {
            resultAdapter.setModelsByDiff(it, diffCallback.changeData(resultAdapter.items, it))
        })
        viewModel.newImageList.observe(viewLifecycleOwner, Observer {
            resultAdapter.setModelsByDiff(it, diffCallback.changeData(resultAdapter.items, it))
        })

        viewModel.fetchItemList()
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        val recycleTagResult = this.view!!.findViewById<RecyclerView>(R.id.recycleTagResult)
        if (viewModel.isVerticalList) {
            recycleTagResult.asVerticalList()
        } else {
            // The grid has two columns, with 15dp of padding at start, end and bottom but none at
            // the top.
            recycleTagResult.asStaggerGridList(2)
            val padding = DimensionKit.dp2px(requireContext(), 15F).toInt()
            recycleTagResult.setPaddingRelative(padding, 0, padding, padding)
        }
        recycleTagResult.adapter = resultAdapter
    }

    override val isNestedPage = true

    override fun showRequestFailed(failed: RequestState.Failed) {
        super.showRequestFailed(failed)
        // After the base handling, the adapter switches to its Error state, which ErrorViewBinder
        // renders.
        resultAdapter.setError()
    }

    override fun onStart() {
        super.onStart()
        with(viewModel) {
            // The page reloads every time it starts, in addition to the reload on becoming
            // visible, so both can run when a visible page starts.
            refreshPage()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && viewModelIsInited) {
            with(viewModel) {
                refreshPage()
            }
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onImageLikedEvent(event: ImageLikedEvent) {
        // Ignored until images have loaded, and on pages that show articles.
        val inspirationModels = viewModel.newImageList.value ?: return
        if (viewModel.isArticle) return
        event.syncImageBetweenViewModelAndAdapter(inspirationModels, resultAdapter)
    }

    @Subscribe
    fun onArticleLikedEvent(event: ArticleLikeEvent) {
        // Mirror of the image handler: only article pages with a loaded list are updated.
        val thirdList = viewModel.newArticleList.value ?: return
        if (!viewModel.isArticle) return
        event.syncArticleBetweenViewModelAndAdapter(thirdList, resultAdapter)
    }


    // Articles and images are matched by id; other items fall back to the default comparison.
    private val diffCallback =
        object : CommonDiffCallback() {
            // Items count as the same when their ids match, whether or not their content has
            // changed; the content comparison then decides whether a row is rebound.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

                if (old?.getOrNull(oldItemPosition) is ArticleInListModel) {
                    return (old?.getOrNull(oldItemPosition) as ArticleInListModel).id == (new?.getOrNull(
                        newItemPosition
                    ) as ArticleInListModel).id
                }

                if (old?.getOrNull(oldItemPosition) is ImageInListModel) {
                    return (old?.getOrNull(oldItemPosition) as ImageInListModel).id == (new?.getOrNull(
                        newItemPosition
                    ) as ImageInListModel).id
                }

                // Entries such as the Empty and Error states fall through to the base comparison.
                return super.areItemsTheSame(oldItemPosition, newItemPosition)
            }

        }
}
