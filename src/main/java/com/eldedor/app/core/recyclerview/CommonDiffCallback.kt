package com.eldedor.app.core.recyclerview

import androidx.recyclerview.widget.DiffUtil

/**
 *
 * 如果想自定义 diff 逻辑,例如 areItemsTheSame 和 areContentsTheSame true代表什么意思?
 *  Called to decide whether two object represent the same Item.
 *  areItemsTheSame  true为同一个item
 *  areContentsTheSame  true为Item内容相同
 *
 */
open class CommonDiffCallback(protected var old: List<*>? = null, protected var new: List<*>? = null) :
        DiffUtil.Callback() {

    /**
     * A null list counts as empty, so DiffUtil sees zero rows instead of failing.
     */
    override fun getOldListSize() = old?.size ?: 0

    override fun getNewListSize() = new?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Same item only when both slots hold the very same instance; an equal but distinct object
        // is treated as a different item.
        return old?.getOrNull(oldItemPosition) === new?.getOrNull(newItemPosition)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Content match uses equals().
        return old?.getOrNull(oldItemPosition) == new?.getOrNull(newItemPosition)
    }

    /**
     * Returns this so one callback can be refilled and passed straight to DiffUtil.
     */
    fun changeData(oldData: List<*>, newData: List<*>): CommonDiffCallback {
        old = oldData
        new = newData
        return this
    }

    internal fun getNewList(): List<*>? {
        return new
    }
}
