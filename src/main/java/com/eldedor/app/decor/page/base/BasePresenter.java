/*
 * Base presenter that turns each start() into start(firstStart) and owns the Rx subscriptions it
 * hands out. firstStart is true on the first call and again after every destroyView, so the
 * sequence start, start, destroyView, start gives true, false, true. destroyView disposes both the
 * shared CompositeDisposable and the screenshot subscription, while destroy does nothing by
 * default.
 */
package com.eldedor.app.decor.page.base;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.system.SystemInterface;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

abstract public class BasePresenter implements BasePresenterInterface {
    private CompositeDisposable mDisposable;
    protected Disposable mScreenShotDisposable;

    private boolean mFirstStart = true;

    @Override
    public final void start() {
        start(mFirstStart);
        mFirstStart = false;
    }

    protected abstract void start(boolean firstStart);

    @Override
    public void destroy() {

    }

    @Override
    public void destroyView() {
        mFirstStart = true;
        if (mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();
        if (mScreenShotDisposable != null && !mScreenShotDisposable.isDisposed())
            mScreenShotDisposable.dispose();
    }

    @Override
    public void startScreenShot(@NonNull final String pageName) {
        ModelFactory.getSystemService().screenShot(new SystemInterface.ScreenShotCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that stopScreenShot and destroyView can cancel the screenshot watch.
                mScreenShotDisposable = d;
            }

            @Override
            public void onSuccess(@NonNull String screenShotPath, final String deviceId) {
                // Each successful screenshot is tracked with the page name as the label and the
                // reported device id.
                GIO.track(GIO.EVENT_SCREEN_SHOT, new ArrayMap<String, Object>() {
                    {
                        put("label", pageName);
                        put("device_id", deviceId);
                    }
                });
            }

            @Override
            public void onFailed(int code, @NonNull String reason) {
            }
        });


    }

    @Override
    public void stopScreenShot() {
        if (mScreenShotDisposable != null && !mScreenShotDisposable.isDisposed()) {
            mScreenShotDisposable.dispose();
        }
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so after destroyView a
     * new one is created. Callers should fetch it through this method each time rather than keep a
     * reference.
     */
    public CompositeDisposable useDisposable() {
        if (mDisposable == null || mDisposable.isDisposed()) {
            mDisposable = new CompositeDisposable();
        }
        return mDisposable;
    }

    protected void debug(@NonNull String message) {
        Debug.d(message);
    }
}
