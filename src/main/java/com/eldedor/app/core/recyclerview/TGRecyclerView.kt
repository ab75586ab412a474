/*
 * A RecyclerView that shows a caller-supplied empty view whenever its adapter has no items.
 * setAdapter moves one shared data observer from the old adapter to the new one and checks at
 * once; the observer checks again on every full change, insert and removal. The empty view is
 * built from the registered creator at the first check that finds it missing, so it appears at the
 * next check after registerEmptyView.
 */
package com.eldedor.app.core.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class TGRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var emptyViewCreator: (() -> View)? = null
    private var emptyView: View? = null
    /**
     * Only these three events are overridden, so item-changed and item-moved notifications never
     * toggle the empty view.
     */
    private val adapterDataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            checkAdapterDataIsEmpty()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            checkAdapterDataIsEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            checkAdapterDataIsEmpty()
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Detaching from the previous adapter first keeps its later changes from toggling the
        // empty view.
        this.adapter?.unregisterAdapterDataObserver(adapterDataObserver)
        super.setAdapter(adapter)
        adapter?.apply {
            registerAdapterDataObserver(adapterDataObserver)
            checkAdapterDataIsEmpty()
        }
    }

    private fun checkAdapterDataIsEmpty() {
        val emptyView = getEmptyView()
        if (emptyView != null && adapter != null)
            emptyView.visibility = if (adapter?.itemCount == 0) View.VISIBLE else View.GONE
    }

    // Lazily creates the empty view on first use and attaches it to this view.
    private fun getEmptyView(): View? {
        return emptyView ?: run {
            emptyView = emptyViewCreator?.invoke()?.also(::addView)
            emptyView
        }
    }

    fun registerEmptyView(creator: () -> View) {
        emptyViewCreator = creator
    }
}
