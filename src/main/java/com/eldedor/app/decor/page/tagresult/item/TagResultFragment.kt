/*
 * Shows one page of tag results, either articles or images, in a RecyclerView driven by a
 * TGMultiAdapter. onCreateViewModel builds the TagResultViewModel from fragment arguments,
 * registers the row binders, wires prefetching to fetchTagResult and observes both result lists.
 * onViewAppear starts the first fetch, shows a single Loading row and lays the list out as either
 * a divided vertical list or a two-column staggered grid. Like events from EventBus are synced
 * into the current list and adapter between registration in onCreateViewModel and unregistration
 * in onDestroyView.
 */
package com.eldedor.app.decor.page.tagresult.item

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.ui.recyclerview.SpacingItemDecoration
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asStaggerGridList
import com.eldedor.app.decor.ext.asVerticalList
import com.eldedor.app.decor.page.articledetail.event.ArticleLikeEvent
import com.eldedor.app.decor.page.imagedetail.event.ImageLikedEvent
import com.eldedor.app.decor.page.main.home.binder.ArticleCardBinder
import com.eldedor.app.decor.page.main.home.binder.ArticleFlatBinder
import com.eldedor.app.decor.page.main.home.binder.ImageCardBinder
import com.eldedor.app.decor.page.tagresult.TagResultPagerViewModel
import com.eldedor.app.decor.widget.adapter.EmptyViewBinder
import com.eldedor.app.model.inspiration.entity.ArticleInListModel
import com.eldedor.app.model.inspiration.entity.ImageInListModel

import me.drakeet.multitype.register
import me.drakeet.multitype.withKClassLinker

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TagResultFragment : TGFragment<TagResultViewModel>() {

  override val layoutRes: Int get() = R.layout.tag_result_fragment

  /**
   * Scoped to the activity, so it is shared with anything else that asks the activity's provider
   * for it; it must be assigned before the factory below runs, because create reads its tagIds.
   */
  private lateinit var pagerViewModel: TagResultPagerViewModel

  private val resultAdapter = TGMultiAdapter()

  override fun onCreateViewModel() {

    pagerViewModel =
      ViewModelProviders
        .of(requireActivity())
        .get(TagResultPagerViewModel::class.java)

    // A custom factory is needed because TagResultViewModel takes constructor arguments; each
    // argument falls back to the second value passed to get, for example tag ids from the pager
    // view model and position 0.
    viewModel = ViewModelProviders
      .of(this, object : ViewModelProvider.NewInstanceFactory() {
        // The cast only holds because the single class requested from this provider is
        // TagResultViewModel.
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
          TagResultViewModel(
            tagIds = arguments.get("tag_ids", pagerViewModel.tagIds),
            isArticle = arguments.get("is_article", false),
            tagType = arguments.get("tag_type", 0),
            position = arguments.get("pos", 0)
          ) as VM
      })
      .get(TagResultViewModel::class.java)

    EventBus.getDefault().register(this)


    // The Empty and Loading states are registered so those markers can sit in the item list beside
    // real models.
    resultAdapter.register(TGMultiAdapter.State.Empty::class.java, EmptyViewBinder())

    resultAdapter.register(ImageInListModel::class.java, ImageCardBinder(viewModel))

    resultAdapter.register(TGMultiAdapter.State.Loading::class.java, LoadingViewBinder())

    // Every article is given the same layout, chosen by viewModel.isProductArticle. Product
    // articles use ArticleCardBinder and others use ArticleFlatBinder; the index is not consulted.
    resultAdapter.register(ArticleInListModel::class)
      .to(
        ArticleCardBinder(viewModel),
        ArticleFlatBinder(viewModel, showReadState = true)
      )
      .withKClassLinker { index, item ->
        val isProductArticle = viewModel.isProductArticle
        if (isProductArticle) {
          ArticleCardBinder::class
        } else {
          ArticleFlatBinder::class
        }
      }

    // 预加载
    resultAdapter.setPrefetchNumber(3)
    // Asks the view model for the next page; how near the end of the list this fires is governed
    // by the prefetch number set above.
    resultAdapter.setPrefetchListener {
      viewModel.fetchTagResult()
    }

    // 观察数据
    viewModel.articleList.observe(viewLifecycleOwner, Observer<ArrayList<ArticleInListModel>> { list ->
      if (list.size == resultAdapter.items.size) {
        resultAdapter.setFetchEnded()
      } else {
        resultAdapter.setFetchSuccess()
      }
      // The diff callback is built against the items still shown, before they are replaced.
      resultAdapter.setModelsByDiff(list, viewModel.getDiffCallback(resultAdapter.items))
    })

    // Uses the same end-of-paging check as the article list, applied to image results.
    viewModel.imageList.observe(viewLifecycleOwner, Observer<ArrayList<ImageInListModel>> { list ->
      if (list.size == resultAdapter.items.size) {
        resultAdapter.setFetchEnded()
      } else {
        resultAdapter.setFetchSuccess()
      }
      resultAdapter.setModelsByDiff(list, viewModel.getDiffCallback(resultAdapter.items))
    })
  }

  override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
    viewModel.fetchTagResult()

    // The single Loading row becomes the baseline that the first observed list is compared with
    // and diffed against.
    resultAdapter.setModels(listOf(TGMultiAdapter.State.Loading))

    val recycleTagResult = requireView().findViewById<RecyclerView>(R.id.recycleTagResult)
    if (viewModel.isVerticalList) {
      recycleTagResult.asVerticalList()

      SpacingItemDecoration(0)
        .apply {

          setDivider(
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_simple)
          )

          setDividerInset(DimensionKit.getDp(20) to 0)

          setDrawDivider(2)

          // Dividers are drawn only under flat article rows, so cards, loading and empty rows get
          // none.
          setDecorationStrategy { position ->
            resultAdapter.items[position] is ArticleInListModel && !viewModel.isProductArticle
          }

        }.let { dividerItemDecoration ->
          recycleTagResult.addItemDecoration(dividerItemDecoration)
        }

    } else {
      recycleTagResult.asStaggerGridList(2)
      addPadding(recycleTagResult)
    }
    recycleTagResult.adapter = resultAdapter
  }

  /**
   * With clipToPadding off, items scroll through the padding. The sides and bottom get 15dp and
   * the top a third of that; at density 3 this gives 45px and 15px.
   */
  private fun addPadding(recyclerView: RecyclerView) {
    recyclerView.clipToPadding = false
    recyclerView.context.run {
      val horizontal = DimensionKit.dp2px(this, 15)
      val vertical = horizontal / 3
      recyclerView.setPaddingRelative(horizontal, vertical, horizontal, horizontal)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Pairs with the register call in onCreateViewModel.
    EventBus.getDefault().unregister(this)
  }

  @Subscribe
  fun onImageLikedEvent(event: ImageLikedEvent) {
    viewModel.imageList.value?.let { list ->
      viewModel.run {
        // The return leaves the whole handler because run is inline, so image pages are the only
        // ones that sync.
        if (isArticle) return
      }
      event.syncImageBetweenViewModelAndAdapter(list, resultAdapter)
    }
  }

  @Subscribe
  fun onArticleLikedEvent(event: ArticleLikeEvent) {
    viewModel.articleList.value?.let { list ->
      viewModel.run {
        // Mirrors the image handler: only article pages apply article like events.
        if (!isArticle) return
      }
      event.syncArticleBetweenViewModelAndAdapter(list, resultAdapter)
    }
  }

  override val pageName: String get() = "标签结果页(内容)"

  override val isNestedPage: Boolean get() = true
}
