/*
 * Loads the signed-in user's system notifications and reacts to taps on them. start checks login
 * first; a logged-out user gets the view closed and a jump to the login route, and no request is
 * made. Each inbox callback returns early if the view is no longer active, then hides the loading
 * indicator and maps the outcome to a view state. The loaded list is kept in
 * mSystemNotificationList and is the same list handed to the view, so clickNotification can index
 * it by adapter position.
 */
package com.eldedor.app.decor.page.notificationlist.systemnotification;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.inbox.InboxInterface;
import com.eldedor.app.model.inbox.bean.SystemNotificationBean;

import java.util.List;

public class SystemNotificationPresenter extends BasePresenter implements SystemNotificationContract.Presenter {

    private InboxInterface mInboxInterface;
    private SystemNotificationContract.View mView;
    /**
     * Stays null until the first non-empty successful load; onNetError uses this to tell a first
     * failure from a failure after data was already shown.
     */
    private List<SystemNotificationBean> mSystemNotificationList;

    public SystemNotificationPresenter(@NonNull SystemNotificationContract.View view, String source) {
        mView = view;
        mInboxInterface = ModelFactory.getInboxService();
    }

    @Override
    protected void start(boolean viewLeak) {
        if (!ModelFactory.getProfileService().isUserLogin()) {
            mView.close();
            // The login route carries this page's entry id as login_source, built by appending
            // Entry.INBOX_SYSTEM.sourceId to the query prefix.
            mView.jumpTo("native://Login?login_source=" + Entry.INBOX_SYSTEM.sourceId);
            return;
        }
        requestLoadSystemNotification();
    }

    private void requestLoadSystemNotification() {
        // The loading view comes up before the request, and every callback that still finds an
        // active view hides the indicator again.
        mView.changeToLoadingView();
        mInboxInterface.getSystemInbox(new InboxInterface.GetSystemInboxCallback() {
            @Override
            public boolean onNetError() {
                if (mView.noActive()) {
                    return true;
                }
                mView.hideLoadingIndicator();
                // If nothing was loaded yet, the whole page switches to the network-error view. If
                // data is already shown, the list stays visible and only a message appears.
                if (mSystemNotificationList == null) {
                    mView.changeToNetErrorView();
                } else {
                    mView.changeToNetSuccess();
                    mView.showMessage("网络出错");
                }
                return true;
            }

            @Override
            public void onSuccess(List<SystemNotificationBean> data) {
                if (mView.noActive()) {
                    return;
                }

                mView.hideLoadingIndicator();
                // An empty result shows the empty view and leaves mSystemNotificationList as it
                // was.
                if (Empty.isEmpty(data)) {
                    mView.showEmptyView();
                } else {
                    mView.changeToNetSuccess();
                    // The list is stored before it is passed to the view, so later taps index the
                    // same list the adapter shows.
                    mSystemNotificationList = data;
                    mView.showSystemNotifications(mSystemNotificationList);
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()) {
                    return;
                }

                mView.hideLoadingIndicator();
                // The failure code is not used; the page switches to the busy view and shows the
                // returned message.
                mView.changeToNetBusyView();
                mView.showMessage(message);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }

                mView.hideLoadingIndicator();
                // On an auth failure the loading state ends and the user is sent to log in.
                mView.gotoLogin();
            }
        });
    }

    @Override
    public void clickNotification(final int position) {
        // position comes straight from the adapter, so it must fall inside
        // mSystemNotificationList. That holds while the adapter shows exactly this list.
        SystemNotificationBean bean = mSystemNotificationList.get(position);
        // The click is tracked with the notification title, a fixed label and the login state. The
        // anonymous ArrayMap subclass fills itself in its instance initializer.
        GIO.track(GIO.EVENT_PUSH_MESSAGE_CLICK, new ArrayMap<String, Object>() {{
            put("title", mSystemNotificationList.get(position).getMessage().getTitle());
            put("label", "小红点");
            put("user_type", ModelFactory.getProfileService().isUserLogin() ? "非游客" : "游客");
        }});

        String appUri = bean.getMessage().getAppUri();
        // Navigation happens only when the app URI is non-empty; otherwise the bean is reported
        // through Debug.wtf and the tap does nothing visible.
        if (ValidateKit.assertNotEmpty(appUri)) {
            mView.jumpTo(appUri);
        } else {
            Debug.wtf("务必进行排查! 通知跳转的 App Uri 为空:\n" + bean);
        }
    }

    @Override
    public void refresh() {
        // Runs the same load again. If the network fails and data was already loaded, the existing
        // list stays on screen.
        requestLoadSystemNotification();
    }
}
