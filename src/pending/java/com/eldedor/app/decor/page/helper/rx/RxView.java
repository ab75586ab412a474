/*
 * Static helpers that turn Android views into RxJava Observables; textChanges wraps a TextView in
 * a TextViewObservable. Both public methods reject a null view through checkNull before doing
 * anything else. The private Sample class shows the intended chaining with rate limiting and
 * delivery on the main thread.
 */
package com.eldedor.app.decor.page.helper.rx;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.eldedor.app.decor.page.helper.presenter.Debug;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Rx观察者RxJava封装
 */

public class RxView {

    /*===========================TextView观察者===================================*/

    /**
     * 观察textView
     * @param view 控件
     * @return 被观察者
     */
    @NonNull
    public static Observable<String> textChanges(@NonNull TextView view) {
        checkNull(view);
        return new TextViewObservable(view);
    }

    /*===========================TextView观察者===================================*/


    /**========================Button Click观察者==================================*/

    /**
     * 控件点击事件（Button等控件），目前未实现，返回null
     * @param clicks 被观察的控件
     * @return 被观察者
     */
    @NonNull
    public static Observable<Integer> clicks(@NonNull View clicks) {
        checkNull(clicks);
        return null;
    }

    /**========================Button Click观察者==================================*/


    /**
     * 抛出空指针异常
     * @param t 观察者的控件或数据
     * @param <T> 任何类型的对象
     */
    private static <T> void checkNull(T t) {
        // Throws a NullPointerException with a fixed message, so a null view fails at the call
        // itself rather than when the Observable is subscribed.
        if (t == null) {
            throw new NullPointerException("空指针了");
        }
    }

    private static class Sample {

        /**
         * TextView textChanges Example
         */
        private void sampleTextChanges() {

            final TextView textView = null;

            // throttleLast with 1000 ms emits only the latest text in each one-second window;
            // typing a, ab, abc inside one window yields just abc, which observeOn then delivers
            // on the main thread.
            RxView.textChanges(textView)
                    .throttleLast(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            Debug.d(s);
                        }
                    });
        }

        /**
         * Button clicks Example
         */
        private void sampleClicks() {
            final View view = null;

            // debounce waits until a full second passes with no new click, then emits only the
            // last one.
            RxView.clicks(view)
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
