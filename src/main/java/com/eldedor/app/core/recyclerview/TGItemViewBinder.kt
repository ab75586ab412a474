/*
 * Binds one item type through a fixed flow. A TGViewHolder is inflated from itemViewRes and passed
 * to the onViewHolderCreated hook. Each bind then asks the owning adapter whether more data should
 * be fetched for this position before calling the subclass's item binding. Payload binds take the
 * same full path.
 */
package com.eldedor.app.core.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

import com.pelredex.eldedor.mirror.logger.Corgi

@Suppress("LeakingThis")
abstract class TGItemViewBinder<T : Any> : TGGenericItemViewBinder<T, TGViewHolder>(), Corgi {

    abstract val itemViewRes: Int

    abstract fun onBindViewHolder(item: T, holder: TGViewHolder)

    protected open fun onViewHolderCreated(holder: TGViewHolder) {}

    final override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TGViewHolder {
        // attachToRoot is false because the RecyclerView adds the view itself.
        val view = inflater.inflate(itemViewRes, parent, false)
        val holder = TGViewHolder(view)

        onViewHolderCreated(holder)

        return holder
    }

    /**
     * The cast throws ClassCastException if this binder is used by an adapter other than
     * TGMultiAdapter.
     */
    final override fun onBindViewHolder(holder: TGViewHolder, item: T) {
        //每次刷新时，检测当前数据是否需要继续请求加载更多
        (adapter as TGMultiAdapter).checkShouldFetching(holder.adapterPosition)

        onBindViewHolder(item, holder)
    }

    final override fun onBindViewHolder(holder: TGViewHolder, item: T, payloads: MutableList<Any>) {
        // Payloads are dropped, so partial updates rebind the whole item.
        onBindViewHolder(holder, item)
    }
}
