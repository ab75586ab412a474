/*
 * Static factories that wrap a TextView, a View or a BaseQuickAdapter in Observables of text
 * changes, clicks and item-child clicks. Null arguments are rejected up front with a
 * NullPointerException. The nested Sample class shows the intended chain: rate-limit the stream,
 * move delivery to the main thread, then subscribe.
 */
package com.eldedor.app.decor.page.helper.rxview;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldedor.app.decor.page.helper.presenter.Debug;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RxView {
    /** 文本变化监听器 */
    @NonNull
    public static Observable<String> textChanges(@NonNull TextView textView) {
        checkNull(textView);
        return new TextViewObservable(textView);
    }

    /** 点击事件监听器 */
    @NonNull
    public static Observable<Integer> clicks(@NonNull View view) {
        checkNull(view);
        return new ViewClickObservable(view);
    }

    /** RecycleView Item里子View的点击事件监听器 */
    @NonNull
    public static Observable<Pair<View, Integer>> itemChildClick(@NonNull BaseQuickAdapter adapter) {
        checkNull(adapter);
        return new AdapterItemChildClickObservable(adapter);
    }

    /**
     * Fails when the Observable is built rather than when it is subscribed, so a null shows up
     * where it was passed in.
     */
    private static <T> void checkNull(T t) {
        if (t == null) {
            throw new NullPointerException("空指针了");
        }
    }

    private static class Sample {
        private void sampleTextChanges() {
            // throttleLast emits only the most recent text from each 1000 ms window. For example,
            // typing a, ab and abc within one second yields just abc.
            RxView.textChanges(null)
                .throttleLast(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String text) throws Exception {
                        Debug.d(text);
                    }
                });
        }

        private void sampleClicks() {
            // debounce emits a click only after 1000 ms pass with no further click, so a burst of
            // taps yields a single event.
            RxView.clicks(null)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer position) throws Exception {

                    }
                });
        }
    }
}
