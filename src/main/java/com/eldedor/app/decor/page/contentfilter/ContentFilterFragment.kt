/*
 * Runs a tag filter page that pairs a grouped tag picker (filterTagView) with a horizontal list of
 * selected tags. onCreateViewModel builds ContentFilterViewModel from the content_type and tags
 * arguments and observes its LiveData with viewLifecycleOwner, so a view lifecycle must exist by
 * then. onViewAppear starts fetchTags, wires the close, confirm and clear buttons, and sends
 * picker selections to tagSelected. The view model answers with insert, update or deselect events,
 * which the observers apply to the adapter and the picker.
 */
package com.eldedor.app.decor.page.contentfilter

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.core.recyclerview.TGMultiAdapter
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asHorizontalList
import com.eldedor.app.model.inspiration.entity.TagModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.tag_filter_fragment.view.*

// Content types that can be filtered by tags
const val TYPE_ARTICLE = 0
const val TYPE_IMAGE = 1

class ContentFilterFragment : TGFragment<ContentFilterViewModel>() {
    /**
     * Holds the selected tags in display order; tagToUpdate and tagToDeselect address its items by
     * index, so it must stay in step with the view model.
     */
    private val selectedTagAdapter = TGMultiAdapter()

    override val pageName: String get() = "标签筛选"

    override fun onCreateViewModel() {
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <VM : ViewModel?> create(modelClass: Class<VM>): VM {
                // A custom factory is needed because NewInstanceFactory by itself can only call a
                // no-argument constructor.
                return ContentFilterViewModel(
                    arguments.get("content_type", TYPE_ARTICLE),
                    arguments.get("tags", "")) as VM
            }
        }).get(ContentFilterViewModel::class.java)
        selectedTagAdapter.register(TagModel::class.java, SelectedTagViewBinder(viewModel))
        viewModel.tagGroups.observe(viewLifecycleOwner,  Observer {
            requireView().filterTagView.setTagGroups(it, viewModel.getInitialTags())
        })
        viewModel.selectedTags.observe(viewLifecycleOwner, Observer {
            // Replaces the whole list with the map's values, in the map's iteration order.
            selectedTagAdapter.models = it.values.toList()
        })
        viewModel.tagToInsert.observe(viewLifecycleOwner, Observer {
            selectedTagAdapter.addModels(listOf(it))
            // Posting defers the scroll until the new item is laid out, so the newest tag stays in
            // view.
            requireView().recycleSelectedTags.post {
                requireView().recycleSelectedTags.scrollToPosition(selectedTagAdapter.itemCount - 1)
            }
        })
        viewModel.tagToUpdate.observe(viewLifecycleOwner, Observer {
            val (index, tagModel) = it
            // A tag that is already last is updated in place; any other tag moves to the end, e.g.
            // with 3 items, index 0 is removed and re-added at index 2.
            if (index == selectedTagAdapter.itemCount - 1) {
                selectedTagAdapter.updateModel(tagModel, index)
            } else {
                selectedTagAdapter.removeModel(index)
                selectedTagAdapter.addModels(listOf(tagModel))
            }
            requireView().recycleSelectedTags.post {
                requireView().recycleSelectedTags.scrollToPosition(selectedTagAdapter.itemCount - 1)
            }
        })
        viewModel.tagToDeselect.observe(viewLifecycleOwner, Observer {
            val (group, position, selectedPosition) = it
            requireView().filterTagView.deselect(group, position)
            selectedTagAdapter.removeModel(selectedPosition)
        })
    }

    override val layoutRes: Int get() = R.layout.tag_filter_fragment

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        viewModel.fetchTags()

        requireView().imgClose.setOnClickListener { close() }
        requireView().btnConfirm.setOnClickListener {
            // Confirmation runs before close; the close button alone never calls confirmTags.
            viewModel.confirmTags()
            close()
        }

        requireView().btnClearTag.setOnClickListener {
            viewModel.clearTags()
        }

        // Results are moved to the main thread before they reach tagSelected, and the subscription
        // is tied to viewModel.disposable rather than to the view.
        requireView().filterTagView.selectedChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                val (_, tagModel) = it
                viewModel.tagSelected(tagModel)
            }, Consumer {})
            .addTo(viewModel.disposable)

        requireView().recycleSelectedTags.asHorizontalList()
        requireView().recycleSelectedTags.adapter = selectedTagAdapter
    }
}
