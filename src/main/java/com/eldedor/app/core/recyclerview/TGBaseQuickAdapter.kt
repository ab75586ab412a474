/*
 * Shows a single error panel in place of the list on top of BaseQuickAdapter, with currentState
 * switching between the two modes. setFetchError sets the error state and empties the data. While
 * in that state, the item count, view type, view holder creation and binding all produce the
 * panel, inflated from errorId. An observer, registered on the first attach to a RecyclerView,
 * returns the state to STATE_OTHER once data is refilled with items or any items are removed.
 */
package com.eldedor.app.core.recyclerview

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class TGBaseQuickAdapter<T, K : BaseViewHolder>(layoutResId: Int, date: List<T> = ArrayList()) :
        BaseQuickAdapter<T, K>(layoutResId, date) {

    /**
     * Holds either STATE_OTHER or ERROR_VIEW, so the view type constant doubles as the error state
     * value.
     */
    var currentState: Int = STATE_OTHER

    //子类需覆写，-1 表示未设置失败面板布局
    open val errorId: Int = -1

    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {//重新填充数据
            // The empty-list refresh from setFetchError lands here as well, and this check keeps
            // it from clearing the error state at once.
            if (data.isNotEmpty()) {
                changeStateToOther()
            }
        }

        // Any removal leaves the error state, even if the list ends up empty.
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {//删除数据
            changeStateToOther()
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): K {

        return if (viewType == ERROR_VIEW) {
            // The panel needs a layout, so a subclass that keeps the -1 default fails when the
            // panel is first created.
            if (errorId == -1) {
                throw IllegalArgumentException("必须覆写errorId")
            }
            createBaseViewHolder(parent, errorId) as K
        } else {
            super.onCreateDefViewHolder(parent, viewType)
        }
    }

    private var isObserving = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // An adapter kept across a recreated view is attached to the new list too; its own
        // observer is registered once for the adapter's whole life.
        if (!isObserving) {
            registerAdapterDataObserver(adapterDataObserver)
            isObserving = true
        }
    }

    private fun changeStateToOther() {
        if (currentState != STATE_OTHER) {
            currentState = STATE_OTHER
        }
    }

    override fun isFixedViewType(type: Int): Boolean {
        return type == ERROR_VIEW || super.isFixedViewType(type)
    }

    override fun getItemViewType(position: Int): Int {
        // In the error state every position reports the panel type, not only the added row.
        if (currentState == ERROR_VIEW) {
            return ERROR_VIEW
        }
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        if (currentState == ERROR_VIEW) {
            // One extra row is added for the panel on top of what the base adapter counts; with
            // empty data this gives the base count plus 1.
            return super.getItemCount() + 1
        }
        return super.getItemCount()
    }

    fun setFetchError() {
        // The state is set before setNewData refreshes, so that refresh already counts and types
        // the panel row.
        currentState = ERROR_VIEW
        setNewData(mutableListOf())
    }

    //加载失败时，失败面板铺满整行
    override fun onBindViewHolder(holder: K, position: Int) {
        if (holder.itemViewType == ERROR_VIEW) {
            val lp = holder.itemView.layoutParams
            // Only staggered grid params carry a full span flag, and other layouts are left
            // unchanged.
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }
            convertError(holder)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    open fun convertError(helper: K) {

    }

}
