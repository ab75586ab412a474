/*
 * Shows one tag's experience articles as a paged vertical list. The view model is built from the
 * tagIds argument and publishes each page through articleList. The adapter either seeds its items
 * from that page or appends to them. Its prefetch listener asks the view model for the next page,
 * and the first fetch runs when the view appears.
 */
package com.eldedor.app.decor.page.decorexperience.pager

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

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
import com.eldedor.app.decor.ext.asVerticalList
import com.eldedor.app.decor.ext.enablePrefetch
import com.eldedor.app.model.inspiration.entity.ArticleInListModel

class DecorExperienceFragment : TGFragment<DecorExperienceViewModel>() {
    private val experienceAdapter = TGMultiAdapter()

    override val layoutRes: Int = R.layout.decor_experience_fragment

    override val pageName: String = "装修经验列表"

    override fun onCreateViewModel() {
        // A custom factory is needed because the view model takes the tag string as a constructor
        // argument.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                val tagIds: String = arguments.get("tagIds", "")
                return DecorExperienceViewModel(tagIds) as T
            }
        }).get(DecorExperienceViewModel::class.java)

        // This uses viewLifecycleOwner here and requireView below, so it must run after the view
        // exists. Each emission holds one page: an empty adapter is seeded with it, later pages
        // are appended, and an empty later page marks fetching as ended.
        viewModel.articleList.observe(viewLifecycleOwner, Observer {
            if (experienceAdapter.items.isNotEmpty()) {
                if (it.isEmpty()) {
                    experienceAdapter.setFetchEnded()
                } else {
                    experienceAdapter.setFetchSuccess()
                    experienceAdapter.addModels(it)
                }
            } else {
                experienceAdapter.setModels(it)
            }
        })




        // The view model also serves as the click delegate, so tapping a row navigates from there.
        experienceAdapter.register(ArticleInListModel::class.java, DecorExperienceViewBinder(viewModel))
        experienceAdapter.enablePrefetch()
        experienceAdapter.prefetchNumber = 2
        experienceAdapter.prefetchListener = {
            viewModel.fetchDecorExperience()
        }


        requireView().findViewById<RecyclerView>(R.id.recyclerDecorExperience).also {
            it.adapter = experienceAdapter
            it.asVerticalList()
            // Rows are spaced 2dp apart, with a light grey divider inset by 20dp.
            val w =DimensionKit.dp2px(it.context,2f).toInt()
            val decoration = SpacingItemDecoration(0, w)
            decoration.setDivider(ColorDrawable(Color.parseColor("#F6F6F6")))
            decoration.setDividerInset(Pair(DimensionKit.dp2px(it.context,20f).toInt(), 0))
            it.addItemDecoration(decoration)
        }


    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        viewModel.fetchDecorExperience()

    }
}
