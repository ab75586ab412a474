package com.eldedor.app.core.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import me.drakeet.multitype.MultiTypeAdapter

/**
 * MultiTypeAdapter that holds its rows as models, shows state rows (loading, empty, error) and
 * asks for the next page when a row near the end is bound (prefetch), with a fetching or no-more
 * footer row while that page is on its way or after the last one.
 */
open class TGMultiAdapter : MultiTypeAdapter() {

    /**
     * Rows standing for a state of the list rather than a model.
     */
    sealed class State {
        object Empty : State()
        object Error : State()
        object Loading : State()
        object NoMore : State()
        object Fetching : State()
    }

    private val modelList = ArrayList<Any>()

    private var fetchState = FETCH_IDLE

    private var recyclerView: RecyclerView? = null

    init {
        super.setItems(modelList)
    }

    var models: List<Any>
        get() = modelList
        @JvmName("replaceModels") set(value) = setModels(value)

    var isPrefetchEnabled = false
        @JvmName("changePrefetchEnabled") set

    var prefetchNumber = 1
        @JvmName("changePrefetchNumber") set

    var prefetchListener: (() -> Unit)? = null
        @JvmName("changePrefetchListener") set

    fun setPrefetchEnabled(enabled: Boolean) {
        isPrefetchEnabled = enabled
    }

    fun setPrefetchNumber(number: Int) {
        prefetchNumber = number
    }

    fun setPrefetchListener(listener: () -> Unit) {
        prefetchListener = listener
    }

    override fun setItems(items: List<*>) {
        setModels(items.filterNotNull())
    }

    fun setModels(newModels: List<Any>) {
        modelList.clear()
        modelList.addAll(newModels)
        fetchState = FETCH_IDLE
        notifyDataSetChanged()
    }

    fun setModelsByDiff(newModels: List<Any>, callback: DiffUtil.Callback) {
        val result = DiffUtil.calculateDiff(callback)
        modelList.clear()
        modelList.addAll(newModels)
        result.dispatchUpdatesTo(this)
    }

    fun addModels(newModels: List<Any>, index: Int = footerIndex()) {
        if (newModels.isEmpty()) return
        modelList.addAll(index, newModels)
        notifyItemRangeInserted(index, newModels.size)
    }

    fun updateModel(model: Any, position: Int) {
        modelList[position] = model
        notifyItemChanged(position)
    }

    fun removeModel(position: Int) {
        modelList.removeAt(position)
        notifyItemRemoved(position)
    }

    fun showLoading() = setModels(listOf(State.Loading))

    fun setError() = setModels(listOf(State.Error))

    /**
     * The page asked for came in: the fetching footer goes, later binds may fetch again.
     */
    fun setFetchSuccess() {
        removeFooter()
        fetchState = FETCH_IDLE
    }

    /**
     * The page asked for failed: the footer goes and the next bind near the end tries again.
     */
    fun setFetchFailed() {
        removeFooter()
        fetchState = FETCH_IDLE
    }

    /**
     * Nothing more to come: the no-more footer ends the list and no further page is asked for.
     */
    fun setFetchEnded() {
        removeFooter()
        fetchState = FETCH_ENDED
        if (isPrefetchEnabled && modelList.isNotEmpty()) {
            modelList.add(State.NoMore)
            notifyItemInserted(modelList.size - 1)
        }
    }

    /**
     * Called on every bind: once a row within prefetchNumber of the last model shows, the
     * fetching footer is added and the listener asked for the next page.
     */
    fun checkShouldFetching(position: Int) {
        val listener = prefetchListener ?: return
        if (!isPrefetchEnabled || fetchState != FETCH_IDLE) return
        val count = footerIndex()
        if (count == 0 || position < 0 || modelList[0] is State || position < count - prefetchNumber) return

        fetchState = FETCH_RUNNING
        val fetch = Runnable {
            if (fetchState == FETCH_RUNNING) {
                modelList.add(State.Fetching)
                notifyItemInserted(modelList.size - 1)
                listener()
            }
        }
        // The adapter may not change while the RecyclerView binds, so the footer comes after.
        recyclerView?.post(fetch) ?: fetch.run()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    private fun footerIndex(): Int {
        val last = modelList.lastOrNull()
        return if (last is State.Fetching || last is State.NoMore) modelList.size - 1 else modelList.size
    }

    private fun removeFooter() {
        val index = footerIndex()
        if (index < modelList.size) {
            modelList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    private companion object {
        const val FETCH_IDLE = 0
        const val FETCH_RUNNING = 1
        const val FETCH_ENDED = 2
    }
}

/**
 * Replaces the item at position with what change makes of it, e.g. a copy with new fields. The row
 * is not redrawn: the caller has already shown the change, a later bind shows the new item. The
 * adapter's items must be a mutable list, as TGMultiAdapter's are.
 */
@Suppress("UNCHECKED_CAST")
fun <T> MultiTypeAdapter.changeItemAt(position: Int, change: T.() -> T) {
    val list = items as MutableList<Any?>
    list[position] = (list[position] as T).change()
}
