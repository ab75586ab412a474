/*
 * Shows a paged vertical list of decor topics backed by DecorTopicListViewModel. All setup happens
 * in onCreateViewModel; onViewAppear requests the first page and the adapter's prefetch listener
 * requests later ones. Each page published through topicList either replaces the adapter's models
 * or is appended, and an empty later page marks fetching as ended.
 */
package com.eldedor.app.decor.page.decortopiclist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.ui.recyclerview.SpacingItemDecoration
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asVerticalList
import com.eldedor.app.decor.ext.enablePrefetch
import com.eldedor.app.decor.widget.view.TogoToolbar
import com.eldedor.app.model.inspiration.entity.DecorTopicModel
import kotlinx.android.synthetic.main.decor_topic_list_fragment.*

class DecorTopicListFragment : TGFragment<DecorTopicListViewModel>() {
    override val layoutRes = R.layout.decor_topic_list_fragment
    override val pageName: String = "装修专题页"

    private val decorTopicAdapter = TGMultiAdapter()

    override fun onCreateViewModel() {
        // Must come before the binder registration and the observer below, which both use
        // viewModel.
        viewModel = ViewModelProviders.of(this).get(DecorTopicListViewModel::class.java)

        toolbar.setOnLeftImg1Listener(object : TogoToolbar.OnLeft1ClickListener {
            override fun onLeft1Click() {
                close()
            }
        })

        recyclerDecorTopic.run {
            adapter = decorTopicAdapter

            asVerticalList()
            addItemDecoration(SpacingItemDecoration(0, DimensionKit.dp2px(context, 10f).toInt()))
        }

        // The view model is the binder's click delegate, so topic taps reach its onClickTopic.
        decorTopicAdapter.register(DecorTopicModel::class.java, DecorTopicListViewBinder(viewModel))
        decorTopicAdapter.enablePrefetch()
        decorTopicAdapter.setPrefetchNumber(2)
        decorTopicAdapter.setPrefetchListener {
            viewModel.fetchTopicList()
        }

        viewModel.apply {
            topicList.observe(viewLifecycleOwner, Observer {
                // 第一次fetch始终是没有数据的
                if (decorTopicAdapter.items.isNotEmpty()) {
                    if (it.isEmpty()) {
                        decorTopicAdapter.setFetchEnded()
                    } else {
                        decorTopicAdapter.setFetchSuccess()
                        decorTopicAdapter.addModels(it)
                    }
                } else {
                    decorTopicAdapter.setModels(it)
                }
            })
        }
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        viewModel.fetchTopicList()
    }
}
