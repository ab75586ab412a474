/*
 * Drives the system settings screen. On start it fills the view with the fixed version string, the
 * debug and login state, runs a background version check and loads the cache size. Clicks from the
 * view reach the click methods, which navigate, clear the cache, log out or run a second version
 * check. Two fields carry state between calls. The update key is recorded only by the start check
 * and used by clickCheckForUpdate. The download link is recorded only by clickCheckForUpdate and
 * used by clickUpload, so clickUpload does nothing until that method has found an update.
 */
package com.eldedor.app.decor.page.systemsetting;

import android.content.Intent;

import com.growingio.android.sdk.collection.GrowingIO;
import com.eldedor.app.core.foundation.LogoutEvent;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.download.DownloadService;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.decor.DecorInterface;
import com.eldedor.app.model.home.HomeInterface;
import com.eldedor.app.model.home.bean.VersionBean;
import com.eldedor.app.model.profile.ProfileInterface;
import com.umeng.message.PushAgent;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Collections;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

class SystemSettingPresenter extends BasePresenter implements SystemSettingContract.Presenter {

    private final SystemSettingContract.View mView;
    private final ProfileInterface mProfileInterface;
    private final DecorInterface mDecorInterface;
    private final HomeInterface mHomeInterface;

    /**
     * Set only when the start check returns true as the pair's first value, built as
     * "setting_page" plus the returned version. It is never cleared, so every later
     * clickCheckForUpdate passes it again.
     */
    private String mUpdateVersionKey;
    /**
     * Download link from the last clickCheckForUpdate that found an update. It is null until then
     * and is not reset when a later check finds no update.
     */
    private String mDownloadUrl;

    SystemSettingPresenter(SystemSettingContract.View view) {
        mView = view;
        mProfileInterface = ModelFactory.getProfileService();
        mDecorInterface = ModelFactory.getDecorService();
        mHomeInterface = ModelFactory.getHomeService();
    }

    @Override
    public void start(boolean isViewCreated) {
        mView.render("6.9.2");
        mView.showDebugViews(false, ModelFactory.getSystemService().isDebugModeOn());
        mView.showLogout(mProfileInterface.isUserLogin());
        checkVersionUpdate();
        mDecorInterface.getCacheSize(new DecorInterface.GetCacheSizeCallBack() {
            @Override
            public void onSuccess(long cacheSize,String format) {
                // This callback can arrive after the screen has gone, so it checks noActive before
                // touching the view.
                if (mView.noActive()) {
                    return;
                }
                mView.showCacheSize(format);
            }
        });
    }

    /**
     * Quiet check run from start: unlike clickCheckForUpdate, it shows nothing when there is no
     * update and stores no download link.
     */
    private void checkVersionUpdate() {
        mView.showLoadingIndicator("加载中...");
        mHomeInterface.checkVersionInfo("setting_page").subscribe(new SingleObserver<Pair<Boolean,VersionBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Adds the subscription to the container from useDisposable, so it is held
                // alongside the presenter's other subscriptions.
                useDisposable().add(d);
            }

            @Override
            public void onSuccess(Pair<Boolean, VersionBean> result) {
                mView.hideLoadingIndicator();
                // An update is shown when the first value is true, or else when checkVersionUpdate
                // compares the built-in 6.9.2 with the returned version and says so. For example,
                // first=false with version 7.0.0 shows the update if that call returns true, but
                // records no key.
                if (result.getFirst() || mHomeInterface.checkVersionUpdate("6.9.2", result.getSecond().getVersion())) {
                    if (result.getFirst()) {
                        // Example: first=true and version 7.0.0 give the key "setting_page7.0.0".
                        mUpdateVersionKey = "setting_page" + result.getSecond().getVersion();
                    }
                    mView.showNewUpdate(result.getFirst(), "报告！有新版本啦");
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoadingIndicator();
                mView.showMessage(e.getMessage());
            }
        });
    }

    @Override
    public void clickUpdate() {
    }

    @Override
    public void clickCheckForUpdate() {
        // Passes the key kept from the start check to updateAccountRedTip before checking again.
        // This is skipped if no key was recorded.
        if (Empty.isNotEmpty(mUpdateVersionKey)) {
            mHomeInterface.updateAccountRedTip(Collections.singletonList(mUpdateVersionKey));
        }
        mView.showCheckingForUpdateProgress(true);
        mHomeInterface.checkVersionInfo("setting_page").subscribe(new SingleObserver<Pair<Boolean,VersionBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                useDisposable().add(d);
            }

            @Override
            public void onSuccess(Pair<Boolean, VersionBean> result) {
                mView.showCheckingForUpdateProgress(false);
                if (result.getFirst() || mHomeInterface.checkVersionUpdate("6.9.2", result.getSecond().getVersion())) {
                    mView.showNewUpdate(result.getFirst(), "报告！有新版本啦");
                    // The link is stored here so a later clickUpload can start the download
                    // service with it.
                    mDownloadUrl = result.getSecond().getDownloadLink();
                    mView.showDownloadDialog();
                }else {
                    // Clears any update indication and shows the already-latest message;
                    // mDownloadUrl keeps any earlier value.
                    mView.showNewUpdate(false,"");
                    mView.showMessage("已经是最新版本");
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.showCheckingForUpdateProgress(false);
                mView.showMessage(e.getMessage());
            }
        });
    }

    @Override
    public void clickAboutUs() {
        mView.jumpTo("native://About");
    }

    @Override
    public void clickToRate() {
        mView.gotoRate();
    }

    @Override
    public void clickToFeedback() {
        mView.jumpTo("native://Feedback");
    }

    @Override
    public void clickClearCache() {
        mView.showLoadingIndicator("缓存清理中...");
        mDecorInterface.clearCacheSize(new DecorInterface.ClearCacheCallBack() {
            @Override
            public void onSuccess() {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                // Shows "0" directly rather than reading the size again. If the view is inactive,
                // the loading indicator is left untouched.
                mView.showCacheSize("0");
            }
        });
    }

    @Override
    public void clickLogout() {
        // Addresses and the session are cleared before the push registration id is unbound. The id
        // is read through the activity's application context, so the view must still have an
        // activity at this point.
        mProfileInterface.cleanAddressStorage();
        mProfileInterface.logout();
        mProfileInterface.untieDeviceToken(PushAgent.getInstance(mView.getActivity().getApplicationContext()).getRegistrationId());
        GrowingIO.getInstance().clearUserId();
        // Posts the shared logout event for other subscribers, then updates this screen and leaves
        // it.
        EventBus.getDefault().post(LogoutEvent.INSTANCE);
        mView.showLogout(false);
        mView.goBack();
    }

    @Override
    public void clickGoBack() {
        mView.goBack();
    }

    @Override
    public void clickUpload() {
        // Without a link from a successful clickCheckForUpdate the click does nothing. Otherwise
        // the link goes to DownloadService under the "downLoadUrl" extra.
        if (Empty.isNotEmpty(mDownloadUrl)) {
            Intent service = new Intent(mView.getActivity(), DownloadService.class);
            service.putExtra("downLoadUrl", mDownloadUrl);
            mView.getActivity().startService(service);
        }
    }

    @Override
    public void turnDebugModeOn() {

    }
}
