/*
 * Contract for the inbox: unread counts come back as RxJava Singles or through a callback, while
 * system messages, event messages and unicast checks are delivered through callbacks. There are
 * also two flags about hiding notices. Each callback type extends one of the BaseInterface
 * callback families, so it also receives the failure hooks declared there.
 */
package com.eldedor.app.model.inbox;

import androidx.annotation.NonNull;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.inbox.bean.EventNotificationBean;
import com.eldedor.app.model.inbox.bean.SystemNotificationBean;
import com.eldedor.app.model.inbox.bean.UnreadBean;

import io.reactivex.Single;

import java.util.List;

public interface InboxInterface extends BaseInterface {

    interface GetSystemInboxCallback extends BaseInterface.NetErrorAuthCallBack {
        void onSuccess(List<SystemNotificationBean> systemMsg);
    }

    interface GetEventInboxCallback extends BaseInterface.NetErrorAuthCallBack {
        void onSuccess(List<EventNotificationBean> eventNotificationBean);
    }

    /**
     * Extends AuthCallback rather than NetErrorAuthCallBack, so it has no network-error hook of
     * its own and declares onFailed itself.
     */
    interface CheckUnicastCallback extends BaseInterface.AuthCallback {
        void onSuccess();
        void onFailed(int code, String msg);
    }

    interface GetUnreadNotificationCallback extends BaseInterface.BaseAuthCallback {
        void onSuccess(UnreadBean unreadBean);
    }

    /**
     * The caller supplies the device token here, whereas getUnreadCount lets the implementation
     * supply it.
     */
    Single<UnreadBean> getUnreadNotificationCount(String deviceToken);

    Single<UnreadBean> getUnreadCount();

    /** The callback form of getUnreadCount. */
    void getUnreadNotificationCount(@NonNull GetUnreadNotificationCallback callback);

    void getSystemInbox(GetSystemInboxCallback getSystemInboxCallback);

    /**
     * page is sent to the server as a form field; each call returns one page of event
     * notifications.
     */
    void getEventInbox(@NonNull int page, @NonNull String deviceToken, GetEventInboxCallback getEventInboxCallback);

    void checkUnicast(@NonNull int eventId, @NonNull String deviceToken, CheckUnicastCallback checkUnicastCallback);

    boolean isEnableNoticeHidden();

    void markEnableNoticeHidden(boolean enableNoticeHidden);

    boolean isEnableNoticeDialogHidden();
}
