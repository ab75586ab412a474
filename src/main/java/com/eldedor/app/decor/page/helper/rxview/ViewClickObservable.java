/*
 * Turns clicks on a view into an Rx stream of the view's id, on the main thread only. Each
 * subscription installs a Listener that is both the view's click listener and the observer's
 * Disposable, and disposing clears the click listener. Nothing is emitted at subscribe.
 */
package com.eldedor.app.decor.page.helper.rxview;

import android.os.Looper;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Emits the view's id for each click while subscribed.
 */
final class ViewClickObservable extends Observable<Integer> {
    private final View mView;

    ViewClickObservable(View view) {
        mView = view;
    }

    @Override
    protected void subscribeActual(Observer<? super Integer> observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onError(new IllegalStateException(
                "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return;
        }
        Listener listener = new Listener(mView, observer);
        observer.onSubscribe(listener);
        // A view keeps a single click listener, so this replaces any set before and only the
        // latest subscription receives clicks.
        mView.setOnClickListener(listener);
    }

    static final class Listener extends MainThreadDisposable implements View.OnClickListener {
        private final View mView;
        private final Observer<? super Integer> observer;

        Listener(View view, Observer<? super Integer> observer) {
            mView = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            mView.setOnClickListener(null);
        }

        @Override
        public void onClick(View v) {
            if (!isDisposed()) {
                // A view without an id emits View.NO_ID, which is -1.
                observer.onNext(v.getId());
            }
        }
    }
}
