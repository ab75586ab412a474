/*
 * Subscribe helpers that tie RxJava streams to a TGViewModel. Each overload subscribes with the
 * given callbacks and adds the resulting Disposable to vm.disposable, so clearing that composite
 * ends the subscription. Error and completion callbacks default to no-ops, which means failures
 * are swallowed unless a handler is passed.
 */
package com.eldedor.app.core.ext

import com.eldedor.app.core.foundation.TGViewModel

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * 绑定 ViewModel 后订阅，忽略错误
 */
fun <T> Single<T>.subscribeVM(vm: TGViewModel, onSuccess: (T) -> Unit) {
    // Kotlin picks this overload over the next one when only onSuccess is given, because it needs
    // no default arguments; the empty error consumer keeps errors away from RxJava's global error
    // handler.
    subscribe(Consumer { onSuccess(it) }, Consumer<Throwable> { }).addTo(vm.disposable)
}

/**
 * 绑定 ViewModel 后订阅
 */
fun <T> Single<T>.subscribeVM(vm: TGViewModel, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = {}) {
    subscribe(Consumer { onSuccess(it) }, Consumer { onError(it) }).addTo(vm.disposable)
}

/**
 * 绑定 ViewModel 后订阅
 */
fun Completable.subscribeVM(vm: TGViewModel, onComplete: () -> Unit, onError: (Throwable) -> Unit = {}) {
    subscribe(Action { onComplete() }, Consumer { onError(it) }).addTo(vm.disposable)
}

/**
 * 绑定 ViewModel 后订阅
 */
fun <T> Observable<T>.subscribeVM(vm: TGViewModel, onNext: (T) -> Unit, onError: (Throwable) -> Unit = {}, onComplete: () -> Unit = {}) {
    subscribe(Consumer { onNext(it) }, Consumer { onError(it) }, Action { onComplete() }).addTo(vm.disposable)
}

/**
 * 绑定 ViewModel 后订阅
 */
fun <T> Maybe<T>.subscribeVM(vm: TGViewModel, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = {}, onComplete: () -> Unit = {}) {
    subscribe(Consumer { onSuccess(it) }, Consumer { onError(it) }, Action { onComplete() }).addTo(vm.disposable)
}

/**
 * This lets callers write `disposable addTo composite`; if the composite is already disposed, add
 * disposes this Disposable instead of holding it.
 */
infix fun Disposable.addTo(disposables: CompositeDisposable) {
    disposables.add(this)
}
