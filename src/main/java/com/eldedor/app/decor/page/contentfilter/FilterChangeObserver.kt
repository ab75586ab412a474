/*
 * Turns tag-change callbacks from a FilterTagView into an Observable of (Int, TagModel) pairs. The
 * Listener is handed to onSubscribe before it is set on the view.
 */
package com.eldedor.app.decor.page.contentfilter

import io.reactivex.Observable
import io.reactivex.Observer
import com.eldedor.app.model.inspiration.entity.TagModel

/**
 *
 * Tag选择改变监听器
 */
class FilterChangeObserver(private val filterView: FilterTagView) : Observable<Pair<Int, TagModel>>() {
    override fun subscribeActual(observer: Observer<in Pair<Int, TagModel>>) {
        val listener = Listener(filterView, observer)
        observer.onSubscribe(listener)
        filterView.setTagChangeListener(listener)
    }
}
