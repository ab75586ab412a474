/*
 * Base Observer<Integer> that leaves onSubscribe and onNext to subclasses, ignores completion and
 * prints the stack trace of any error.
 */
package com.eldedor.app.decor.page.helper.rxview;

import io.reactivex.Observer;

public abstract class AbstractClickObserver implements Observer<Integer> {

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
