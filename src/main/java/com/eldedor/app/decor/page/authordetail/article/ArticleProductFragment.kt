/*
 * Shows one author's articles in a RecyclerView that loads more pages as the user scrolls. The
 * view model is built with the author id from the activity-scoped AuthorDetailViewModel and the
 * type from the fragment arguments, and it starts the first fetch at once. Each page it posts is
 * appended to an adapter chosen in onViewAppear by type: a two-column staggered grid with
 * WorkAdapter for "作品", otherwise a vertical list with EvaluationProductAdapter. Load-more, item
 * taps and reloads all go back to the view model, and failures put the adapter into its
 * load-more-failed or error state.
 */
package com.eldedor.app.decor.page.authordetail.article

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.core.recyclerview.TGBaseQuickAdapter
import com.eldedor.app.core.recyclerview.TGBaseViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.page.authordetail.AuthorDetailViewModel
import com.eldedor.app.model.design.entity.AuthorArticleModel

/**
 * Argument key for the article type; the same key is read both when building the view model and
 * when picking the adapter.
 */
const val TYPE = "type"

class ArticleProductFragment : TGFragment<ArticleProductViewModel>() {

    override val layoutRes = R.layout.fragment_author_product
    override val pageName = "个人展示页-"
    override val isNestedPage = true

    private lateinit var productAdapter: TGBaseQuickAdapter<AuthorArticleModel, TGBaseViewHolder>

    override fun onCreateViewModel() {
        // The custom factory lets the view model take constructor arguments, and reading
        // AuthorDetailViewModel from requireActivity() shares the author id held by the host
        // activity.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <VM : ViewModel?> create(modelClass: Class<VM>): VM {
                val authorId = ViewModelProviders.of(requireActivity())
                    .get(AuthorDetailViewModel::class.java).id
                return ArticleProductViewModel(
                    type = get(arguments, TYPE,"作品"),
                    id = authorId
                ) as VM
            }
        }).get(ArticleProductViewModel::class.java)
        viewModel.fetchArticleList()

        // Relies on productAdapter having been assigned in onViewAppear before the first page is
        // posted. When the adapter already holds rows, this is a later page: an empty page ends
        // load-more and a non-empty one completes it. On the first page, load-more is switched on
        // here only for at least 4 items, so a first page of 3 items does not enable it.
        viewModel.currentPageList.observe(viewLifecycleOwner, Observer<List<AuthorArticleModel>> {
            productAdapter.run {
                if (data.isNotEmpty()) {
                    if (it.isEmpty()) {
                        loadMoreEnd()
                    } else {
                        loadMoreComplete()
                    }
                } else if (it.size >= 4) {
                    setEnableLoadMore(true)
                }
                addData(it)
            }
        })

        // The index is a position in the view model's articleList, which receives the same pages
        // in the same order as the adapter, so it matches the adapter row.
        viewModel.contentUpdateModel.observe(viewLifecycleOwner, Observer {
            productAdapter.notifyItemChanged(it.first)
        })
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        productAdapter = when (get(arguments, TYPE, "")) {
            "作品" -> {
                this.view!!.findViewById<RecyclerView>(R.id.recycleProducts).apply {
                    layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
                    clipToPadding = false
                    val padding = DimensionKit.dp2px(context, 15)
                    // Integer division truncates before doubling: a padding of 40 px gives a top
                    // padding of 40 / 3 * 2 = 26.
                    val paddingTop = padding / 3 * 2
                    setPaddingRelative(padding, paddingTop, padding, padding)
                }

                WorkAdapter(viewModel)
            }
            else -> {
                this.view!!.findViewById<RecyclerView>(R.id.recycleProducts).apply {
                    layoutManager = LinearLayoutManager(
                        requireContext(),
                        RecyclerView.VERTICAL,
                        false
                    )
                }
                EvaluationProductAdapter(viewModel)
            }
        }


        productAdapter.setOnLoadMoreListener(
            {
                viewModel.loadMore()
            },
            this.view!!.findViewById<RecyclerView>(R.id.recycleProducts)
        )

        productAdapter.setOnItemClickListener { _, _, position ->
            viewModel.onTapItem(productAdapter.getItem(position)!!)
        }

        this.view!!.findViewById<RecyclerView>(R.id.recycleProducts).adapter = productAdapter
    }

    override fun showRequestFailed(failed: RequestState.Failed) {
        super.showRequestFailed(failed)
        // Paging errors only reset the load-more footer, so rows already loaded stay. Other
        // failures switch the adapter to its error state, whose reload button calls the view
        // model.
        if (failed is RequestState.LoadMoreFailed) {
            productAdapter.loadMoreFail()
        } else {
            productAdapter.setFetchError()
        }
    }
}
