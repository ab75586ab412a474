/*
 * Shows one decor topic: a header image sized from the screen width, then a list whose first row
 * is the topic's title and description and whose other rows are its articles. onCreateViewModel
 * builds the view model for the topic id, wires the list's binders and scroll listener and
 * observes the loaded detail; onViewAppear then starts the fetch and sets up the back button and
 * toolbar height. Scrolling down slides the back button up out of view; scrolling up or reaching
 * the bottom slides it back.
 */
package com.eldedor.app.decor.page.decortopicdetail

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asVerticalList
import com.eldedor.app.decor.ext.application
import com.eldedor.app.decor.ext.isScrollToBottom
import com.eldedor.app.model.inspiration.entity.ArticleInListModel

class DecorTopicDetailFragment : TGFragment<DecorTopicDetailViewModel>() {

    private var isWidgetAnimating = false

    private val topicDetailsAdapter = TGMultiAdapter()

    /**
     * Distance the back button slides up when hidden: 100dp in pixels.
     */
    private val animateScrollDy = DimensionKit.dp2px(application, 100f)

    override val layoutRes: Int
        get() = R.layout.decor_topic_detail_fragment
    override val pageName: String
        get() = "专题列表页"

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewModel() {
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                // The view model is built with the topic id read from the arguments under
                // "topic_id", with 0 passed to get alongside the key.
                return DecorTopicDetailViewModel(topicId = get(arguments, "topic_id", 0)) as T
            }
        }).get(DecorTopicDetailViewModel::class.java)

        topicDetailsAdapter.register(DecorTopicContentModel::class.java, DecorTopicContentViewBinder())
        // The view model is the article delegate, so a tapped article ends in its navigate call.
        topicDetailsAdapter.register(ArticleInListModel::class.java, ArticleInTopicViewBinder(viewModel))
        requireView().findViewById<RecyclerView>(R.id.recyclerTopicDetail).apply {
            adapter = topicDetailsAdapter
            asVerticalList()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Downward moves of 4 px or less are ignored, so small jitter does not hide
                    // the button.
                    if (dy > 4 && !isWidgetAnimating) {
                        hideActionWidget()
                    }

                    // Both checks run on every event, so at the bottom the button is shown again
                    // even while scrolling down.
                    if (recyclerView.isScrollToBottom() || (dy < 0 && !isWidgetAnimating)) {
                        showActionWidget()
                    }
                }
            })
        }

        viewModel.topicDetail.observe(viewLifecycleOwner, Observer {
            // The header model always comes first, followed by the topic's articles in the order
            // they were given.
            mutableListOf<Any>(DecorTopicContentModel(it.title, it.desc))
                .apply { addAll(it.article) }
                .let {
                    topicDetailsAdapter.addModels(it)
                }

            requireView().findViewById<ImageView>(R.id.imgTopicThumb).apply {
                Glide.with(this)
                    .load(it.imageUrl)
                    .apply(RequestOptions().centerCrop())
                    .into(this)
            }
        })
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {

        // Uses viewModel, so onCreateViewModel must have run before this.
        viewModel.fetchTopicDetail()

        requireView().findViewById<ImageView>(R.id.imgGoBack).setOnClickListener {
            close()
        }

        requireView().findViewById<AppBarLayout>(R.id.toolbar).apply {
            // Header height is the screen width divided by 1.25, e.g. 1080 px wide gives 864 px.
            layoutParams.height = (DimensionKit.getDisplayWidth(requireContext()).toDouble() / 1.25).toInt()
        }
    }

    private fun showActionWidget() {
        requireView().findViewById<ImageView>(R.id.imgGoBack)
            .animate()
            .translationY(
                0f
            )
            .start()
    }

    private fun hideActionWidget() {
        requireView().findViewById<ImageView>(R.id.imgGoBack)
            .animate()
            .translationY(
                -animateScrollDy
            )
            .start()
    }

}
