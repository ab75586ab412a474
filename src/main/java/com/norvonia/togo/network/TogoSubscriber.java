package com.norvonia.togo.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求的回调: 只需实现 onNext, 出错时只记日志
 */
public abstract class TogoSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        onCompleted();
    }

    /** RxJava 1's name for onComplete, which the older screens' subscribers override. */
    public void onCompleted() {
    }
}
