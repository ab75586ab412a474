/*
 * Turns a TextView's text into an Rx stream of strings, on the main thread only. Each subscription
 * makes its own Listener, which is both the TextWatcher on the view and the Disposable given to
 * the observer, so disposing removes the watcher. The current text is emitted once at subscribe,
 * then the full text after every change.
 */
package com.eldedor.app.decor.page.helper.rxview;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Emits the current text on subscribe and after each change while subscribed.
 */
final class TextViewObservable extends Observable<String> {
    private final TextView mView;

    TextViewObservable(TextView view) {
        mView = view;
    }

    @Override
    protected void subscribeActual(Observer<? super String> observer) {
        // Subscribing off the main thread ends in onError and attaches nothing, since views may
        // only be touched there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onError(new IllegalStateException(
                "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return;
        }
        Listener listener = new Listener(mView, observer);
        // onSubscribe comes before the watcher is attached and before the first value, so the
        // observer holds the disposable before anything is emitted.
        observer.onSubscribe(listener);
        mView.addTextChangedListener(listener);
        observer.onNext(mView.getText().toString());
    }

    static final class Listener extends MainThreadDisposable implements TextWatcher {
        private final TextView mView;
        private final Observer<? super String> observer;

        Listener(TextView view, Observer<? super String> observer) {
            mView = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            mView.removeTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // MainThreadDisposable runs onDispose on the main thread, so a change can arrive after
            // dispose but before removal; this check drops it.
            if (!isDisposed()) {
                observer.onNext(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
