/*
 * Adapts FilterTagView's callback to an RxJava Observer by forwarding each section-id and tag
 * pair, and removes the view's listener when disposed on the main thread.
 */
package com.eldedor.app.decor.page.contentfilter

import com.eldedor.app.model.inspiration.entity.TagModel

import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

import kotlin.Pair

internal class Listener(
    private val filterView: FilterTagView,
    private val observer: Observer<in Pair<Int, TagModel>>
) : MainThreadDisposable(), OnTagSelectChangeListener {
    override fun onChanged(selected: Pair<Int, TagModel>) {
        observer.onNext(selected)
    }

    override fun onDispose() {
        filterView.removeTagChangeListener()
    }
}
