/*
 * Drives the splash screen's lifetime: on view creation it requests the splash and starts a 1.2
 * second timeout, both registered through useDisposable(). The first valid splash is kept in
 * mSplash and shown, and a per-second countdown then ends by jumping to the main page. A fetch
 * error, or the timeout with no splash yet, jumps there at once. Those exits go through justClose,
 * which releases the subscriptions and closes the view.
 */
package com.eldedor.app.decor.page.splash;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.home.HomeInterface;
import com.eldedor.app.model.home.bean.SplashOrPopupBean;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

class SplashPresenter extends BasePresenter implements SplashContract.Presenter {

    private final SplashContract.View mView;
    private final HomeInterface mHomeInterface = ModelFactory.getHomeService();
    @Nullable
    private SplashOrPopupBean mSplash;  // 闪屏对象

    SplashPresenter(SplashContract.View view) {
        mView = view;
    }

    @Override
    protected void start(boolean initAppOrRefresh) {
        // Shows the splash again if one was already fetched; before the fetch delivers, this does
        // nothing.
        if (mSplash != null) {
            mView.showSplash(mSplash.getImage());
        }
    }

    @Override
    public void onViewCreated() {
        fetchSplash();
    }

    @Override
    public void clickImg() {
        if (mSplash == null) {
            return;
        }
        mHomeInterface.markSplashOrPopupClicked(mSplash.getId());
        // Closes and jumps to the main page first, then routes to the splash's own link.
        jumpAndClose();
        mView.jumpTo(mSplash.getAppUrl());
    }

    @Override
    public void clickSkip() {
        jumpAndClose();
    }

    @Override
    public void justClose() {
        // Releases the registered subscriptions first, so a pending timeout or countdown can't
        // call jumpAndClose again after the view closes.
        useDisposable().dispose();
        mView.close();
        mView.setPageTransition();
    }

    private void jumpAndClose() {
        justClose();
        mView.jumpTo("native://Main");
    }

    /* --- 业务相关方法 --- */

    private void fetchSplash() {
        Debug.d("闪屏: 开始加载闪屏");
        // The filter drops the invalid marker bean and anything that arrives once a splash is
        // already held, so a second emission can't restart the countdown.
        useDisposable().add(
            mHomeInterface
                .getSplash()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(splashOrPopupBean -> splashOrPopupBean != SplashOrPopupBean.INVALID_POPUP && mSplash == null)
                .subscribe(
                    splash -> {
                        Debug.d("闪屏: 拿到闪屏显示");
                        mSplash = splash;
                        mView.showSplash(mSplash.getImage());
                        closePageAfterTime(splash.getDuration());
                    },
                    throwable -> {
                        Debug.d("闪屏: 闪屏加载失败，跳转首页");
                        Debug.e(throwable.getMessage());
                        // An error that comes after a splash was shown leaves that splash's
                        // countdown running.
                        if (mSplash == null) {
                            jumpAndClose();
                        }
                    }
                )
        );

        // close automatically if no splash has arrived within the timeout
        useDisposable().add(
            Single.timer(1200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    (aLong, throwable) -> {
                        // A splash that is already shown is closed by its countdown instead.
                        if (mSplash == null) {
                            Debug.d("请求超时, 自动关闭");
                            jumpAndClose();
                        }
                    }
                )
        );
    }

    private void closePageAfterTime(long duration) {
        // Emits 0 at once and then once a second, 1 + duration times: with duration 3, ticks 0 to
        // 2 show 3, 2 and 1, tick 3 leaves 0, and completion calls jumpAndClose; duration 0 closes
        // at once. doOnTerminate also runs on error, so a failing countdown still leaves the page.
        useDisposable().add(
            Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .take(1 + duration)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::jumpAndClose)
                .subscribe(
                    aLong -> {
                        long leftSecond = duration - aLong;
                        if (leftSecond > 0) {
                            mView.updateCountdown(leftSecond);
                        }
                    }, throwable -> Debug.e(throwable.getMessage())
                )
        );
    }

}
