/*
 * Shows evaluation articles page by page in a vertical list. onCreateViewModel gets the view
 * model, observes its evaluationList, registers the row binder and sets up prefetching, whose
 * listener asks the view model for the next page. onViewAppear requests a page, wires the
 * toolbar's close action and attaches the adapter with a divider decoration. Each fetched page
 * arrives through evaluationList and is either appended or, when the adapter is empty, replaced by
 * every page loaded so far. A tapped row goes through the binder to the view model's
 * onClickEvaluation.
 */
package com.eldedor.app.decor.page.decorevaluationlist

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.ui.recyclerview.SpacingItemDecoration
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.core.foundation.getDrawableCompat
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asVerticalList
import com.eldedor.app.decor.ext.enablePrefetch
import com.eldedor.app.decor.widget.view.TogoToolbar
import com.eldedor.app.model.inspiration.entity.ArticleInListModel

class DecorEvaluationListFragment : TGFragment<DecorEvaluationListViewModel>() {

    override val layoutRes: Int = R.layout.decor_evaluation_list_fragment

    override val pageName: String = "测评列表页"

    private val evaluationAdapter: TGMultiAdapter = TGMultiAdapter()

    override fun onCreateViewModel() {
        viewModel = ViewModelProviders.of(this).get(DecorEvaluationListViewModel::class.java)

        // An empty adapter (the first page, or a new view after the screen turned) is filled with
        // every page loaded so far. Later, an empty page ends paging and a non-empty page is
        // appended. An empty first page leaves the adapter empty, so the next result is again
        // treated as the first page.
        viewModel.evaluationList.observe(viewLifecycleOwner, Observer { models ->
            if (evaluationAdapter.items.isNotEmpty()) {
                if (models.isEmpty()) {
                    evaluationAdapter.setFetchEnded()
                } else {
                    evaluationAdapter.setFetchSuccess()
                    evaluationAdapter.addModels(models)
                }
            } else {
                evaluationAdapter.setModels(viewModel.loadedEvaluations)
            }
        })

        // The view model is passed as the binder's delegate, so row taps reach its
        // onClickEvaluation.
        evaluationAdapter.register(ArticleInListModel::class.java, DecorEvaluationListViewBinder(viewModel))
        evaluationAdapter.setPrefetchNumber(2)
        evaluationAdapter.enablePrefetch()
        evaluationAdapter.setPrefetchListener { viewModel.fetchEvaluationList() }
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        // Each new view requests the page after currentPage, so after the screen turns the next
        // page is appended behind the ones restored from loadedEvaluations.
        viewModel.fetchEvaluationList()

        // The toolbar's left image closes this page.
        view.findViewById<TogoToolbar>(R.id.toolbar).setOnLeftImg1Listener { close() }

        view.findViewById<RecyclerView>(R.id.recyclerDecorEvaluation).run {
            adapter = evaluationAdapter
            asVerticalList()
            addItemDecoration(SpacingItemDecoration(
                    0,
                    DimensionKit.dp2px(context, 1)).apply {
                divider = context.getDrawableCompat(R.drawable.divider_simple)
                dividerInset = DimensionKit.dp2px(context, 20f).toInt() to 0
            })
        }
    }

}
