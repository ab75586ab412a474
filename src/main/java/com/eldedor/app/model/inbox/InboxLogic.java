/*
 * Implements the inbox contract on top of Retrofit's InboxService. Methods that return a Single
 * compose the RxJava transformers from RxComposer. System, event and unicast requests are enqueued
 * with ServerResponseCallback subclasses that forward each outcome to the caller's callback. The
 * system and event queries call onAuthFailed and send no request when getLoginUser() returns null.
 * The notice-hidden flag lives only in memory in the shared instance, while the notice-dialog flag
 * persists in the "config" preferences.
 */
package com.eldedor.app.model.inbox;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.ServerResponseCallback;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.base.rx.RxComposer;
import com.eldedor.app.model.inbox.api.InboxService;
import com.eldedor.app.model.inbox.bean.EventNotificationBean;
import com.eldedor.app.model.inbox.bean.SystemNotificationBean;
import com.eldedor.app.model.inbox.bean.UnreadBean;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

public class InboxLogic extends BaseLogic implements InboxInterface {

    /**
     * Held in memory only, so it returns to false whenever a new process creates the instance
     * again.
     */
    private boolean mEnableNoticeHidden = false;

    /**
     * Field initializers run after the BaseLogic constructor, so mRetrofit is already available
     * here.
     */
    private InboxService mNotificationService = mRetrofit.create(InboxService.class);

    /**
     * The nested holder creates the shared instance only on the first getInstance call, relying on
     * JVM class initialization for thread safety.
     */
    private static class InboxHolder {
        private static InboxLogic instance = new InboxLogic();
    }

    @Override
    public void preload() {
    }

    @Override
    public Single<UnreadBean> getUnreadNotificationCount(String deviceToken) {
        // handleHttpResponse turns the Single of ServerResponse<UnreadBean> into a Single of
        // UnreadBean, so subscribers receive the bean directly.
        return mNotificationService.getUnreadNotificationCount(deviceToken)
                .compose(RxComposer.composeSingle())
                .compose(RxComposer.handleHttpResponse());
    }

    @Override
    public Single<UnreadBean> getUnreadCount() {
        // Same request as above, but the token comes from BaseLogic's getDeviceToken().
        return mNotificationService.getUnreadNotificationCount(getDeviceToken())
                .compose(RxComposer.composeSingle())
                .compose(RxComposer.handleHttpResponse());
    }

    @Override
    public void getUnreadNotificationCount(@NonNull final GetUnreadNotificationCallback callback) {
        // Any error becomes code -1, and String.valueOf turns a null message into the text "null"
        // rather than passing null. The returned Disposable is not kept.
        getUnreadCount().subscribe(callback::onSuccess,
                throwable -> callback.onFailed(-1, String.valueOf(throwable.getMessage())));
    }

    @Override
    public void getSystemInbox(final GetSystemInboxCallback getSystemInboxCallback) {
        // Without a logged-in user the caller gets onAuthFailed at once and no request is sent.
        if (getLoginUser() == null) {
            getSystemInboxCallback.onAuthFailed();
            return;
        }
        // Each ServerResponseCallback outcome is passed unchanged to the caller; success hands
        // over the envelope's data.
        mNotificationService.getSystemInbox().enqueue(new ServerResponseCallback<ServerResponse<List<SystemNotificationBean>>>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse<List<SystemNotificationBean>> response) {
                getSystemInboxCallback.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                getSystemInboxCallback.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {
                getSystemInboxCallback.onAuthFailed();
            }

            @Override
            public boolean onNetError() {
                // The caller's return value is handed back so that ServerResponseCallback can act
                // on it.
                return getSystemInboxCallback.onNetError();
            }
        });
    }

    @Override
    public void getEventInbox(final @NonNull int page, final @NonNull String deviceToken, final GetEventInboxCallback getEventInboxCallback) {
        if (getLoginUser() == null) {
            getEventInboxCallback.onAuthFailed();
            return;
        }
        mNotificationService.getEventInbox(page, deviceToken).enqueue(new ServerResponseCallback<ServerResponse<List<EventNotificationBean>>>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse<List<EventNotificationBean>> response) {
                getEventInboxCallback.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                //拉不到数据
                if (code == 1) {
                    // Server code 1 is reported as success with an immutable empty list, so
                    // callers show an empty page instead of an error and must not add to that
                    // list.
                    getEventInboxCallback.onSuccess(Collections.emptyList());
                    return;
                }
                getEventInboxCallback.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {
                getEventInboxCallback.onAuthFailed();
            }

            @Override
            public boolean onNetError() {
                return getEventInboxCallback.onNetError();
            }
        });
    }

    @Override
    public void checkUnicast(final @NonNull int eventId, final @NonNull String deviceToken, final CheckUnicastCallback checkUnicastCallback) {
        // Unlike the two queries above, this runs without a login check. It ignores the response
        // body, and leaves network errors to ServerResponseCallback's own onNetError.
        mNotificationService.checkUnicast(eventId, deviceToken).enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse response) {
                checkUnicastCallback.onSuccess();
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                checkUnicastCallback.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {
                checkUnicastCallback.onAuthFailed();
            }
        });
    }

    @Override
    public boolean isEnableNoticeHidden() {
        return mEnableNoticeHidden;
    }

    @Override
    public void markEnableNoticeHidden(boolean enableNoticeHidden) {
        mEnableNoticeHidden = enableNoticeHidden;
    }

    @Override
    public boolean isEnableNoticeDialogHidden() {
        // The first call finds no stored value, writes true, and returns false; every later call
        // returns true. As a result the dialog is shown once per install.
        SharedPreferences prefs = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        boolean configured = prefs.getBoolean("notice_dialog", false);
        if (!configured) {
            // apply() writes to disk in the background, but the new value is visible to the next
            // read immediately.
            prefs.edit().putBoolean("notice_dialog", true).apply();
        }
        return configured;
    }

    public static InboxLogic getInstance() {
        return InboxHolder.instance;
    }
}
