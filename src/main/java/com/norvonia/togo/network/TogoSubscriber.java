package com.norvonia.togo.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import rx.Subscription;

/**
 * 请求的回调: 只需实现 onNext, 出错时只记日志
 */
public abstract class TogoSubscriber<T> implements Observer<T>, Subscription {

    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    /** RxJava 1's name for disposing, so a screen can cancel the request as it cancels its other subscriptions. */
    @Override
    public void unsubscribe() {
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public boolean isUnsubscribed() {
        return disposable != null && disposable.isDisposed();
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
