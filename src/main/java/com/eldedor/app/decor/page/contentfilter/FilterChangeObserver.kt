package com.eldedor.app.decor.page.contentfilter

import io.reactivex.Observable
import io.reactivex.Observer

/**
 *
 * Tag选择改变监听器
 */
class FilterChangeObserver(private val filterView: FilterTagView) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) {
        val listener = Listener(filterView, observer)
        // Listener is handed over as the Disposable before it is registered for changes.
        observer.onSubscribe(listener)
        filterView.setTagChangeListener(listener)
    }
}
