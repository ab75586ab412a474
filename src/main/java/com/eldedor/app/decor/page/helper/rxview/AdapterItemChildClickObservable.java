/*
 * Turns clicks on child views inside a BaseQuickAdapter's items into an Observable of (view,
 * position) pairs. Each subscription must happen on the main thread. It builds a Listener, hands
 * it to the observer as its Disposable, then installs it as the adapter's item-child click
 * listener. Disposing removes that listener again, but only if no later subscriber has replaced
 * it.
 */
package com.eldedor.app.decor.page.helper.rxview;

import android.os.Looper;
import android.util.Pair;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class AdapterItemChildClickObservable extends Observable<Pair<View,Integer>> {
    private final BaseQuickAdapter mAdapter;

    AdapterItemChildClickObservable(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    protected void subscribeActual(Observer<? super Pair<View,Integer>> observer) {
        if (!checkMainThread(observer)) {
            return;
        }

        // onSubscribe comes before the listener is installed, so the observer holds its Disposable
        // before any click can arrive.
        Listener listener = new Listener(mAdapter, observer);
        observer.onSubscribe(listener);
        // The adapter keeps a single item-child listener, so a newer subscription replaces the
        // listener of an older one.
        mAdapter.setOnItemChildClickListener(listener);
    }

    private boolean checkMainThread(final Observer<?> observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onError(new IllegalStateException(
                "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return false;
        }
        return true;
    }

    static final class Listener extends MainThreadDisposable implements BaseQuickAdapter.OnItemChildClickListener {
        private final BaseQuickAdapter mAdapter;
        private final Observer<? super Pair<View,Integer>> observer;

        Listener(BaseQuickAdapter adapter, Observer<? super Pair<View,Integer>> observer) {
            mAdapter = adapter;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            // The identity check leaves a listener installed by a later subscription in place.
            if (mAdapter.getOnItemChildClickListener() == this) {
                mAdapter.setOnItemChildClickListener(null);
            }
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (!isDisposed()) {
                observer.onNext(new Pair<>(view, position));
            }
        }
    }
}
