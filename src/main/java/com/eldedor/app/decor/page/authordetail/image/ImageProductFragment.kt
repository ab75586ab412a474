/*
 * Shows one author's images as a paged two-column staggered grid and keeps each item's like state
 * in step with likes made elsewhere. onCreateViewModel takes the author id from the
 * activity-scoped AuthorDetailViewModel, builds ImageProductViewModel with it, starts the first
 * fetch and appends every emitted page to the adapter. onViewAppear creates that adapter once and
 * binds it to the RecyclerView, so the page observer relies on onViewAppear having run first.
 * Load-more requests go to the view model, and failures come back through showRequestFailed. Like
 * changes arrive over EventBus, which is subscribed from construction until onDestroy.
 */
package com.eldedor.app.decor.page.authordetail.image

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.eldedor.app.core.ext.getRequiredValue
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asStaggerGridList
import com.eldedor.app.decor.page.authordetail.AuthorDetailViewModel
import com.eldedor.app.decor.page.imagedetail.event.ImageLikedEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ImageProductFragment : TGFragment<ImageProductViewModel>() {
    /**
     * Activity-scoped, so it is the same instance the parent author page uses; it supplies the
     * author id and the authorDetail value handed to the adapter.
     */
    private lateinit var authorViewModel: AuthorDetailViewModel
    private lateinit var productAdapter: ProductAdapter

    override val layoutRes = R.layout.fragment_author_product_image

    override val isNestedPage = true

    override val pageName = "个人展示页-美图"

    override fun onCreateViewModel() {
        authorViewModel = ViewModelProviders.of(requireActivity()).get(AuthorDetailViewModel::class.java)

        val viewModel = ViewModelProviders
                .of(this, object : ViewModelProvider.NewInstanceFactory() {
                    override fun <VM : ViewModel?> create(modelClass: Class<VM>): VM {
                        return ImageProductViewModel(
                                ViewModelProviders.of(requireActivity())
                                        .get(AuthorDetailViewModel::class.java).id
                        ) as VM
                    }
                })
                .get(ImageProductViewModel::class.java)
        this.viewModel = viewModel

        // Page 1 is requested before observing; each successful response then emits only that
        // page's items.
        viewModel.fetchImageList()

        viewModel.currentPageImageList.observe(viewLifecycleOwner, Observer {
            val dataSources = productAdapter.data
            // With items already shown, an empty page ends paging and a non-empty one finishes the
            // load. On the first page, load more is switched on only for 5 or more items, so a
            // first page of 3 leaves it off.
            if (dataSources.isNotEmpty()) {
                if (it.isEmpty()) {
                    productAdapter.loadMoreEnd()
                } else {
                    productAdapter.loadMoreComplete()
                }
            } else {
                if (it.size >= 5) {
                    productAdapter.setEnableLoadMore(true)
                }
            }
            productAdapter.addData(it)
        })
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        // The adapter and its data outlive view recreation, while the load-more listener and
        // RecyclerView binding are redone because each view is new.
        if (!::productAdapter.isInitialized) {
            productAdapter = ProductAdapter(authorViewModel.authorDetail.getRequiredValue(),
                    viewModel).apply {
                setOnItemClickListener { _, _, pos ->
                    viewModel.tapItem(productAdapter.getItem(pos)!!)
                }
            }
        }
        productAdapter.setOnLoadMoreListener({
            viewModel.loadMore()
        }, requireView().findViewById(R.id.recycleProducts))
        requireView().findViewById<RecyclerView>(R.id.recycleProducts).apply {
            asStaggerGridList(SPAN_COUNT)
            adapter = productAdapter
        }
    }

    override fun showRequestFailed(failed: RequestState.Failed) {
        super.showRequestFailed(failed)

        // A failed next page marks the adapter's footer as failed; any other failure shows the
        // adapter's fetch-error state.
        if (failed is RequestState.LoadMoreFailed) {
            productAdapter.loadMoreFail()
        } else {
            productAdapter.setFetchError()
        }
    }

    @Subscribe
    fun onImageLikedEvent(imageLikeEvent: ImageLikedEvent) {
        // Items are matched by id, and an event whose like state already matches is ignored so the
        // count is not changed twice, e.g. likeCount 4 with a like event becomes 5 only once.
        val position = productAdapter.data.indexOfFirst { it.id == imageLikeEvent.id }
        if (position == -1) {
            return
        }
        val item = productAdapter.data[position]
        if (item.isLike == imageLikeEvent.isLike) {
            return
        }

        item.isLike = imageLikeEvent.isLike
        item.likeCount += if (!imageLikeEvent.isLike) -1 else 1

        productAdapter.notifyItemChanged(position)
    }

    init {
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
